package com.zalvitec.kissmarrykillnext.executor.database.statistic.error;

import c.e.b.n.a_2;
import c.e.b.n.b_2;
import c.e.b.n.e_2;
import c.e.b.n.h;
import c.e.b.n.u;

import com.zalvitec.kissmarrykillnext.model.GameRound;

/**
 * Counts image errors per round id. The first error writes 1, and each later one adds 1 to the
 * stored value.
 */
public class ImageErrorReporter {
    public static void execute(GameRound round) {

        // A null round is counted under the key "null" instead of failing.
        String imageId = round == null ? "null" : round.getId();

        e_2 answerRef = h.c().b()
                .a("statistic")
                .a("errors")
                .a("imageBitmap")
                .a(imageId);

        answerRef.a(new u() {
            public void onDataChange(a_2 dataSnapshot) {
                try {
                    Long counter = (Long) dataSnapshot.c();

                    //counter++
                    counter = (counter == null ? 0L : counter) + 1L;

                    //Set counter
                    answerRef.a(counter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onCancelled(b_2 databaseError) {
            }
        });

    }
}
