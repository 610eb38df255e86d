/*
 * Reads answers/<round id> once, merges the stored map into the round's statistics through
 * updateStatistic, and passes the round to the listener. The listener is called after a successful
 * read, after a failed conversion and after a cancellation alike, so callers always get the round
 * back. The statistics are new only when both the read and the merge succeeded. listener has no
 * default and must be set before execute.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.model.GameRound;

import java.util.Map;

public class GetUserAnswerFirebase {

    public void execute(GameRound gameRound){
        FirebaseDatabase
                .getInstance()
                .getReference()
                .child("answers")
                .child(String.valueOf(gameRound.getId()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // Expects a map from string keys to count strings. Any other shape is
                            // caught and printed.
                            Map<String, String> dataMap = (Map<String, String>) dataSnapshot.getValue();
                            gameRound.updateStatistic(dataMap);
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        // Runs after the try, whether or not the merge succeeded.
                        listener.onLoad(gameRound);
                    }

                    // A cancelled read also hands on the round, with its previous statistics.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        listener.onLoad(gameRound);
                    }
                });
    }

    /**
     * Null until setValueSelectListener is called.
     */
    public ValueSelectListener listener;

    public GetUserAnswerFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;

        return this;
    }

    public interface ValueSelectListener{
        void onLoad(GameRound gameRound);
    }
}
