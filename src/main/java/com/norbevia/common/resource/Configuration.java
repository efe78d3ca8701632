package com.norbevia.common.resource;

/**
 * 
 * Source of the application configuration values.
 * 
 */
public interface Configuration {
    /**
     * 
     * This method returns the value of the configuration for the given key.
     * 
     * @param configurationKey
     *            One of the predefined values in the {@link ConfigurationKey}
     *            enumeration
     * @return the value of the configuration key requested
     */
    public String getValue(ConfigurationKey configurationKey);

    /**
     * This method reloads the internal resource
     */
    public void reload();

    /**
     * Reports whether values can be read; ConfigurationProvider.isReady delegates here.
     */
    boolean isReady();
}
