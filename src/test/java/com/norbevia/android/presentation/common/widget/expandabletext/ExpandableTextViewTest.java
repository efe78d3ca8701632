/*
 * Lays out an ExpandableTextView limited to two collapsed lines in a real activity and fills it
 * with five lines. The test expands it and runs its animation to the end by hand. It then replaces
 * the text with a single line and checks that the view's height is that one line's height rather
 * than the expanded height.
 */
package com.norbevia.android.presentation.common.widget.expandabletext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The expandable text: once expanded, a new text shorter than the old one takes its own height.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    @Test
    public void newTextAfterExpandingTakesItsOwnHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity, null);
        view.setMaxCollapsedLines(2);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        view.setText("1\n2\n3\n4\n5");
        shadowOf(Looper.getMainLooper()).idle();

        view.toggle();
        Animation animation = view.getAnimation();
        // Asking for a transformation at time 0 sets the animation's start, and asking at 10 000
        // ms, past its duration, completes it, so the expansion finishes without waiting on real
        // time.
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(10_000, new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        view.setText("1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(view.getLayout().getLineTop(1), view.getHeight());
    }
}
