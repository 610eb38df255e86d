/*
 * Runs the start menu. On creation it wires the menu buttons and the bottom sheet, shows the
 * loading view, then signs in anonymously with Firebase and fetches server parameters before init
 * starts the global load and the menu-side managers. The menu buttons appear, loadIsFinished is
 * set and the round counters refresh only when GlobalLoader reports success through
 * dismissLoading. Load failures go through errorGameDatabaseLoad, which writes "0" under two
 * stored version keys and then retries or gives up depending on the failing stage. Starting a game
 * asks the GameDatabase singleton for the next round and hands it to GameActivity through a static
 * field.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.database.GetWarningConfig;
import com.zalvitec.kissmarrykillnext.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.zalvitec.kissmarrykillnext.executor.device.GetUserBunchesLocal;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.manager.AdAppPageManager;
import com.zalvitec.kissmarrykillnext.manager.AppAdManager;
import com.zalvitec.kissmarrykillnext.manager.AppLaunchCountManager;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.manager.GlobalLoader;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.sharedpref.ClearUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.tool.ActivityExtraData;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;
import com.zalvitec.kissmarrykillnext.tool.Toaster;
import com.zalvitec.kissmarrykillnext.view.BottomSheetView;
import com.zalvitec.kissmarrykillnext.view.GlobalDisableManager;
import com.zalvitec.kissmarrykillnext.view.LoadingView;
import com.zalvitec.kissmarrykillnext.view.appAd.AppAdView;
import com.zalvitec.kissmarrykillnext.view.dialog.PleaseRateDialogManager;
import com.zalvitec.kissmarrykillnext.view.dialog.SplashFilterManager;
import com.zalvitec.kissmarrykillnext.view.dialog.WarningDialog;
import com.google.firebase.auth.FirebaseAuth;

/**
 * As a touch listener it only forwards events to the bottom sheet, which registers this activity
 * on itself in onCreate.
 */
public class StartActivity extends AppCompatActivity implements View.OnTouchListener {

    public BottomSheetView bottomSheetView;
    public LoadingView loadingView;

    public View startGameBtn;
    public Guideline rightGuideline;
    public View mainButtonsLayout;
    public View suggestionBtn;
    public TextView availableBunchNumberTV;
    public TextView ownBunchNumberTV;

    public FirebaseAuth mAuth;
    public GlobalDisableManager globalDisableManager;
    /**
     * Becomes true only in dismissLoading. While false, onResume returns before reloading
     * GameDatabase or refreshing the views.
     */
    public boolean loadIsFinished = false;

    /**
     * Override methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        loadingView = new LoadingView(findViewById(R.id.loadingRoot));

        globalDisableManager = new GlobalDisableManager(findViewById(R.id.globalDisabler));
        mainButtonsLayout = findViewById(R.id.mainButtonsLayout);

        availableBunchNumberTV = findViewById(R.id.availableBunchNumberTV);
        ownBunchNumberTV = findViewById(R.id.ownBunchNumberTV);

        startGameBtn = findViewById(R.id.startGameBtn);
        startGameBtn.setOnClickListener(view -> {
            startGame();
        });

        rightGuideline = findViewById(R.id.rightGuideline);
        suggestionBtn = findViewById(R.id.suggestionBtn);
        // The suggestion button starts hidden with the guideline at 1. Only updateViews undoes
        // this, showing the button and moving the guideline to 0.5 when the server parameter
        // addSuggestionVisible equals 1. Nothing hides the button again afterwards.
        suggestionBtn.setVisibility(View.GONE);
        rightGuideline.setGuidelinePercent(1);
        suggestionBtn.setOnClickListener(view -> startSuggestionActivity());

        View filterBtn = findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(view -> startFilterActivity());

        View playerRoundsBtn = findViewById(R.id.playerRoundsBtn);
        playerRoundsBtn.setOnClickListener(view -> startPlayerRoundsActivity());

        View createRoundBtn = findViewById(R.id.createRoundBtn);
        createRoundBtn.setOnClickListener(view -> startCreateRoundActivity());

        bottomSheetView = new BottomSheetView(this);
        // The stored answers are cleared and GameDatabase is reloaded before updateViews. Without
        // that order the counters would read data from before the clear.
        bottomSheetView.setOnClearClickListener(view -> {
            new ClearUserAnswerLocal().execute(this);
            GameDatabase.getInstance().reload(this);
            updateViews();
            bottomSheetView.hide();
            Toaster.StatisticClear(this);
        });
        // Touches on the sheet come back through onTouch, which passes them to
        // bottomSheetView.onTouchEvent.
        bottomSheetView.setOnTouchListener(this);

        mAuth = FirebaseAuth.getInstance();
        // The menu buttons stay hidden until dismissLoading runs. connectToServer also disables
        // every control until then.
        showLoading();
        connectToServer();
    }

    private void startGame() {
        // Blocks repeat taps while the next round loads. A failed load re-enables the button, and
        // so does onResume when the user comes back.
        startGameBtn.setEnabled(false);
        // The callbacks are set on the shared singleton before getNext. On success GameActivity
        // opens and the button stays disabled until onResume. On failure a toast is shown and the
        // controls are re-enabled.
        GameDatabase.getInstance()
                .setOnGameRoundLoad(this::startGameActivity)
                .setOnFailure(e -> {
                    Toaster.BunchError(this);
                    startGameBtn.setEnabled(true);
                    globalDisableManager.enableAll();
                })
                .getNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        startGameBtn.setEnabled(true);
        // Before the first load has finished, resuming only re-enables the start button.
        if(loadIsFinished == false) return;
        // The reload runs before updateViews so the counters read fresh data. The sheet is closed
        // whenever the screen comes back.
        GameDatabase.getInstance().reload(this);
        updateViews();
        bottomSheetView.hide();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet. Only a back press with the sheet hidden leaves the
        // activity.
        if(bottomSheetView.isHidden()){
            super.onBackPressed();
        }else{
            bottomSheetView.hide();
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        bottomSheetView.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }

    /**
     * Private methods
     */

