/*
 * Serves static-config keys from two XML resources, pos_redirections and static_configuration.
 * Both are merged into one map when the object is built and never re-read.
 */
package com.norbevia.android.storage.resource.local;

import android.content.Context;

import com.norbevia.android.storage.R;
import com.norbevia.android.storage.resource.xml.ConfigurationXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.ConfigurationType;

import java.util.HashMap;
import java.util.Map;

public class LocalStaticConfiguration extends LocalConfiguration {

    private static final Map<Integer, XMLResourceProcessor> XML_RESOURCE_PROCESSOR_MAPPING;

    static {
        XML_RESOURCE_PROCESSOR_MAPPING = new HashMap<Integer, XMLResourceProcessor>();
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.pos_redirections, new ConfigurationXMLResourceProcessor());
        // Both resources feed the same map, so their keys share one namespace in the lookup.
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.static_configuration, new ConfigurationXMLResourceProcessor());
    }

    public LocalStaticConfiguration(Context context) {

        super(context, XML_RESOURCE_PROCESSOR_MAPPING);
    }

    /**
     * Skipping the base reload keeps the constructor's map for the object's lifetime.
     */
    @Override
    public void reload() {

        // do nothing - static configurations won't be reloaded
    }

    @Override
    protected boolean canProcess(ConfigurationType type) {

        // Only STATIC_CONFIG keys are served here; other types fall through to later sources.
        return type == ConfigurationType.STATIC_CONFIG;
    }
}
