package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

/**
 * A single start-up step. Failures are reported as ApplicationInitException. It is one of the
 * application's start-up commands (AppInitCommand), so both kinds run side by side.
 */
public interface ApplicationInitCommand extends AppInitCommand {

    void execute(Context context) throws ApplicationInitException;

}
