/*
 * Looks up a phone number in the configuration, trying the given keys in order. It falls back to
 * the general number only when no keys are given.
 */
package com.norbevia.android.common.service;

import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.util.List;

public final class PhoneNumberServiceImpl {

    private static PhoneNumberServiceImpl instance;
    
    private PhoneNumberServiceImpl(){
    }
    
    public static PhoneNumberServiceImpl getInsatnce() {
        if (instance == null) {
            instance = new PhoneNumberServiceImpl();
        }
        return instance;
    }
    
    public String getPhoneNumber(List<ConfigurationKey> keys) {
        String phoneNo = null;
        // With keys [A, B], where A is configured as empty and B as "123", the loop returns "123".
        // If every key is empty, the last key's value is returned as it is, and
        // GENERAL_PHONE_NUMBER is not consulted.
        if (!Validation.empty(keys)) {
            for (ConfigurationKey configKey : keys) {
                phoneNo = ConfigurationProvider.getConfigValue(configKey);
                if (Validation.notEmpty(phoneNo)) {
                    break;
                }
            }
        } else {
            phoneNo = ConfigurationProvider.getConfigValue(ConfigurationKey.GENERAL_PHONE_NUMBER);
        }
        return phoneNo;
    }

}
