package com.zalvitec.kissmarrykillnext.model;

import static org.junit.Assert.assertEquals;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.controller.ACTION;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class UserAnswerTest extends AppTestCase {

    @Test
    public void encodesMergesAndCountsAnswers() {
        UserAnswer answer = new UserAnswer();
        answer.setObj1(ACTION.KILL);
        answer.setObj2(ACTION.KISS);
        answer.setObj3(ACTION.MARRY);
        assertEquals("{bad1=1, good3=1, normal2=1}", new TreeMap<>(answer.getMap()).toString());

        Map<String, String> stored = new HashMap<>();
        stored.put("bad1", "4");
        stored.put("good1", "2");
        stored.put("other", "9");
        // A round adds stored counts by value (unknown keys ignored) and an answer's keys by one.
        GameRound round = new GameRound("1-2-3", null, null, null);
        round.updateStatistic(stored);
        round.updateStatistic(answer);
        assertEquals("5 2 1", round.getObj1BadScore() + " " + round.getObj1GoodScore() + " " + round.getObj2NormalScore());
        assertEquals("7", round.getTotalScore());

        // A chosen key gets the stored count plus one (or stays 1), the others the stored count.
        answer.modify(stored);
        assertEquals("5 2 1", answer.getMap().get("bad1") + " " + answer.getMap().get("good1") + " " + answer.getMap().get("normal2"));
    }
}
