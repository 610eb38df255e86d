/*
 * Runs the screen for one round: three RoundImageViews, a person card, a bunch card and a result
 * view inside one ConstraintLayout. Tapping an image opens it by giving it horizontal weight 1, or
 * closes the open one. Choosing an action records it in actionHashMap and closes the card. After
 * each close, the bunch card is shown with a STATE derived from the recorded actions. Confirming
 * builds a UserAnswer, updates the round's statistics, shows the result and saves and sends the
 * answer, while skipping saves a stub answer and asks the listener for another round.
 */
package com.zalvitec.kissmarrykillnext.controller;

import android.app.Activity;
import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zalvitec.kissmarrykillnext.executor.database.SendUserAnswer;
import com.zalvitec.kissmarrykillnext.executor.database.statistic.error.ImageErrorReporter;
import com.zalvitec.kissmarrykillnext.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.zalvitec.kissmarrykillnext.manager.AdAppPageManager;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.view.BunchCardView;
import com.zalvitec.kissmarrykillnext.view.PersonCardView;
import com.zalvitec.kissmarrykillnext.view.ResultView;
import com.zalvitec.kissmarrykillnext.view.RoundImageView;
import com.zalvitec.kissmarrykillnext.view.dialog.PleaseRateDialogManager;

import java.util.Collection;
import java.util.HashMap;

public class ImageController implements OnImageClickListener, OnActionClickListener, OnConfirmClickListener {
    public final Context context;

    public final RoundImageView leftRootView;
    public final RoundImageView centerRootView;
    public final RoundImageView rightRootView;
    public final PersonCardView personCardView;
    public final BunchCardView bunchCardView;
    public final ResultView resultView;

    /**
     * Holds the action chosen for each image view, keyed by the view object; it is emptied when
     * the views are reset for a new round.
     */
    public final HashMap<RoundImageView, ACTION> actionHashMap = new HashMap<>();

    public final Button skipBtn;
    public ConstraintLayout rootView;
    /**
     * Starts as a copy of the layout's constraints. Each open or close edits the weights in this
     * same set and applies it back to rootView.
     */
    public ConstraintSet rootViewSettings = new ConstraintSet();

    public final OnNextRoundClickListener onNextRoundClickListener;

    /**
     * True while one image is expanded; a tap or skip in that state closes it first.
     */
    public boolean isOpening = false;
    /**
     * False from a transition's start to its end; image taps are ignored during that time.
     */
    public boolean isAnimationFinished = true;

    /**
     * Duration in milliseconds of the ChangeBounds transition used for both opening and closing.
     */
    public final int OPENING_ANIMATION_DURATION = 400;

