package com.norbevia.android.modules.init.task;

import android.content.Context;

import com.norbevia.android.modules.init.exception.InitException;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

/**
 * Checked by each of the older tree's base activities as it is created: the program's start-up
 * commands run once, when its application starts (HotelsAndroidApplication), so a screen only
 * checks that it runs in that application.
 */
public class AppInitializer {

    public void initialize(Context context) throws InitException {
        if (!(context.getApplicationContext() instanceof HotelsAndroidApplication)) {
            throw new InitException("The application is not started");
        }
    }
}
