/*
 * Reads the application's clickstream component after app start and checks that it is initialized
 * with the production collector's base URL. It then marks the app debuggable, reruns the init
 * command by hand, and checks that the base URL switches to the staging lab collector.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.eg.clickstream.dagger.components.ClickstreamComponent;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.ui.common.clickstream.ClickStreamContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickStreamInitCommandTest {

    @Test
    public void theAppsStartGivesItTheStartedClickstreamOfTheProductionCollector() {
        // This is the component set up during app start, before the test body runs.
        ClickstreamComponent component = ((HotelsAndroidApplication) RuntimeEnvironment.getApplication()).getClickstreamComponent();

        assertTrue(component.clickstream().isInitialized());
        assertEquals("https://www.clickstream-prod.example/", component.clickstream().getBaseUrl());
    }

    @Test
    public void aDebuggableBuildSendsToTheLab() {
        HotelsAndroidApplication app = (HotelsAndroidApplication) RuntimeEnvironment.getApplication();
        // Sets the flag on the application's live ApplicationInfo, so the command sees a
        // debuggable build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        // The component is fetched from the app again after execute, rather than held from before.
        new ClickStreamInitCommand(new ClickStreamContextProvider(app)).execute(app);

        assertEquals("https://lab.clickstream-stage.example/", app.getClickstreamComponent().clickstream().getBaseUrl());
    }
}
