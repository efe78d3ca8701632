/*
 * Takes the device offline and installs an in-memory store whose stored and remote users are the
 * same object. It then runs SignOutAsyncTask's background step and checks that it ends without
 * errors and without a remote result. Afterwards both users must be cleared and the session
 * service must no longer be authenticated. FakeServer supplies an address for each test and is
 * removed after it.
 */
package com.norbevia.android.modules.authentication.signout.presenter.asynctask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;

import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Offline, signing out makes no call but still ends the session and forgets the stored user. */
@RunWith(RobolectricTestRunner.class)
public class SignOutAsyncTaskTest {

    /** The user kept on the device, in memory. */
    private static final class StoredUser extends UserContextService {
        UserContextBean stored;
        UserContextBean remote;

        @Override
        public UserContextBean getRemoteUserContextBean() {
            return remote;
        }

        @Override
        public UserContextBean getStoredUserContextBean(Context context) {
            return stored;
        }

        @Override
        public void setRemoteUserContextBean(UserContextBean bean) {
            remote = bean;
        }

        @Override
        public void setStoredUserContextBean(UserContextBean bean, Context context) {
            stored = bean;
        }
    }

    /** The server's address comes from the configuration; the server itself does not answer. */
    @Before
    public void setUp() {
        FakeServer.install(null);
    }

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void offlineTheUserIsSignedOutLocally() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the task makes no call.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StoredUser users = new StoredUser();
        users.stored = new UserContextBean();
        // Both fields point at one bean, so each must be cleared on its own for both null asserts
        // to pass.
        users.remote = users.stored;
        UserContextService.setDefaultUserContextService(users);
        // The session starts authenticated, so the last assert shows that sign-out switched it
        // off. SessionServiceImpl is a shared singleton, and this test leaves it unauthenticated.
        SessionServiceImpl.getInstance().setSessionAuthenticated(true);

        // Called directly, so the result is available at once with no task thread.
        SignOutResult result = new SignOutAsyncTask(context, null, false).processInBackground(null);

        assertFalse(result.hasErrors());
        // No call was made, so there is no remote result, and still no error.
        assertNull(result.getRemoteResult());
        assertNull(users.stored);
        assertNull(users.remote);
        assertFalse(SessionServiceImpl.getInstance().isSessionAuthenticated());
    }
}
