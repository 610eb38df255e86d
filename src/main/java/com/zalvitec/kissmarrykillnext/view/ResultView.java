/*
 * Shows the end-of-round result card over a dimmed background. show runs GetUserAnswerFirebase on
 * the round, and its callback calls showServerStatistic with the round it delivers. That method
 * displays the card, fades the background in, and gives each of the three ResultBarViews its
 * bitmap, its bad, normal and good scores, and the user's action. dismiss hides the card and fades
 * the background out.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.animation.Animator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.ACTION;
import com.zalvitec.kissmarrykillnext.controller.OnNextRoundClickListener;
import com.zalvitec.kissmarrykillnext.executor.database.GetUserAnswerFirebase;
import com.zalvitec.kissmarrykillnext.model.GameRound;

public class ResultView extends FlyingContentCardView {

    public final View backgroundView;
    public final TextView totalScoreTV;
    public final Button nextRoundBtn;
    public final ResultBarView
            leftResultBarView, centerResultBarView, rightResultBarView;

    public ResultView(View rootView, View backgroundView,
                      OnNextRoundClickListener listener)
    {
        super(rootView);

        // Overrides the inherited duration for this card; the background fade runs for half of it,
        // 300 ms.
        ANIMATION_DURATION = 600;

        this.backgroundView = backgroundView;
        // Starts hidden, so the background only appears through the fade-in in
        // showServerStatistic.
        this.backgroundView.setVisibility(View.GONE);

        totalScoreTV = rootView.findViewById(R.id.totalScoreTV);
        nextRoundBtn = rootView.findViewById(R.id.nextRoundBtn);

        leftResultBarView = new ResultBarView(
                rootView.findViewById(R.id.leftResultBarRootView));

        centerResultBarView = new ResultBarView(
                rootView.findViewById(R.id.centerResultBarRootView));

        rightResultBarView = new ResultBarView(
                rootView.findViewById(R.id.rightResultBarRootView));


        nextRoundBtn.setOnClickListener(v -> {
            if (!isEnabled)
                return;

            // Disabling the button blocks repeat clicks until showServerStatistic enables it again
            // for the next result.
            nextRoundBtn.setEnabled(false);
            listener.onNextRoundClick();
        });
    }


    private void setBackgroundVisibleWithAnimation(boolean visible) {
        float
                start = 1.f,
                finish = 0.f;

        if (visible) {
            start = 0.f;
            finish = 1.f;
        }

        // Setting alpha first makes each fade start from a known value, even if an earlier fade
        // was interrupted.
        backgroundView.setAlpha(start);
        backgroundView.animate().alpha(finish).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                // VISIBLE is set when a fade-in starts and GONE only when a fade-out ends, so the
                // view takes part in layout only while it can be seen.
                if (visible) backgroundView.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animator animation) {
                if (!visible) backgroundView.setVisibility(View.GONE);
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        }).setDuration(ANIMATION_DURATION / 2).start();
    }


    private void showServerStatistic(GameRound round, ACTION[] actions) {
        super.show();

        nextRoundBtn.setEnabled(true);
        setBackgroundVisibleWithAnimation(true);

        totalScoreTV.setText(round.getTotalScore());
        // actions is read at indices 0 to 2, matching the bitmap index and the Obj1 to Obj3
        // scores, so it needs at least three entries.
        leftResultBarView.show(
                round.getBitmapAt(0),
                round.getObj1BadScore(),
                round.getObj1NormalScore(),
                round.getObj1GoodScore(),
                actions[0]);
        centerResultBarView.show(
                round.getBitmapAt(1),
                round.getObj2BadScore(),
                round.getObj2NormalScore(),
                round.getObj2GoodScore(),
                actions[1]);
        rightResultBarView.show(
                round.getBitmapAt(2),
                round.getObj3BadScore(),
                round.getObj3NormalScore(),
                round.getObj3GoodScore(),
                actions[2]);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundVisibleWithAnimation(false);
    }


    public void show(GameRound round, ACTION[] actions) {
        new GetUserAnswerFirebase()
                .setValueSelectListener(currentRound ->
                        showServerStatistic(currentRound, actions))
                .execute(round);
    }
}