    public ImageController(View rootView, OnNextRoundClickListener onNextRoundClickListener) {
        this.context = rootView.getContext();
        // The cast requires the passed view to be a ConstraintLayout, otherwise the constructor
        // throws ClassCastException.
        this.rootView = (ConstraintLayout) rootView;

        this.onNextRoundClickListener = onNextRoundClickListener;

        this.skipBtn = rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.skipBtn);
        this.leftRootView = new RoundImageView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.leftRootView), this);
        this.centerRootView = new RoundImageView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.centerRootView), this);
        this.rightRootView = new RoundImageView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.rightRootView), this);
        this.personCardView = new PersonCardView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.personCardRootView), this);
        this.bunchCardView = new BunchCardView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.bunchCardRootView), this);
        // The result view gets the next-round listener directly, so its next-round requests go to
        // that listener rather than through this class.
        this.resultView = new ResultView(rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.resultRootView), rootView.findViewById(com.zalvitec.kissmarrykillnext.R.id.resultBackgroundView), onNextRoundClickListener);

        // Must run after rootView is assigned; it copies the inflated constraints that later
        // weight edits start from.
        this.rootViewSettings.clone(this.rootView);

        this.skipBtn.setOnClickListener(view -> onSkipBtnClick());
    }

    /**
     * Shows the person card for the tapped view and hides the bunch card. All three weights are
     * zeroed, and then the chosen view alone gets weight 1.
     */
    private void open(RoundImageView roundImageView) {
        isOpening = true;

        personCardView.show(roundImageView);
        bunchCardView.dismiss();

        // The transition must begin before applyTo, so that TransitionManager captures the old
        // bounds and animates the change.
        clearRootViewSettingsAndBeginTransition();
        rootViewSettings.setHorizontalWeight(roundImageView.getId(), 1f);
        rootViewSettings.applyTo(rootView);
    }

    /**
     * Zeroes all three weights again and shows the bunch card with the state worked out from the
     * actions recorded so far.
     */
    private void close() {
        isOpening = false;
        personCardView.dismiss();
        bunchCardView.show(getCurrentState());

        clearRootViewSettingsAndBeginTransition();
        rootViewSettings.applyTo(rootView);
    }

    /**
     * Disables the button so repeated taps cannot queue several skips; showWithoutAnimations
     * enables it again for the next round. It then closes any open card, saves a stub answer and
     * asks the listener for the next round.
     */
    private void onSkipBtnClick(){
        skipBtn.setEnabled(false);

        if(isOpening) {
            close();
        }

        // The stub answer is built from the round currently held by the bunch card.
        UserAnswer userAnswer = new UserAnswer().createStub(bunchCardView.getGameRound());
        new SaveUserAnswerLocal().execute(context, userAnswer);

        onNextRoundClickListener.onSkipRoundClick();
    }

    /**
     * Clears the previous round's actions, images and result before showing the new round with
     * isFirst false.
     */
    public void show(GameRound gameRound){
        clearViewsState();
        showWithoutAnimations(gameRound, false);
    }

    /**
     * The setup runs inside AdAppPageManager.show, which receives isFirst and the context cast to
     * Activity, so the context must be an Activity.
     */
    public void showWithoutAnimations(GameRound gameRound, boolean isFirst){
        AdAppPageManager.show(() -> {
            try {
                skipBtn.setEnabled(true);
                // Set first, so a round that fails below is the one skipped.
                bunchCardView.set(gameRound);

                // Indices 0, 1 and 2 map to left, center and right. A round with fewer than three
                // persons or bitmaps throws IndexOutOfBoundsException, which the catch below
                // handles.
                leftRootView.set(gameRound.getPersonList().get(0), gameRound.getBitmapAt(0));
                centerRootView.set(gameRound.getPersonList().get(1), gameRound.getBitmapAt(1));
                rightRootView.set(gameRound.getPersonList().get(2), gameRound.getBitmapAt(2));

                bunchCardView.showWithoutAnimation();

                PleaseRateDialogManager.open(context);

                LevelsCompletedCountEventReporter.execute(context);
            } catch (Exception e) {
                e.printStackTrace();

                ImageErrorReporter.execute(gameRound);
                onSkipBtnClick();
            }
        },
                isFirst,
                (Activity) context
        );
    }

    /**
     * Shows the skip button again after an action hid it, and empties actionHashMap before the
     * bunch card is shown, so getCurrentState yields NONE for the new round.
     */
    private void clearViewsState() {
        skipBtn.setVisibility(View.VISIBLE);

        actionHashMap.clear();

        leftRootView.clear();
        centerRootView.clear();
        rightRootView.clear();

        bunchCardView.show(getCurrentState());

        resultView.dismiss();
    }

    @Override
    public void onImageClick(RoundImageView roundImageView) {
        // Taps while a transition is running are dropped, so the weights never change in
        // mid-animation.
        if (!isAnimationFinished) return;

        // While an image is open, any tap closes it, even a tap on a different image.
        if (isOpening) {
            close();
        } else {
            open(roundImageView);
        }
    }

    @Override
    public void onActionClick(RoundImageView roundImageView, ACTION action) {
        // Once any action is chosen, the skip button stays hidden until the next round's reset.
        skipBtn.setVisibility(View.GONE);

        roundImageView.setAction(action);
        actionHashMap.put(roundImageView, action);
        close();
    }

    @Override
    public void onConfirmClick(GameRound gameRound) {
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.setId(gameRound.getId());
        // The left, center and right choices become obj1, obj2 and obj3; a view with no recorded
        // action gives null.
        userAnswer.setObj1(actionHashMap.get(leftRootView));
        userAnswer.setObj2(actionHashMap.get(centerRootView));
        userAnswer.setObj3(actionHashMap.get(rightRootView));

        // The statistics are updated before the result view receives the round.
        gameRound.updateStatistic(userAnswer);

        bunchCardView.dismiss();
        // The array uses the same left, center, right order as obj1 to obj3.
        resultView.show(gameRound, new ACTION[]{actionHashMap.get(leftRootView), actionHashMap.get(centerRootView), actionHashMap.get(rightRootView)});

        // The same UserAnswer object is saved locally and then sent.
        new SaveUserAnswerLocal().execute(context, userAnswer);
        new SendUserAnswer().execute(userAnswer);
    }

    /**
     * Starts a delayed linear ChangeBounds transition on rootView and then zeroes all three
     * weights in rootViewSettings. Callers add their own weight change and call applyTo, and the
     * transition animates the result. Its listener clears isAnimationFinished at the start and
     * sets it again at the end.
     */
    private void clearRootViewSettingsAndBeginTransition(){
        TransitionManager.beginDelayedTransition(rootView, new ChangeBounds()
                .setStartDelay(0)
                .setDuration(OPENING_ANIMATION_DURATION)
                .addListener(new TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                        isAnimationFinished = false;
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        isAnimationFinished = true;
                    }
                })
                .setInterpolator(new LinearInterpolator()));

        rootViewSettings.setHorizontalWeight(leftRootView.getId(), 0f);
        rootViewSettings.setHorizontalWeight(centerRootView.getId(), 0f);
        rootViewSettings.setHorizontalWeight(rightRootView.getId(), 0f);
    }

    /**
     * Example: three entries KISS, MARRY and KILL give CONFIRM; KISS, KISS and KILL give
     * DUPLICATE; any count other than three gives NONE.
     */
    private STATE getCurrentState() {
        if (actionHashMap.size() != 3) {
            return STATE.NONE;
        }

        Collection<ACTION> actions = actionHashMap.values();

        if (actions.contains(ACTION.KISS) && actions.contains(ACTION.MARRY) && actions.contains(ACTION.KILL)) {
            return STATE.CONFIRM;
        }

        return STATE.DUPLICATE;
    }
}
