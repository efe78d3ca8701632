/*
 * Checks how PhoneNumberServiceImpl picks a number from configuration keys. Before each test it
 * installs a Configuration backed by an in-memory map, and it removes that Configuration
 * afterwards. Keys are expected to be tried in the given order, with an empty value counted as no
 * number; an empty key list falls back to the general number.
 */
package com.norbevia.android.common.service;

import static org.junit.Assert.assertEquals;

import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PhoneNumberServiceImplTest {

    /**
     * Values for the current test only; a key never put returns null from getValue.
     */
    private final Map<ConfigurationKey, String> values = new EnumMap<>(ConfigurationKey.class);

    @Before
    public void setUp() {
        // Installed before each test so the service reads this map; isReady returns true and
        // reload does nothing, since the map needs no loading.
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey configurationKey) {
                return values.get(configurationKey);
            }

            @Override
            public void reload() {
            }

            @Override
            public boolean isReady() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        // Clearing the global provider keeps this map from reaching later tests in the same JVM.
        ConfigurationProvider.setConfig(null);
    }

    @Test
    public void firstKeyWithANumberWins() {
        // The first key holds an empty string and must be skipped, so the second key's number wins
        // even though GENERAL_PHONE_NUMBER is also set.
        values.put(ConfigurationKey.FIVESTAR_PHONE_NUMBER, "");
        values.put(ConfigurationKey.HOMEPAGE_VIEW_PHONE_NUMBER, "0800 111");
        values.put(ConfigurationKey.GENERAL_PHONE_NUMBER, "0800 999");

        assertEquals("0800 111", PhoneNumberServiceImpl.getInsatnce().getPhoneNumber(Arrays.asList(
                ConfigurationKey.FIVESTAR_PHONE_NUMBER, ConfigurationKey.HOMEPAGE_VIEW_PHONE_NUMBER)));
    }

    @Test
    public void noKeysGiveTheGeneralNumber() {
        values.put(ConfigurationKey.GENERAL_PHONE_NUMBER, "0800 999");

        assertEquals("0800 999", PhoneNumberServiceImpl.getInsatnce().getPhoneNumber(Collections.emptyList()));
    }
}
