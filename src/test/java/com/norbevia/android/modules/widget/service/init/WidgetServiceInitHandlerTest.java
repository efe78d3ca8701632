/*
 * Checks that the widget service's init handler does nothing for an application that has finished
 * initialising, and sets one up again when its application context is not initialised. Identity of
 * the POS from the shared PosManager singleton shows whether setup ran: the same object means it
 * was skipped, a new one means it ran.
 */
package com.norbevia.android.modules.widget.service.init;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.common.service.ApplicationStatusService.ApplicationStatus;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.ui.common.pos.Pos;
import com.norbevia.android.ui.common.pos.PosManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The widget service's init handler leaves a started application alone and sets up one that is not
 * initialised (its POS among others; its remote service, cookies, error reporting, user session and
 * result post-processing too).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetServiceInitHandlerTest {

    @Test
    public void runsItsCommandsOnlyWhileTheAppIsNotInitialised() {
        HotelsAndroidApplication app = (HotelsAndroidApplication) RuntimeEnvironment.getApplication();
        // Precondition: the test application has already initialised, so the first init call below
        // is expected to change nothing.
        assertTrue(app.getApplicationStateService().verifyStates(ApplicationStatus.INITIALIZE_SUCCEED));
        PosManager.getInstance().setup(app, AppComponent.getInstance().posConfig(), false);
        // Freshly set-up POS kept as a marker; only its identity is compared afterwards.
        Pos marker = PosManager.getInstance().getPos(app);

        new WidgetServiceInitHandler().init(app);
        assertSame(marker, PosManager.getInstance().getPos(app));

        // A newly constructed application has not been initialised. The wrapper hands it to the
        // handler through getApplicationContext and sends every other call to app.
        HotelsAndroidApplication notInitialised = new HotelsAndroidApplication();
        new WidgetServiceInitHandler().init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return notInitialised;
            }
        });
        // PosManager is a singleton, so the POS set up for the uninitialised application also
        // replaces the one app reads.
        assertNotSame(marker, PosManager.getInstance().getPos(app));
    }
}
