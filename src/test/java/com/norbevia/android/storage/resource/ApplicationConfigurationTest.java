package com.norbevia.android.storage.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.resource.ConfigurationKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration is read from the XML resources, each key from the source of its type. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationConfigurationTest {

    @Test
    public void valuesComeFromTheSourceOfTheKeysType() {
        ApplicationConfiguration configuration = new ApplicationConfiguration(RuntimeEnvironment.getApplication());

        assertEquals("hotels.db", configuration.getValue(ConfigurationKey.DB_DATABASE_NAME));
        assertEquals("0", configuration.getValue(ConfigurationKey.DEFAULT_OFFSET_OF_CHECK_IN_DATE));
        assertTrue(configuration.getValue(ConfigurationKey.DB_CREATE_USER_TABLE_STATEMENT).startsWith("CREATE TABLE user"));
        assertEquals("", configuration.getValue(ConfigurationKey.DB_UPDATE_USER_TABLE_STATEMENT));
        assertNull(configuration.getValue(ConfigurationKey.COUNTRY_ID));
    }
}
