/*
 * Checks two display paths of LoaderImageView. PNG bytes are decoded by loadTask; the image view
 * then shows the bitmap and the second child is gone. With the half-scale placeholder enabled, a
 * bitmap shown after the placeholder must fill the view at full size, which is checked by drawing
 * real pixels under native graphics.
 */
package com.norbevia.android.common.widget.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.norbevia.android.common.model.ImageTransformerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** The loader view shows the image its task decodes, and its spinner no more. */
@RunWith(RobolectricTestRunner.class)
public class LoaderImageViewTest {

    @Test
    public void bytesAreShownOnceDecoded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoaderImageView view = new LoaderImageView(context, null, new ImageTransformerParameters());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x3 PNG encoded in memory gives loadBytes real image bytes without touching the file
        // system.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        view.loadBytes(png.toByteArray());
        // get() waits for the background decode; idling the main looper then runs anything queued
        // on the main thread.
        view.loadTask.get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, view.getImageView().getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        assertNotNull(((BitmapDrawable) view.getImageView().getDrawable()).getBitmap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageAfterTheHalfScalePlaceholderIsDrawnAtFullSize() {
        LoaderImageView view = new LoaderImageView(RuntimeEnvironment.getApplication(), null, new ImageTransformerParameters());
        view.enableHalfScalePlaceholder();
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);

        // The order is the case under test: the placeholder first, then the real bitmap.
        view.showPlaceholderImage();
        view.showBitmap(red);

        ImageView image = view.getImageView();
        image.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // A pixel near the top-left corner is red only if the bitmap covers the whole 40x40 view,
        // not a scaled-down part of it.
        assertEquals(Color.RED, drawn.getPixel(2, 2));
    }
}
