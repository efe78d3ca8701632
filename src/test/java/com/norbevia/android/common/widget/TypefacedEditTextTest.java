/*
 * Checks that TypefacedEditText takes the font named by its typefaceAsset attribute from the
 * application's shared state, as the very Typeface object the application hands out for that asset
 * name.
 */
package com.norbevia.android.common.widget;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field takes the font its layout names, loaded once from the assets for the whole app. */
@RunWith(RobolectricTestRunner.class)
public class TypefacedEditTextTest {

    @Test
    public void theNamedFontIsTheAppsSharedOne() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.typefaceAsset, "roboto_light.ttf").build();

        TypefacedEditText field = new TypefacedEditText(context, attrs);

        // assertSame, not assertEquals: the field must hold the one shared instance, not a second
        // font loaded from the same asset.
        assertSame(((HotelsAndroidApplication) context).getSharedState().getTypeface(context, "roboto_light.ttf"),
                field.getTypeface());
    }
}
