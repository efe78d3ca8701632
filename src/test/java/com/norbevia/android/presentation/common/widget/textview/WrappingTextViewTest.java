/*
 * Measures a WrappingTextView and a plain TextView that hold the same two-line text, using a width
 * of at most 300 pixels and an unspecified height. It checks that the wrapping view ends with as
 * many lines as the plain one.
 */
package com.norbevia.android.presentation.common.widget.textview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The wrapping text view narrows to its widest line and keeps the lines the text wraps into. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrappingTextViewTest {

    private static final String TEXT = "Free cancellation\nuntil the day before your stay";

    @Test
    public void narrowingToTheWidestLineKeepsItsWords() {
        Context context = RuntimeEnvironment.getApplication();
        WrappingTextView view = new WrappingTextView(context, null);
        TextView plain = new TextView(context);
        view.setText(TEXT);
        plain.setText(TEXT);
        int width = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        plain.measure(width, height);
        // Both views get identical measure specs, so any difference in line count comes from how
        // the wrapping view narrows itself.
        view.measure(width, height);

        assertEquals(plain.getLineCount(), view.getLineCount());
    }
}
