/*
 * Checks that the image pipeline library reports itself initialized after the app start
 * Robolectric runs for the test.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrescoInitCommandTest {

    @Test
    public void theAppsStartSetsTheImagePipelineUp() {
        assertTrue(Fresco.hasBeenInitialized());
    }
}
