/*
 * Checks that LoaderImageView shows a running animated progress drawable in its first child while
 * an image is pending. The view points at an empty cache folder and is given a file uri that does
 * not exist.
 */
package com.norbevia.android.common.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** An image that is not cached yet shows the running progress art while it downloads. */
@RunWith(RobolectricTestRunner.class)
public class LoaderImageViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anImageNotCachedShowsTheSpinnerWhileItLoads() throws Exception {
        LoaderImageView view = new LoaderImageView(RuntimeEnvironment.getApplication(), null, null);
        // The temporary folder is empty, so the requested image cannot already be cached.
        view.setCacheDirectory(folder.getRoot());

        view.setImage(new File(folder.getRoot(), "missing.png").toURI().toString());

        // Child 0 is expected to be an ImageView whose drawable implements Animatable.
        Animatable progress = (Animatable) ((ImageView) view.getChildAt(0)).getDrawable();
        assertTrue(progress.isRunning());
    }
}
