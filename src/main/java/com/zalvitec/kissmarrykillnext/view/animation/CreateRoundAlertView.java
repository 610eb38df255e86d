/*
 * Shows a tinted, text-labelled alert inside a ConstraintLayout and animates it with two chained
 * transitions. init(activity) must run first: it looks up the root, alert view and text view,
 * forces the alert's vertical bias to 0.5, and snapshots the root's constraints into two
 * ConstraintSets. show(type) picks a color and text for SUCCESS, WARNING or ERROR. The private
 * show() then animates the alert's alpha to 0, and when that transition ends it animates the root
 * back to the init snapshot over 1000 ms.
 */
package com.zalvitec.kissmarrykillnext.view.animation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import android.content.res.Resources;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.R;

public class CreateRoundAlertView {

    public ConstraintLayout createRoundRoot;
    public ConstraintLayout createRoundView;
    public TextView createRoundAlertTV;
    /**
     * Starts as a copy of the init-time layout; show() sets the alert's alpha to 0 in it, and that
     * change stays for later calls.
     */
    public ConstraintSet applyConstraint = new ConstraintSet();
    /**
     * Unchanged copy of the init-time layout, applied after the fade to return the alert to that
     * state.
     */
    public ConstraintSet resetConstraint = new ConstraintSet();
    public Resources resources;

    public static final String ERROR = "ERROR";
    public static final String WARNING = "WARNING";
    public static final String SUCCESS = "SUCCESS";


    private void show() {
        Transition transition = new AutoTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // Runs only after the first transition finishes, so the return to the init-time
                // state is a separate 1000 ms animation rather than one that cuts the fade short.
                Transition transition2 = new AutoTransition();
                transition2.setDuration(1000);
                TransitionManager.beginDelayedTransition(createRoundRoot, transition2);
                resetConstraint.applyTo(createRoundRoot);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });


        TransitionManager.beginDelayedTransition(createRoundRoot, transition);

        applyConstraint.setAlpha(R.id.createRoundAlertView, 0f);
        applyConstraint.applyTo(createRoundRoot);
    }


    public void init(AppCompatActivity context) {
        this.resources = context.getResources();
        this.createRoundRoot = context.findViewById(R.id.createRoundRoot);
        this.createRoundView = context.findViewById(R.id.createRoundAlertView);
        this.createRoundAlertTV = context.findViewById(R.id.createRoundAlertTV);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) createRoundView.getLayoutParams();
        layoutParams.verticalBias = 0.5f;
        createRoundView.setLayoutParams(layoutParams);


        // Cloning after the bias change means both snapshots carry the 0.5 bias.
        this.applyConstraint.clone(createRoundRoot);
        this.resetConstraint.clone(createRoundRoot);
    }

    public void show(String type) {
        // A String switch throws NullPointerException on a null type; a value matching none of the
        // three constants leaves tint and text unchanged but still runs the animation.
        switch (type) {
            case SUCCESS:
                this.createRoundView.getBackground().setTint(resources.getColor(R.color.suggestionSuccessAlert));
                createRoundAlertTV.setText(resources.getString(R.string.suggestion_success));
                break;
            case WARNING:
                this.createRoundView.getBackground().setTint(resources.getColor(R.color.suggestionWarningAlert));
                createRoundAlertTV.setText(resources.getString(R.string.suggestion_warning));
                break;
            case ERROR:
                this.createRoundView.getBackground().setTint(resources.getColor(R.color.suggestionErrorAlert));
                createRoundAlertTV.setText(resources.getString(R.string.suggestion_error));
        }
        this.show();
    }

}
