/*
 * Loads the point-of-sale set into the shared PosManager as a start-up step;
 * POSPreferenceInitCommand calls setup on the same manager.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;
import com.norbevia.android.ui.common.pos.PosManager;

/**
 * Loads the POS set.
 */
public class LoadPOSSetCommand implements AppInitCommand {
    @Override
    public void execute(Context context) throws ApplicationInitException {
        PosManager.getInstance().load(context);
    }
}
