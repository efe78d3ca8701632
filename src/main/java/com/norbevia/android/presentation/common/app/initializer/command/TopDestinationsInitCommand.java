/*
 * Loads the top destinations data at startup by passing the context to a static loader; this
 * command keeps no state of its own.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.user.destinations.TopDestinationsLoader;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class TopDestinationsInitCommand implements AppInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        TopDestinationsLoader.load(context);
    }
}
