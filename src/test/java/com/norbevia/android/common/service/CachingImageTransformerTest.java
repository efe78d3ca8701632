/*
 * Checks that CachingImageTransformer, built over a fresh folder, writes a transformed bitmap to
 * disk and answers a later transform of the same uri and parameters from that file. The second
 * call passes a different 40x40 bitmap. The expected 90x70 result is the first 100x80 image with 5
 * pixels cut from each edge, where the new bitmap would give 30x30.
 */
package com.norbevia.android.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norbevia.android.common.model.ImageTransformerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** An image transformed once for a uri and its parameters is read back from the cache after that. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CachingImageTransformerTest {

    /**
     * Each test gets a new, empty directory, so no cache file from an earlier run can answer the
     * first transform.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void laterTransformsOfTheSameUriAndParametersComeFromTheCache() throws Exception {
        CachingImageTransformer transformer = CachingImageTransformer.getInstance(folder.newFolder("transformed"),
                RuntimeEnvironment.getApplication());
        ImageTransformerParameters parameters = new ImageTransformerParameters();
        parameters.setRemoveBorderPixels(5);
        Uri uri = Uri.parse("https://images.example/hotel.jpg");

        File cached = transformer.transformToCache(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), parameters, uri);
        // Same uri and parameters as the cached call, but a different bitmap, so only a cache hit
        // can return 90x70.
        Bitmap again = transformer.transform(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), parameters, uri);

        assertTrue(cached.exists());
        assertEquals(90, again.getWidth());
        assertEquals(70, again.getHeight());
    }
}
