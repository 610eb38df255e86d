package com.zalvitec.kissmarrykillnext.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.view.dialog.ClearProgressDialog;

/**
 * The start screen's sheet at the bottom, with the clear statistics button. The round button
 * expands and collapses it; a swipe down on the sheet collapses it. Collapsed, the sheet is
 * hidden below the screen.
 */
public class BottomSheetView {

    public final View sheetRoot;
    public final View fab;
    public boolean isExpanded = false;
    public float touchDownY;
    public View.OnClickListener onClearClickListener = view -> {};

    /**
     * The value is in milliseconds.
     */
    public final int ANIMATION_DURATION = 300;

    public BottomSheetView(Activity activity) {
        sheetRoot = activity.findViewById(R.id.bottomSheetRoot);
        fab = activity.findViewById(R.id.bottomSheetFab);

        // Clickable, so touches on the sheet do not reach the views below it.
        sheetRoot.setClickable(true);
        sheetRoot.setVisibility(View.INVISIBLE);
        // Shown by setFabVisible once loading has finished.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(view -> {
            if (isExpanded) hide();
            else expand();
        });

        // The caller's action runs only after the player confirms in the dialog.
        activity.findViewById(R.id.clearStatisticBtn).setOnClickListener(view ->
                new ClearProgressDialog(activity).openWith(onClearClickListener));
    }

    public void expand() {
        isExpanded = true;
        sheetRoot.setVisibility(View.VISIBLE);
        sheetRoot.setTranslationY(sheetRoot.getHeight());
        sheetRoot.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
    }

    public void hide() {
        isExpanded = false;
        sheetRoot.animate().translationY(sheetRoot.getHeight()).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    if (!isExpanded) sheetRoot.setVisibility(View.INVISIBLE);
                })
                .start();
    }

    public boolean isHidden() {
        return !isExpanded;
    }

    /**
     * A swipe down over a quarter of the sheet's height collapses it.
     */
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && event.getRawY() - touchDownY > sheetRoot.getHeight() / 4f) {
            hide();
        }
    }

    public void setFabVisible() {
        fab.setVisibility(View.VISIBLE);
    }

    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        sheetRoot.setOnTouchListener(onTouchListener);
    }
}
