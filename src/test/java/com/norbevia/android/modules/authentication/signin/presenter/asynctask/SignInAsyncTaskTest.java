/*
 * Installs an in-memory user store holding one user, then runs SignInAsyncTask's background step
 * with an empty SignInModel. The empty form gives a result with errors, and the failure clears the
 * stored user. FakeServer is installed before each test and removed after it.
 */
package com.norbevia.android.modules.authentication.signin.presenter.asynctask;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sign-in that fails (here an empty form, which is refused before any call) signs the stored user out. */
@RunWith(RobolectricTestRunner.class)
public class SignInAsyncTaskTest {

    /** The user kept on the device, in memory. */
    private static final class StoredUser extends UserContextService {
        /**
         * Each test builds its own store; stored is the field the task clears.
         */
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
        // Removed after each test so the fake server does not carry into other classes.
        FakeServer.uninstall();
    }

    @Test
    public void aRefusedSignInRemovesTheStoredUser() throws Exception {
        StoredUser users = new StoredUser();
        users.stored = new UserContextBean();
        // This replaces the default service for the whole process; the task reads and clears the
        // stored user through it.
        UserContextService.setDefaultUserContextService(users);

        // Calling processInBackground directly runs the background step on the test thread and
        // returns its result at once.
        SignInResult result = new SignInAsyncTask(RuntimeEnvironment.getApplication(), null, false).processInBackground(new SignInModel());

        assertTrue(result.hasErrors());
        // The failure removed the stored user instead of leaving it in place.
        assertNull(users.stored);
    }
}
