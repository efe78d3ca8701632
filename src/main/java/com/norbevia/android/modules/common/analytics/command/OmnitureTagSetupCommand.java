package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.omniture.AppMeasurement;

/**
 * Contract for executable parts of the Omniture Tag generation process.
 */
public interface OmnitureTagSetupCommand {
    /**
     * Execute the command to set specified values to the {@link AppMeasurement} instance.
     * 
     * @param s
     *            the omniture tag representation
     * @param application
     *            the application
     * @param context
     *            the context holding the values/flags needed to setup the given configuration to the omniture tag
     * @throws OmnitureTagSetupException
     *             if the values cannot be set up
     */
    void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException;
}
