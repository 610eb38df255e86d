/*
 * Robolectric tests of the game screen's answer controls, driven through the play, tap and text
 * helpers of GameActivityTest and the idleUntil and readServer helpers of AppTestCase. The first
 * test skips a round and expects a saved answer with an empty map under the round's id. It then
 * walks the three cards and checks when the skip and confirm buttons show. The second test opens a
 * round built with a null last argument and expects an error count on the server plus the same
 * empty answer saved for that round.
 */
package com.zalvitec.kissmarrykillnext.controller;

import static com.zalvitec.kissmarrykillnext.view.activity.GameActivityTest.play;
import static com.zalvitec.kissmarrykillnext.view.activity.GameActivityTest.tap;
import static com.zalvitec.kissmarrykillnext.view.activity.GameActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.tool.ActivityExtraData;
import com.zalvitec.kissmarrykillnext.view.activity.GameActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageControllerTest extends AppTestCase {

    @Test
    public void skipSavesStubAndConfirmNeedsOneOfEach() {
        // Two round ids are given so that after the skip another round's name can replace the
        // first on the card.
        GameActivity game = play("101-102-103", "104-105-106");
        View confirm = game.findViewById(R.id.confirmBtn), skip = game.findViewById(R.id.skipBtn);
        String first = text(game, R.id.bunchCardRootView, R.id.bunchNameTV);
        tap(game, R.id.skipBtn);
        // The skip finishes asynchronously, so the test waits for the card's name to change before
        // it reads the saved answers.
        idleUntil(() -> !first.equals(text(game, R.id.bunchCardRootView, R.id.bunchNameTV)));
        List<UserAnswer> saved = new GetUserAnswerLocal().execute(game, false);
        // A skip is recorded as an answer with the round's id and an empty map, read here as the
        // newest entry of the local list.
        assertEquals(ActivityExtraData.gameRound.getId(), saved.get(saved.size() - 1).getId());
        assertEquals(0, saved.get(saved.size() - 1).getMap().size());

        assertEquals(View.VISIBLE, skip.getVisibility());
        tap(game, R.id.leftRootView);
        assertEquals(View.VISIBLE, game.findViewById(R.id.personCardRootView).getVisibility());
        tap(game, R.id.kissBtn);
        // Choosing any action on one card is enough to hide skip.
        assertEquals(View.GONE, skip.getVisibility());
        // Left and center now both hold kiss and right holds nothing, so one card is still unset
        // and confirm stays hidden.
        tap(game, R.id.centerRootView, R.id.kissBtn);
        assertEquals(View.GONE, confirm.getVisibility()); // NONE
        // All three cards are set now, but kiss appears twice, so confirm stays hidden.
        tap(game, R.id.rightRootView, R.id.killBtn);
        assertEquals(View.GONE, confirm.getVisibility()); // DUPLICATE
        // Changing the center to marry leaves kiss, marry and kill once each, which shows confirm.
        tap(game, R.id.centerRootView, R.id.marryBtn);
        assertEquals(View.VISIBLE, confirm.getVisibility()); // CONFIRM
    }

    @Test
    public void roundWithoutPicturesIsReportedAndSkipped() {
        startApp();
        Bunch bunch = GameDatabase.getInstance().getBunchById("101-102-103");
        // The round is built from seed bunch 101-102-103 with its last argument null, so the
        // activity has no pictures to show for it.
        ActivityExtraData.gameRound = new GameRound(bunch.id, bunch.name, Arrays.asList(bunch.person0, bunch.person1, bunch.person2), null);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The error count is written asynchronously under a path ending in the round id; the test
        // waits for it to appear before asserting.
        idleUntil(() -> readServer("statistic/errors/imageBitmap/101-102-103") != null);

        assertEquals(1L, readServer("statistic/errors/imageBitmap/101-102-103"));
        // The round without pictures is saved like a skipped one, with an empty answer map.
        List<UserAnswer> saved = new GetUserAnswerLocal().execute(game, false);
        assertEquals("101-102-103", saved.get(0).getId());
        assertEquals(0, saved.get(0).getMap().size());
    }
}
