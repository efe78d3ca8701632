package com.norbevia.android.modules.common.presenter.robospice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The spice service's cache keeps a request's text answer on the device for the next request;
 * the offline service lets its requests run without a connection.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsSpiceServiceTest {

    @Test
    public void aCachedTextIsReadBack() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CacheManager cacheManager = new HotelsSpiceService().createCacheManager(application);

        cacheManager.saveDataToCacheAndReturnData("{\"hotels\":[]}", "search-1");

        assertEquals("{\"hotels\":[]}", cacheManager.loadDataFromCache(String.class, "search-1", DurationInMillis.ALWAYS_RETURNED));
    }

    @Test
    public void theOfflineServiceRunsRequestsWithoutAConnection() {
        assertTrue(new OfflineHotelSpiceService().getNetworkStateChecker().isNetworkAvailable(RuntimeEnvironment.getApplication()));
    }
}
