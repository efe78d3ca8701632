/*
 * Installs an in-memory user store as the default UserContextService once for the whole class,
 * then asks AutoSigninService whether auto sign-in is needed and what model it builds. The first
 * test stores a user with a login token and checks that sign-in is needed and uses that token. It
 * then sets the UPDATE_NEEDED preference and checks that sign-in is no longer needed. The second
 * test calls callWithAutoSignIn with nothing stored and counts the callback's calls.
 */
package com.norbevia.android.modules.authentication.autosignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Auto sign-in is needed only for a user stored on the device whose session is not signed in and
 * whose app needs no update; a call made with no stored user runs once, without signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSigninServiceTest {

    /** The user kept on the device, in memory. */
    private static final class StoredUser extends UserContextService {
        /**
         * stored and remote are separate fields. The service sees no remote user unless a test
         * sets one.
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

    /**
     * One store is shared by all tests, because the default service is set only once. Each test
     * must reset whatever it puts in.
     */
    private static final StoredUser USERS = new StoredUser();

    static {
        // A static initializer puts the store in place before any test reaches
        // AutoSigninService.getInstance().
        UserContextService.setDefaultUserContextService(USERS);
    }

    @Test
    public void aStoredUserWithoutASessionIsSignedInUnlessAnUpdateIsNeeded() {
        Context context = RuntimeEnvironment.getApplication();
        UserContextBean user = new UserContextBean();
        user.setEmail("anna@example.com");
        user.setLoginToken("token-1");
        USERS.stored = user;
        try {
            // With a stored user, no remote user and no update pending, auto sign-in is needed.
            assertTrue(AutoSigninService.getInstance().isAutoSignInNeeded(context));
            assertEquals("token-1", AutoSigninService.getInstance().createAutoSignInModel(context).getLoginToken());

            // The same stored user with the update flag set; this change alone turns the answer to
            // false.
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, Boolean.TRUE, context);
            assertFalse(AutoSigninService.getInstance().isAutoSignInNeeded(context));
        } finally {
            // The finally block clears both the user and the preference, even if an assert fails,
            // so neither leaks into the other test.
            USERS.stored = null;
            PreferenceService.getInstance().clearPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context);
        }
    }

    @Test
    public void withNoStoredUserTheCallRunsOnceWithoutSigningIn() throws Exception {
        final int[] calls = {0};

        String answer = AutoSigninService.getInstance().callWithAutoSignIn(new AutoSignInCallback<String>() {
            @Override
            public String callback() {
                calls[0]++;
                return "reservations";
            }
        }, RuntimeEnvironment.getApplication());

        assertEquals("reservations", answer);
        // Exactly one call: with nothing stored there is no sign-in and the callback is not run
        // again.
        assertEquals(1, calls[0]);
    }
}
