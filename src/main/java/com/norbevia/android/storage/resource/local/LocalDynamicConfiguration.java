/*
 * Serves dynamic-config keys from the config XML resource, parsed once when the object is built.
 */
package com.norbevia.android.storage.resource.local;

import android.content.Context;

import com.norbevia.android.storage.R;
import com.norbevia.android.storage.resource.xml.ConfigurationXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.ConfigurationType;

import java.util.HashMap;
import java.util.Map;

public class LocalDynamicConfiguration extends LocalConfiguration {

    private static final Map<Integer, XMLResourceProcessor> XML_RESOURCE_PROCESSOR_MAPPING;

    static {
        XML_RESOURCE_PROCESSOR_MAPPING = new HashMap<Integer, XMLResourceProcessor>();
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.config, new ConfigurationXMLResourceProcessor());
    }

    public LocalDynamicConfiguration(Context context) {

        super(context, XML_RESOURCE_PROCESSOR_MAPPING);
    }

    /**
     * Overriding reload skips the base re-parse. The map read in the constructor stays in use even
     * when ApplicationConfiguration reloads all sources.
     */
    @Override
    public void reload() {

        // do nothing - dynamic configuration won't be reloaded
    }

    @Override
    protected boolean canProcess(ConfigurationType type) {

        // Only DYNAMIC_CONFIG keys are answered here; every other type gets null.
        return type == ConfigurationType.DYNAMIC_CONFIG;
    }
}
