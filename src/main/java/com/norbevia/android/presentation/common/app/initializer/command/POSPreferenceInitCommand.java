/*
 * Runs point-of-sale setup on the shared PosManager with the country mapping and the enabled flag.
 * The application makes the same call again when the locale changes.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;
import com.norbevia.android.ui.common.pos.PosManager;

/**
 * Initialization of POS preferences.
 */
public class POSPreferenceInitCommand implements AppInitCommand {

    private final CountryMapper posConfig;
    private final dagger.Lazy<Boolean> posEnabled;

    public POSPreferenceInitCommand(CountryMapper posConfig, dagger.Lazy<Boolean> posEnabled) {
        this.posConfig = posConfig;
        this.posEnabled = posEnabled;
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // posEnabled is a dagger Lazy, so its value is computed no earlier than this call.
        PosManager.getInstance().setup(context, posConfig, posEnabled.get());
    }
}
