package com.norbevia.android.uitoolkit.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mobile key screen's animation while the door is being opened: it runs until stopped.
 */
public class KeyAnimationView extends View {

    public KeyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the running animation.
     */
    public void stop() {
        clearAnimation();
    }
}
