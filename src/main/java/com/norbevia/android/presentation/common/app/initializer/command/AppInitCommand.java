package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

/**
 * One step of application startup, run by the app initializer with the application context.
 */
public interface AppInitCommand {

    void execute(Context context) throws ApplicationInitException;
}
