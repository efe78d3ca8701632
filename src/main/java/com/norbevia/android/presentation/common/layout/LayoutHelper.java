package com.norbevia.android.presentation.common.layout;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action once a view is laid out (at once when it already is).
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    public static void runWhenReady(View view, Runnable action) {
        if (view.isLaidOut()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
