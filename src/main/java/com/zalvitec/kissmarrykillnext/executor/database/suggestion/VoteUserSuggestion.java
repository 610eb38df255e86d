/*
 * Adds one to a suggestion's voteCount in Firebase. It reads the current value once and writes the
 * incremented value back from the read callback.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

public class VoteUserSuggestion {

    /**
     * Increase the vote of a suggestion by one
     */
    public static void execute(Suggestion suggestion) {
        DatabaseReference reference = FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .child(suggestion.getId())
                .child("voteCount");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The Firebase database returns whole numbers as Long, hence this cast.
                Long voteCount = (Long) snapshot.getValue();
                // A record with no voteCount reads as null and is left without one. Example: a
                // stored 4 is written back as 5.
                if (voteCount == null) {
                    return;
                }

                // update value
                voteCount++;
                reference.setValue(voteCount);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // do nothing
            }
        });
    }
}
