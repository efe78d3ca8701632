package com.norbevia.android.modules.common.presenter.robospice.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's spice service as Android binds it: Robolectric creates the service, and a screen
 * that binds it gets its binder.
 */
public final class DeclaredSpiceService {

    private DeclaredSpiceService() {
    }

    public static void register() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HotelsSpiceService.class);
        HotelsSpiceService service = Robolectric.buildService(HotelsSpiceService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class), service.onBind(intent));
    }
}
