/*
 * Records a completed level in the realtime database as a counter kept per user and per app launch
 * number. It runs only when the server parameter statisticEnable equals 1. The counter is read
 * once and written back incremented.
 */
package com.zalvitec.kissmarrykillnext.executor.database.statistic.event;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.manager.AppLaunchCountManager;
import com.google.firebase.auth.FirebaseAuth;

public class LevelsCompletedCountEventReporter {

    public static void execute(Context context) {
        // Any value other than 1, including 0, turns reporting off, and the method returns before
        // touching auth or the database.
        if (!GetServerParameter.getLong("statisticEnable")
                .equals(1L))
        {
            return;
        }

        String userId = FirebaseAuth.getInstance().getUid();
        // getUid is null when no user is signed in, so all signed-out users share the "undefined"
        // node.
        userId = userId == null ? "undefined" : userId;

        // The launch count becomes the last path segment, so each launch gets its own counter
        // under the user.
        Long pushNumber = AppLaunchCountManager.get(context);

        DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference()
                .child("statistic")
                .child("events")
                .child("levelsCompleted")
                .child(userId)
                .child(String.valueOf(pushNumber));

        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing node gives null, which becomes -1 + 1 = 0. So the first completion
                    // in a launch stores 0 and the third stores 2, unlike the image error counter,
                    // which starts at 1.
                    Long counter = (Long) dataSnapshot.getValue();

                    //counter++
                    counter = (counter == null ? -1L : counter) + 1L;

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
