/*
 * Merges six configuration sources into one lookup, asking them in a fixed order and taking the
 * first value found. Reload and readiness are passed to every source, and the whole is ready only
 * when each source is.
 */
package com.norbevia.android.storage.resource;

import android.content.Context;

import com.norbevia.android.storage.resource.local.LocalDefaultPOSRuleConfiguration;
import com.norbevia.android.storage.resource.local.LocalDynamicConfiguration;
import com.norbevia.android.storage.resource.local.LocalPOSRuleConfiguration;
import com.norbevia.android.storage.resource.local.LocalSqlConfiguration;
import com.norbevia.android.storage.resource.local.LocalStaticConfiguration;
import com.norbevia.android.storage.resource.remote.RemoteConfiguration;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;

import java.util.ArrayList;
import java.util.List;

public class ApplicationConfiguration implements Configuration {

    private List<Configuration> configurations;

    public ApplicationConfiguration(Context context) {

        super();

        configurations = new ArrayList<Configuration>();

        // The order sets priority: remote values win over local dynamic, static, SQL and POS-rule
        // values, and the default POS-rule values come last.
        configurations.add(new RemoteConfiguration(context));
        configurations.add(new LocalDynamicConfiguration(context));
        configurations.add(new LocalStaticConfiguration(context));
        configurations.add(new LocalSqlConfiguration(context));
        configurations.add(new LocalPOSRuleConfiguration(context));
        configurations.add(new LocalDefaultPOSRuleConfiguration(context));
    }

    @Override
    public String getValue(ConfigurationKey configurationKey) {

        String value = null;

        for(Configuration configuration : configurations) {
            // A source that cannot handle the key's type returns null, so the search moves on.
            // Null is returned when no source has a value.
            value = configuration.getValue(configurationKey);
            if(value != null) {
                break;
            }
        }
        return value;
    }

    @Override
    public void reload() {

        for(Configuration configuration : configurations) {
            configuration.reload();
        }
    }

    @Override
    public boolean isReady() {

        boolean result = true;
        // Every source is asked even after one reports not ready. A single false makes the result
        // false for good.
        for(Configuration configuration : configurations) {
            if(result && configuration.isReady()) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
