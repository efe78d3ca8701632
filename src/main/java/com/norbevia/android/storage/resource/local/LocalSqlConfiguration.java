/*
 * Serves SQL-statement keys from six sql_statements XML resources, which the base class merges
 * into one map. Each resource is parsed by SQLXMLResourceProcessor, and the statements are read
 * only once, since reload does nothing.
 */
package com.norbevia.android.storage.resource.local;

import android.content.Context;
import android.util.Log;

import com.norbevia.android.storage.R;
import com.norbevia.android.storage.resource.xml.SQLXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationType;

import java.util.HashMap;
import java.util.Map;

public class LocalSqlConfiguration extends LocalConfiguration {

    private static final Map<Integer, XMLResourceProcessor> XML_RESOURCE_PROCESSOR_MAPPING;

    static {
        XML_RESOURCE_PROCESSOR_MAPPING = new HashMap<Integer, XMLResourceProcessor>();
        // Each resource gets its own SQLXMLResourceProcessor instance, all held in one static map
        // shared by every instance.
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_user, new SQLXMLResourceProcessor());
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_reservation, new SQLXMLResourceProcessor());
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_reservation_details, new SQLXMLResourceProcessor());
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_reservation_nightly_price, new SQLXMLResourceProcessor());
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_hotel_info, new SQLXMLResourceProcessor());
        XML_RESOURCE_PROCESSOR_MAPPING.put(R.xml.sql_statements_previous_destinations, new SQLXMLResourceProcessor());
    }

    public LocalSqlConfiguration(Context context) {

        super(context, XML_RESOURCE_PROCESSOR_MAPPING);
    }

    @Override
    public String getValue(ConfigurationKey key) {

        // The base lookup filters by type and logs a found value. This override logs it again
        // under the same tag, so each hit shows twice in debug output.
        String value = super.getValue(key);

        if (value != null) {
            Log.d(this.getClass().getSimpleName(), "LOCAL value is used for key: " + key + " = " + value);
        }

        return value;
    }

    @Override
    public void reload() {

        // do nothing - SQL configurations won't be reloaded
    }

    @Override
    protected boolean canProcess(ConfigurationType type) {

        // Only SQL_STATEMENT keys reach the map; any other type returns null before the lookup.
        return type == ConfigurationType.SQL_STATEMENT;
    }
}
