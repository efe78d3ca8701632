/*
 * Serves POS-rule keys from the pos_rules XML resource and re-parses it on reload through the base
 * class.
 */
package com.norbevia.android.storage.resource.local;

import android.content.Context;

import com.norbevia.android.storage.R;
import com.norbevia.android.storage.resource.xml.ConfigurationXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.ConfigurationType;

import java.util.HashMap;
import java.util.Map;

public class LocalPOSRuleConfiguration extends LocalConfiguration {

    private static final Map<Integer, XMLResourceProcessor> XML_RESOURCE_PROCESSOR_MAPPING;

    static {
        XML_RESOURCE_PROCESSOR_MAPPING = new HashMap<Integer, XMLResourceProcessor>();
        // A single resource, parsed by ConfigurationXMLResourceProcessor rather than the SQL
        // processor.
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.pos_rules, new ConfigurationXMLResourceProcessor());
    }

    public LocalPOSRuleConfiguration(Context context) {

        super(context, XML_RESOURCE_PROCESSOR_MAPPING);
    }

    @Override
    protected boolean canProcess(ConfigurationType type) {

        // This source comes before the default POS-rule source in ApplicationConfiguration, so its
        // values take priority.
        return type == ConfigurationType.POS_RULE;
    }
}
