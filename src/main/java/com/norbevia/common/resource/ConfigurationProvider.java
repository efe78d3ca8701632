package com.norbevia.common.resource;

/**
 * 
 * This class is the simple holder of application configurations it contains
 * also the related configuration properties accessors methods.
 * 
 */
public final class ConfigurationProvider {
    /**
     * Process-wide holder; null until setConfig is called, and every accessor reads it.
     */
    private static Configuration config;

    private ConfigurationProvider() {
    }

    /**
     * Replaces the configuration for all callers at once; passing null makes later reads fail.
     */
    public static void setConfig(Configuration config) {
        ConfigurationProvider.config = config;
    }

    /**
     * 
     * This method returns the value of the configuration for the given key.
     * 
     * @param configurationName One of the predefined values in the {@link ConfigurationKey} enumeration
     *
     * @return the value of the configuration key requested
     */
    public static String getConfigValue(ConfigurationKey configurationName) {
        if (config == null) {
            throw new IllegalStateException("The application configuration hasn't been initilized.");
        }
        return config.getValue(configurationName);
    }

    public static boolean getBooleanConfigValue(ConfigurationKey key) {
        // A missing value or any text other than "true" in any case gives false.
        return Boolean.valueOf(config.getValue(key));
    }

    public static Integer getIntConfigValue(ConfigurationKey key) {
        String value = config.getValue(key);
        // A missing value gives null; a value that is not a whole number throws
        // NumberFormatException.
        return value != null ? Integer.valueOf(value) : null;
    }

    /**
     * This method reloads the internal resource
     */
    public static void reload() {
        checkState();
        config.reload();
    }

    public static boolean isReady() {
        checkState();
        return config.isReady();
    }

    private static void checkState() {
        if (config == null) {
            throw new IllegalStateException("The application configuration hasn't been initilized.");
        }
    }
}
