/*
 * Drives a seek bar whose progress from 0 to max maps onto a value range, and checks the bubble
 * text and the string value at the middle and at both ends; the en-US qualifier fixes the locale
 * for the run.
 */
package com.norbevia.android.modules.common.widget.seekbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The seek bar's bubble shows the progress mapped onto the value range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class HCOMSeekBarTest {

    @Test
    public void bubbleShowsMappedValueZeroTextAndMaxPostfix() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        HCOMSeekBar seekBar = new HCOMSeekBar(context);
        // The bubble is placed into this parent, so the bubble's text view can be looked up from
        // the parent below.
        seekBar.setBubbleParent(parent);
        seekBar.setMax(100);
        seekBar.setMaxValue(500);
        seekBar.setZeroValue("Any");
        seekBar.setMaxValuePostfix("+");
        seekBar.setFormatString("Up to %val%");
        TextView bubbleText = parent.findViewById(R.id.common_seek_bubble_text);

        // Progress 33 of max 100, mapped onto max value 500, gives 33 × 500 / 100 = 165, which
        // replaces %val%; updateBubble then writes it into the bubble.
        seekBar.setProgress(33);
        seekBar.updateBubble();
        assertEquals("Up to 165", bubbleText.getText().toString());

        // At progress 0 the zero text replaces the number, and at full progress the postfix is
        // added to the max value.
        seekBar.setProgress(0);
        assertEquals("Any", seekBar.getProgressStringValue());

        seekBar.setProgress(100);
        assertEquals("500+", seekBar.getProgressStringValue());
    }
}
