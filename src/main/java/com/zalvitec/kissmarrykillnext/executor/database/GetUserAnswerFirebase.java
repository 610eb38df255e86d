package com.zalvitec.kissmarrykillnext.executor.database;

import c.e.b.n.a_2;
import c.e.b.n.b_2;
import c.e.b.n.h;
import c.e.b.n.u;

import com.zalvitec.kissmarrykillnext.model.GameRound;

import java.util.List;
import java.util.Map;

/**
 * Reads answers/<round id> and merges them into the round's statistics.
 */
public class GetUserAnswerFirebase {

    public void execute(GameRound gameRound){
        h
                .c()
                .b()
                .a("answers")
                .a(String.valueOf(gameRound.getId()))
                .a(new u() {
                    @Override
                    public void onDataChange(a_2 dataSnapshot) {
                        try {
                            // Expects a map from string keys to integer lists. Any other shape is
                            // caught and printed.
                            Map<String, List<Integer>> dataMap = (Map<String, List<Integer>>) dataSnapshot.c();
                            gameRound.updateStatistic(dataMap);
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        // This is called even if the update failed, so the round may keep its
                        // previous statistics.
                        listener.onLoad(gameRound);
                    }

                    @Override
                    public void onCancelled(b_2 databaseError) {

                    }
                });
    }

    public ValueSelectListener listener;

    public GetUserAnswerFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;

        return this;
    }

    public interface ValueSelectListener{
        void onLoad(GameRound gameRound);
    }
}
