/*
 * Turns on strict mode at startup through a static helper, with no injected state and no use of
 * the context.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.presentation.common.app.StrictModeHelper;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class StrictModeInitCommand implements AppInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // This command never throws its declared init exception itself.
        StrictModeHelper.enable();
    }
}
