/*
 * Reads the "userBunchesModern" node once and turns each child into a UserBunch made of its key
 * and its integer value. Results and failures go to listeners set through the chained setters.
 * These default to no-ops, so they must be set before execute to receive anything. A child that
 * fails conversion is reported to the failure listener and left out, and the result listener still
 * receives the rest; a cancelled read reports only a failure.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;
import com.zalvitec.kissmarrykillnext.model.UserBunch;

import java.util.ArrayList;
import java.util.List;

public class GetBunchFromFirebase {

    public void execute() {
        // A new list is created for each call and filled inside the callback, so each execute
        // delivers its own list.
        List<UserBunch> gameRoundList = new ArrayList<>();

        FirebaseDatabase
                .getInstance()
                .getReference()
                .child("userBunchesModern")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            try {
                                UserBunch userBunch = new UserBunch(
                                        snapshot.getKey(),
                                        // converts the child's stored value to an Integer
                                        snapshot.getValue(Integer.class)
                                );

                                gameRoundList.add(userBunch);
                            } catch (Exception e) {
                                // Failures are reported once for each failing child, so several
                                // bad children produce several failure calls before the single
                                // result call.
                                onFailureListener.onFailure(e);
                                e.printStackTrace();
                            }
                        }

                        onResultListener.onResult(gameRoundList);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        onFailureListener.onFailure(databaseError.toException());
                    }
                });

    }

    /**
     * The no-op defaults let the callbacks run even when no listener has been set.
     */
    public OnResultListener onResultListener = gameRoundList -> { };
    public OnFailureListener onFailureListener = e -> { };

    public GetBunchFromFirebase setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;

        return this;
    }

    public GetBunchFromFirebase setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;

        return this;
    }

    public interface OnResultListener {
        void onResult(List<UserBunch> gameRoundList);
    }
}
