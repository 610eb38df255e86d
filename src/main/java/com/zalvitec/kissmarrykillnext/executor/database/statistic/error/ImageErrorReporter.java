/*
 * Counts failed image loads per round in the realtime database by reading the counter stored under
 * the round's id and writing it back one higher. A null round is counted under the key "null".
 */
package com.zalvitec.kissmarrykillnext.executor.database.statistic.error;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.model.GameRound;

public class ImageErrorReporter {
    public static void execute(GameRound round) {

        String imageId = round == null ? "null" : round.getId();

        DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference()
                .child("statistic")
                .child("errors")
                .child("imageBitmap")
                .child(imageId);

        // The counter is read once, and the write happens only after that read returns. A
        // cancelled read leaves the counter untouched.
        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing node gives null, which becomes 0 + 1 = 1, so the first error for
                    // an id stores 1. A stored value that is not a whole number fails the cast and
                    // is only printed by the catch.
                    Long counter = (Long) dataSnapshot.getValue();

                    //counter++
                    counter = (counter == null ? 0L : counter) + 1L;

                    //Set counter
                    answerRef.setValue(counter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }
}
