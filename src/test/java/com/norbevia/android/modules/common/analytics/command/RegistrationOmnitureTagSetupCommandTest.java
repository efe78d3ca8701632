/*
 * Runs RegistrationOmnitureTagSetupCommand for a CREATE_ACCOUNT_SUCCESS page, with a stub user
 * context service whose remote user has setWrEnabled(true). It then checks which events end up on
 * the tag.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.omniture.AppMeasurement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new account of a rewards member reports the account creation and the rewards registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationOmnitureTagSetupCommandTest {

    @After
    public void tearDown() {
        // Resets the process-wide default service so the stub does not reach other tests.
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void rewardsMemberAccountReportsBothEvents() throws Exception {
        final UserContextBean user = new UserContextBean();
        user.setWrEnabled(true);
        // Only the remote bean is given: the command reads the new user from
        // getRemoteUserContextBean, and the stored bean is null.
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return user; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return null; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
        Application application = RuntimeEnvironment.getApplication();
        AppMeasurement s = new AppMeasurement(application);

        new RegistrationOmnitureTagSetupCommand().execute(s, application,
                new OmnitureTagCommandContext(SiteCatalystPagename.CREATE_ACCOUNT_SUCCESS, null, null, false, false));

        // The events string is passed as the assertion message, so a failure shows what was
        // actually set.
        assertTrue(s.events, s.events.contains("event25"));
        // Exactly two comma-separated events: event25 and one other, for example "event25,eventN";
        // a third event would fail this check.
        assertTrue(s.events, s.events.split(",").length == 2);
    }
}
