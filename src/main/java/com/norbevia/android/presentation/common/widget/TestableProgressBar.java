package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Disables any drawing during instrumentation tests, for example performance or espresso. This should only be used in cases, where visual appearance is not covered by tests
 */
public class TestableProgressBar extends SmoothProgressBar {

    /**
     * Drawing is skipped whenever this is true. It is read once per instance, from the
     * application's isMainProcess(), when the view is constructed.
     */
    private boolean disabledForTests = HotelsAndroidApplication.getInstance().isMainProcess();

    public TestableProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969609);
    }

    public TestableProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (!disabledForTests) {
            super.onDraw(canvas);
        }
    }
}
