/*
 * Adapts Transition.TransitionListener to a single callback: the end event is passed on, with its
 * transition, to the given OnTransitionEnd, while start, cancel, pause and resume are accepted and
 * ignored.
 */
package com.norbevia.android.presentation.common.transition;

import android.transition.Transition;

/**
 * A transition listener that only hears the end of the transition.
 */
public class TransitionEndListener implements Transition.TransitionListener {

    /**
     * Has a single method, so a caller can supply it as a lambda.
     */
    public interface OnTransitionEnd {
        void onTransitionEnd(Transition transition);
    }

    private final OnTransitionEnd onEnd;

    public TransitionEndListener(OnTransitionEnd onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onEnd.onTransitionEnd(transition);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
