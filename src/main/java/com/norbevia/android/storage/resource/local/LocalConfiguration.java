/*
 * Base for configurations read from bundled XML resources. The given resource-to-processor map is
 * parsed into one string map at construction and again on reload. Lookups answer by key name, only
 * for key types the subclass accepts, and return null otherwise.
 */
package com.norbevia.android.storage.resource.local;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.storage.resource.xml.CompositeXMLResourceProcessor;
import com.norbevia.android.storage.resource.xml.XMLResourceProcessor;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationType;

import java.util.Map;

public abstract class LocalConfiguration implements Configuration {

    private Application application;
    private Map<Integer, XMLResourceProcessor> xmlResourceProcessorMap;
    private Map<String, String> configMap;

    public LocalConfiguration(Context context, Map<Integer, XMLResourceProcessor> xmlResourceProcessorMap) {

        // A context that is not an Application must be an Activity, or the cast fails. The
        // Application is kept for reloads and for RemoteService.
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            application = ((Activity) context).getApplication();
        }

        this.xmlResourceProcessorMap = xmlResourceProcessorMap;

        initConfiguration(application, xmlResourceProcessorMap);
    }

    @Override
    public String getValue(ConfigurationKey key) {

        String value = null;

        // Keys of another type give null even if the map holds their name, which lets
        // ApplicationConfiguration try the next source.
        if (this.canProcess(key.getType())) {
            value = getConfigValue(key);
        }

        return value;
    }

    @Override
    public void reload() {

        initConfiguration(application, xmlResourceProcessorMap);
    }

    @Override
    public boolean isReady() {

        // Ready once a map has been built. The constructor builds it, so this is false only if
        // processing returned null.
        return configMap != null;
    }

    protected abstract boolean canProcess(ConfigurationType type);

    private String getConfigValue(ConfigurationKey key) {

        // Entries are keyed by the enum constant name, such as DB_CREATE_USER_TABLE_STATEMENT.
        String value = configMap.get(key.name());

        // A value naming the server_base_url setting reads the address as the program's
        // RemoteService does, with its override, at each read.
        if ("@string/server_base_url".equals(value)) {
            value = new RemoteService(application).getBaseUrl();
        }

        if (value != null) {
            Log.d(this.getClass().getSimpleName(), "LOCAL value is used for key: " + key + " = " + value);
        }

        return value;
    }

    private void initConfiguration(Context context, Map<Integer, XMLResourceProcessor> xmlResourceProcessorMap) {

        CompositeXMLResourceProcessor xmlResourceProcessor = new CompositeXMLResourceProcessor(xmlResourceProcessorMap);

        configMap = xmlResourceProcessor.process(context);
    }
}
