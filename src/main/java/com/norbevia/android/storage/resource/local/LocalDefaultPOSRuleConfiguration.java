/*
 * Serves POS-rule keys from the default_pos_rules XML resource and re-parses it on reload through
 * the base class.
 */
package com.norbevia.android.storage.resource.local;

import android.content.Context;

import com.norbevia.android.storage.R;
import com.norbevia.android.storage.resource.xml.ConfigurationXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.ConfigurationType;

import java.util.HashMap;
import java.util.Map;

public class LocalDefaultPOSRuleConfiguration extends LocalConfiguration {

    /**
     * The map is static and shared by all instances; one processor parses the single resource.
     */
    private static final Map<Integer, XMLResourceProcessor> XML_RESOURCE_PROCESSOR_MAPPING;

    static {
        XML_RESOURCE_PROCESSOR_MAPPING = new HashMap<Integer, XMLResourceProcessor>();
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.default_pos_rules, new ConfigurationXMLResourceProcessor());
    }

    public LocalDefaultPOSRuleConfiguration(Context context) {

        super(context, XML_RESOURCE_PROCESSOR_MAPPING);
    }

    @Override
    protected boolean canProcess(ConfigurationType type) {

        // This source also answers POS_RULE, like LocalPOSRuleConfiguration.
        // ApplicationConfiguration asks that one first, so these defaults apply only to keys it
        // leaves null.
        return type == ConfigurationType.POS_RULE;
    }
}
