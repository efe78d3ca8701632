/*
 * Builds one flat string map from several compiled XML resources, parsing each resource id with
 * the processor mapped to it and merging all results into a single HashMap.
 */
package com.norbevia.android.storage.resource.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

public class CompositeXMLResourceProcessor {

    private Map<Integer, XMLResourceProcessor> resourceProcessorMapping;

    public CompositeXMLResourceProcessor(Map<Integer, XMLResourceProcessor> resourceProcessorMapping) {
        this.resourceProcessorMapping = resourceProcessorMapping;
    }

    public Map<String, String> process(final Context context) {
        Map<String, String> result = new HashMap<String, String>();
        // Keys are visited in the map's own order, so when two resources yield the same key the
        // later one wins; each parser is closed even if parsing throws.
        for (Integer resource : resourceProcessorMapping.keySet()) {
            XmlResourceParser parser = context.getResources().getXml(resource);
            try {
                result.putAll(resourceProcessorMapping.get(resource).parse(parser));
            } finally {
                parser.close();
            }
        }
        return result;
    }

}
