/*
 * Plays one round end to end through the real activities under Robolectric and checks the result
 * screen, the stored answer and the server totals. play saves an answer for every round except the
 * named ones, reloads the game database, presses start and builds the GameActivity from the intent
 * that StartActivity launched. tap clicks views in order, giving the main looper one second after
 * each click. text reads a TextView inside a given parent. The test then taps through kiss, marry
 * and kill for three characters and confirms.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.sharedpref.SaveUserAnswerLocal;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameActivityTest extends AppTestCase {

    /** Starts the app with only the given rounds left (the others skipped before) and presses play. */
    public static GameActivity play(String... left) {
        StartActivity start = startApp().get();
        // Each round not named in left gets an answer saved with UserAnswer.stub, so only the
        // named rounds stay unplayed.
        for (Bunch bunch : GameDatabase.getInstance().master)
            if (!Arrays.asList(left).contains(bunch.id)) new SaveUserAnswerLocal().execute(start, UserAnswer.stub(bunch.id));
        // The reload comes after the saves so the database sees them before the start button is
        // pressed.
        GameDatabase.getInstance().reload(start);
        start.startGameBtn.performClick();
        // The next activity starts asynchronously. peekNextStartedActivity leaves the intent in
        // place, so getNextStartedActivity can still take it.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        // setup runs the create, start and resume steps, so the returned activity already shows
        // its first card.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Taps each view in turn, letting its animations end. */
    public static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // Each click's animations end within this second. Without it, the next view could be
            // clicked mid-animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    public static String text(Activity activity, int parent, int id) {
        // The lookup goes through the parent first because several cards reuse the same child ids,
        // such as resultKillTV under each result bar.
        return ((TextView) activity.findViewById(parent).findViewById(id)).getText().toString();
    }

    @Test
    public void playsRoundToResultFromAllAnswers() {
        // Only round 101-102-103 is left to play.
        GameActivity game = play("101-102-103");
        assertEquals("Starfall Academy", text(game, R.id.bunchCardRootView, R.id.bunchNameTV));
        tap(game, R.id.leftRootView);
        assertEquals("Aiko Minase", text(game, R.id.personCardRootView, R.id.personNameTV));
        // The left character gets kiss, the centre one marry and the right one kill, then the
        // answer is confirmed.
        tap(game, R.id.kissBtn, R.id.centerRootView, R.id.marryBtn, R.id.rightRootView, R.id.killBtn, R.id.confirmBtn);
        idle();

        // The seeded ten answers and this one; each bar shows kill, kiss, marry.
        assertEquals("11", text(game, R.id.resultRootView, R.id.totalScoreTV));
        // Kill, kiss and marry map to the server's bad, normal and good counts out of 11. For the
        // left bar, 3/11 gives 27 and 6/11 gives 54, and marry takes the rest, 19, so each bar
        // sums to 100.
        StringBuilder bars = new StringBuilder();
        for (int bar : new int[]{R.id.leftResultBarRootView, R.id.centerResultBarRootView, R.id.rightResultBarRootView})
            for (int id : new int[]{R.id.resultKillTV, R.id.resultKissTV, R.id.resultMarryTV}) bars.append(text(game, bar, id)).append(' ');
        assertEquals("27% 54% 19% 36% 18% 46% 36% 27% 37% ", bars.toString());
        View left = game.findViewById(R.id.leftResultBarRootView);
        // Bar heights follow the shares: kiss at 54% is more than twice marry at 19%.
        assertTrue(left.findViewById(R.id.resultKissTV).getHeight() > 2 * left.findViewById(R.id.resultMarryTV).getHeight());
        // play saved nine answers for the other rounds, so this round's answer is the tenth, at
        // index 9.
        List<UserAnswer> saved = new GetUserAnswerLocal().execute(game, false);
        // Wrapping the map in a TreeMap sorts its keys, so the string comparison does not depend
        // on map order.
        assertEquals("{bad3=1, good2=1, normal1=1}", new TreeMap<>(saved.get(9).getMap()).toString());
        assertEquals("{bad1=3, bad2=4, bad3=4, good1=2, good2=5, good3=4, normal1=6, normal2=2, normal3=3}",
                new TreeMap<>((Map<?, ?>) readServer("answers/101-102-103")).toString());

        // None left: next round only says so.
        tap(game, R.id.nextRoundBtn);
        // Nothing is asserted after this, so the step only requires that the tap and the idle
        // throw nothing.
        idle();
    }
}
