/*
 * Checks that ClickableImageView reads its pressShadeColor attribute. While the view is pressed,
 * it applies a SRC_OVER colour filter in that colour, and it drops the filter on release.
 */
package com.norbevia.android.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pressed image is shaded with the colour its XML attribute names; released, it is clear. */
@RunWith(RobolectricTestRunner.class)
public class ClickableImageViewTest {

    @Test
    public void pressShadesWithTheColourFromItsAttribute() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // #ff0000ff is opaque blue in ARGB notation, which matches the Color.BLUE in the expected
        // filter.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pressShadeColor, "#ff0000ff")
                .build();
        ClickableImageView view = new ClickableImageView(activity, attrs);

        view.setPressed(true);

        // PorterDuffColorFilter compares colour and mode in equals, so a filter built here can
        // stand for the view's own.
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_OVER), view.getColorFilter());

        view.setPressed(false);

        assertNull(view.getColorFilter());
    }
}
