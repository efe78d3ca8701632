/*
 * Puts a click-listening FrameLayout into the button as its content and sets a tracking listener.
 * From the recorded order, it checks that one click on the button calls the content's listener
 * first and the tracker second.
 */
package com.norbevia.android.presentation.common.widget.usebutton;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A click on the button reaches its content view first, then the tracking handler.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackableDropinButtonTest {

    @Test
    public void clickReachesTheContentThenTheTracker() {
        List<String> clicks = new ArrayList<>();
        TrackableDropinButton button = new TrackableDropinButton(RuntimeEnvironment.getApplication());
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        content.setOnClickListener(view -> clicks.add("content"));
        button.setListener(() -> clicks.add("tracker"));

        // The content is added after both listeners are set, and the click goes to the button
        // itself, not to the content.
        button.addContentView(content);
        button.performClick();

        assertEquals(List.of("content", "tracker"), clicks);
    }
}
