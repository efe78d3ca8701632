/*
 * Keeps a view clear of Snackbars in a CoordinatorLayout: it depends only on SnackbarLayout views,
 * lifts the child by however much of the bar is showing, and restores it when the bar is removed.
 */
package com.norbevia.android.presentation.common.widget.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Behaviour for lifting the view up while a snack bar is shown.
 */

public class GeneralViewBehavior extends CoordinatorLayout.Behavior<View> {

    public GeneralViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a 150px bar with translation 150 gives 0, leaving the child in place. At
        // translation 0 the result is -150. The min keeps the child from ever moving down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;

    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Make sure that this view moves back down once the snackbar is dismissed
        float translationY = Math.min(0, parent.getBottom() - child.getBottom());
        child.setTranslationY(translationY);
        super.onDependentViewRemoved(parent, child, dependency);
    }



}
