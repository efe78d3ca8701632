/*
 * Checks how SimpleImageTransformer sizes a bitmap from ImageTransformerParameters. With no size
 * set, border removal cuts that many pixels from every edge. With max width and height set, the
 * image is fitted to those bounds and keeps its aspect ratio.
 */
package com.norbevia.android.common.service;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;


import com.norbevia.android.common.model.ImageTransformerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageTransformerTest {

    private final ImageTransformer transformer = SimpleImageTransformer.getInstance(RuntimeEnvironment.getApplication());
    private final Uri url = Uri.parse("https://images.example/hotel.jpg");

    @Test
    public void cutsTheBorderWhenNoSizeIsSet() {
        ImageTransformerParameters parameters = new ImageTransformerParameters();
        parameters.setRemoveBorderPixels(5);

        // 100 - 2*5 gives a width of 90, and 80 - 2*5 gives a height of 70.
        Bitmap result = transformer.transform(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), parameters, url);

        assertEquals(90, result.getWidth());
        assertEquals(70, result.getHeight());
    }

    @Test
    public void sizeBoundsWinOverBorderRemoval() {
        ImageTransformerParameters parameters = new ImageTransformerParameters();
        parameters.setRemoveBorderPixels(5);
        parameters.setMaxWidth(50);
        parameters.setMaxHeight(50);

        // Fitting 100x80 into 50x50 scales by 0.5 to 50x40, so the 5-pixel border cut plays no
        // part once bounds are set.
        Bitmap result = transformer.transform(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), parameters, url);

        assertEquals(50, result.getWidth());
        assertEquals(40, result.getHeight());
    }
}
