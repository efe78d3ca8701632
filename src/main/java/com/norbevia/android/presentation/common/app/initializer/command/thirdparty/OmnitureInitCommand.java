/*
 * Loads the Adobe Mobile configuration from an asset file and applies it along with the user
 * identifier. The file name depends on a config value. A missing or unreadable asset becomes an
 * initialization exception that names the file.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;
import android.content.res.AssetManager;

import com.adobe.mobile.Config;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import java.io.IOException;
import java.io.InputStream;

public class OmnitureInitCommand implements AppInitCommand {

    /**
     * Only used to supply the user identifier passed to the Adobe config.
     */
    private final CountryMapper userContext;

    public OmnitureInitCommand(CountryMapper userContext) {
        this.userContext = userContext;
    }

    /**
     * If the config value is exactly "debug", the name is ADBMobileConfigDebug.json; any other
     * value, including null, gives ADBMobileConfig.json.
     */
    private String getConfigFileName() {
        return String.format("ADBMobileConfig%s.json",
                "debug".equals(ConfigService.getValue(ConfigKey.OMNITURE_CONFIG)) ? "Debug" : "");
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {
        String configFileName = getConfigFileName();

        try {
            // The stream is opened before any Config call, so a missing file stops the command
            // before Adobe gets the context.
            InputStream configStream = openConfigStream(context, configFileName);

            Config.setContext(context);
            Config.overrideConfigStream(configStream);
            Config.setUserIdentifier(userContext.getUserIdentifier());
            timber.log.Timber.d("Omniture config initialized from %s", configFileName);

        } catch (IOException e) {
            // The cause is kept, and the message includes the resolved file name.
            throw new ApplicationInitException(
                    String.format("Omniture Reporter config file %s not found!", configFileName), e);
        }
    }

    /**
     * Protected, so a subclass can supply the config stream from a source other than the app
     * assets.
     */
    protected InputStream openConfigStream(Context appContext, String fileName) throws IOException {
        AssetManager assets = appContext.getAssets();
        return assets.open(fileName);
    }
}
