package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The click opens the dialer with the call-us number of the user's elite level. */
@RunWith(RobolectricTestRunner.class)
public class CallHotelsComListenerTest {

    private UserContextBean storedUser;

    @Before
    public void setUp() {
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case FIVESTAR_PLUS_PHONE_NUMBER: return "0800 300";
                    case FIVESTAR_PHONE_NUMBER: return "0800 200";
                    case HOMEPAGE_VIEW_PHONE_NUMBER: return "0800 100";
                    case GENERAL_PHONE_NUMBER: return "0800 999";
                    default: return null;
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return null; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return storedUser; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
    }

    @After
    public void tearDown() {
        ConfigurationProvider.setConfig(null);
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void guestIsSentToTheDialerWithTheHomePageNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CallHotelsComListener().onClick(new View(activity));

        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:0800 100", intent.getData().toString());
    }

    @Test
    public void fiveStarMemberGetsTheFiveStarNumber() {
        storedUser = new UserContextBean();
        storedUser.setCustomerEliteLevel("FIVESTAR");

        assertEquals("0800 200", CallHotelsComListener.getCallUsNumber(Robolectric.buildActivity(Activity.class).get()));
    }
}
