package com.norbevia.android.presentation.trips.details.presenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.norbevia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.mobile.app.presentation.common.ExtraKey;

/** The offline map screen loads the map its intent names, and its close button leaves it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    @Before
    public void initFresco() {
        // The app's Fresco start-up command is outside the build; the image views need it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void loadsTheMapAndCloses() {
        Intent intent = new Intent().putExtra(ExtraKey.ARG_MAP_URL.getKey(), "http://127.0.0.1/map.png");
        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class, intent).setup().get();

        SimpleDraweeView map = activity.findViewById(R.id.trp_det_static_map_image);
        assertNotNull(map.getController());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