    private void startFilterActivity() {
        startActivity(new Intent(this, FilterTreeActivity.class));
    }

    private void startSuggestionActivity() {
        startActivity(new Intent(this, SuggestionActivity.class));
    }

    private void startPlayerRoundsActivity() {
        startActivity(new Intent(this, BunchListActivity.class));
    }

    private void startCreateRoundActivity() {
        startActivity(new Intent(this, CreateRoundActivity.class));
    }

    private void startGameActivity(GameRound gameRound) {
        // The round travels in the static ActivityExtraData.gameRound field rather than in the
        // Intent, so it is set before startActivity.
        ActivityExtraData.gameRound = gameRound;
        startActivity(new Intent(this, GameActivity.class));
        overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
    }

    private void clearAllStates() {
        // This runs on every load error before any retry.
        SaveStringToDevice.save(this, "modernPersonDatabaseVersion", "0");
        SaveStringToDevice.save(this, "modernBunchDatabaseVersion", "0");
    }

    /**
     * Load game menu
     */

    private void connectToServer() {
        globalDisableManager.disableAll();
        // Both outcomes go on to fetch server parameters. A failed sign-in also calls
        // Const.enableModern and reports it. A server-parameter failure routes back here through
        // errorGameDatabaseLoad, so this cycle repeats with no limit or delay.
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                GetServerParameter.init(this::init, e -> errorGameDatabaseLoad(e, "serverParameters"));
            } else {
                Const.enableModern();
                FirebaseReporter.userGetAuthModern(this);
                GetServerParameter.init(this::init, e -> errorGameDatabaseLoad(e, "serverParameters"));
            }
        });
    }

    private void init(){
        // load only starts the global load. The managers below run at once, without waiting for it
        // to finish.
        load();
        AdAppPageManager.init();
        PleaseRateDialogManager.init(this);
        GetWarningConfig.execute(() -> WarningDialog.open(this));
        new AppAdManager(
                new AppAdView(findViewById(R.id.appAd0RootView), 0),
                new AppAdView(findViewById(R.id.appAd1RootView), 1)
        ).load();
        AppLaunchCountManager.inc(this);
        LevelsCompletedCountEventReporter.execute(this);
    }

    private void load() {
        // GlobalLoader calls dismissLoading on success, or errorGameDatabaseLoad with a type
        // string on failure.
        GlobalLoader.load(this, this::dismissLoading, this::errorGameDatabaseLoad);
    }

    private void dismissLoading() {
        loadIsFinished = true;
        globalDisableManager.enableAll();
        mainButtonsLayout.setVisibility(View.VISIBLE);
        bottomSheetView.setFabVisible();
        updateViews();
        // The splash filter is posted so it opens after the current message finishes. Its callback
        // reloads GameDatabase and refreshes both counters, but does not touch the suggestion
        // button.
        new Handler().post(() -> {
            SplashFilterManager.open(this, () -> {
                GameDatabase.getInstance().reload(this);
                updateBunchNumber();
                updateOwnBunchNumber();
            });
        });
        loadingView.end();
        FirebaseReporter.userFinishedLoadWith(this, Const.getPath());
    }

    private void showLoading() {
        mainButtonsLayout.setVisibility(View.GONE);
        loadingView.start();
    }

    /**
     * The type string picks the recovery. "serverParameters" restarts connectToServer and "global"
     * reruns load. "auth" is reported and then falls through to errorLoading, and any other type
     * goes straight to errorLoading. dismissLoading is not reached on this path.
     */
    private void errorGameDatabaseLoad(Exception e, String type) {
        e.printStackTrace();
        clearAllStates();
        if(type.equals("serverParameters")){
            connectToServer();
            return;
        }
        if(type.equals("global")){
            load();
            return;
        }
        if(type.equals("auth")) FirebaseReporter.userGetAuthError(this, e);
        errorLoading();
    }

    private void errorLoading() {
    }

    private void updateViews(){
        updateBunchNumber();
        updateOwnBunchNumber();
        // Only a value of exactly 1 shows the button; any other value leaves the current state
        // unchanged.
        if(GetServerParameter.getLong("addSuggestionVisible") == 1){
            suggestionBtn.setVisibility(View.VISIBLE);
            rightGuideline.setGuidelinePercent(0.5F);
        }
    }

    private void updateBunchNumber(){
        // The count is turned into text by concatenating it with an empty string, and is set in a
        // posted Runnable.
        new Handler().post(() -> availableBunchNumberTV.setText(GameDatabase.getInstance().getCurrentBunchNumber() + ""));
    }

    private void updateOwnBunchNumber(){
        // The number shown is the size of the locally stored list of user rounds, formatted into
        // the you_added_rounds string.
        int ownBunchNumber = new GetUserBunchesLocal().execute(this).size();
        String s = getResources().getString(R.string.you_added_rounds, ownBunchNumber);
        new Handler().post(() -> ownBunchNumberTV.setText(s));
    }

}
