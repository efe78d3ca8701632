package com.norbevia.android.presentation.initial.presenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.facebook.FacebookSdk;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reporting.ReportingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The deferred deep link check: Button answers at once (its stand-in never holds a link), and the
 * report waits until Facebook has answered too. Facebook's request is held back here, as its
 * servers can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredDeepLinkCheckServiceTest {

    @Test
    public void theReportWaitsForFacebooksAnswer() {
        List<Runnable> facebookRequests = new ArrayList<>();
        FacebookSdk.setExecutor(facebookRequests::add);
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        DeferredDeepLinkCheckService service = Robolectric.buildService(DeferredDeepLinkCheckService.class).create().get();
        ReportingService reporting = AppComponent.AppComponentHelper.get(service).reportingService();
        int requestsBefore = facebookRequests.size();

        service.onHandleIntent(new Intent());

        assertEquals(requestsBefore + 1, facebookRequests.size());
        String event = reporting.getValues().get("Event");
        assertFalse(event != null && event.startsWith("Deferred deep link"));
    }
}
