/*
 * Checks that a touch on ReviewSubmitSlider's star strip followed by a drag sets the rating from
 * where the finger ends up.
 */
package com.norbevia.android.common.widget.guestreview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dragging along the star strip sets the rating under the finger. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSubmitSliderTest {

    @Test
    public void aDragFromTheRatedStarChangesTheRating() {
        ReviewSubmitSlider slider = new ReviewSubmitSlider(RuntimeEnvironment.getApplication());
        // The digitizer is laid out 500 px wide so touch x values fall on the strip. The down at x
        // 150 starts on the rated star, and the move to x 450 ends near the right edge, where the
        // rating is expected to be 5.
        slider.digitizer.layout(0, 0, 500, 50);
        slider.setRating(2);

        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 25, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 450, 25, 0));

        assertEquals(5, slider.getRating());
    }
}
