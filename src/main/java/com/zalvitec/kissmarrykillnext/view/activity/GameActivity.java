/*
 * Opens the game screen: onCreate inflates the layout, shows the tutorial dialog only when no
 * answers are stored locally, then starts a new GameController on the round held in
 * ActivityExtraData.gameRound.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.GameController;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.tool.ActivityExtraData;
import com.zalvitec.kissmarrykillnext.view.dialog.TutorialDialog;

public class GameActivity extends AppCompatActivity {

    private void showTutorialDialog() {
        // Any stored answer means the user has played before, so the tutorial is skipped.
        if (!new GetUserAnswerLocal().execute(GameActivity.this, false).isEmpty()) return;
        new TutorialDialog(GameActivity.this).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        showTutorialDialog();
        new GameController(GameActivity.this)
                .startRound(ActivityExtraData.gameRound);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish closes the screen, and the slide-down transition
        // replaces the default exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);
    }
}
