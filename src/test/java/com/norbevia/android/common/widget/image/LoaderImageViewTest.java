package com.norbevia.android.common.widget.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norbevia.android.common.model.ImageTransformerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        view.loadBytes(png.toByteArray());
        view.loadTask.get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, view.getImageView().getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        assertNotNull(((BitmapDrawable) view.getImageView().getDrawable()).getBitmap());
    }
}
