package com.norbevia.android.modules.search.room.presenter.listener;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows or hides the child age section around its animation: shown as the add animation starts,
 * hidden (keeping its space, as the room form first lays it out) once the remove animation ends.
 */
public class ChildAgeAnimationListener implements Animation.AnimationListener {

    private final View childAgeLayout;
    private final boolean show;

    public ChildAgeAnimationListener(View childAgeLayout, boolean show) {
        this.childAgeLayout = childAgeLayout;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (show) {
            childAgeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!show) {
            childAgeLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
