/*
 * Builds a configuration initializer bound to the context, lets the config service fill it, then
 * commits it.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;

public class SetupConfigCommand implements AppInitCommand {

    private final ConfigService configManager;

    public SetupConfigCommand(ConfigService configManager) {
        this.configManager = configManager;
    }

    @Override
    public void execute(Context context) {
        ConfigInitializer configBuilder = new ConfigInitializer(context);
        // The builder must be committed only after setup has populated it; if setup throws, the
        // commit is skipped.
        configManager.setup(configBuilder);
        configBuilder.commit();
    }
}
