/*
 * Checks that a user stored through UserContextServiceImpl replaces the one stored before, as read
 * back through UserDAO. It also checks that storing null removes the stored user and makes
 * isLocallyAutenticated false.
 */
package com.norbevia.android.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norbevia.android.storage.db.user.dao.UserDAO;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserContextServiceImplTest {

    @Test
    public void storedUserReplacesTheOldOneAndNullRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        UserContextServiceImpl service = UserContextServiceImpl.getInstance();

        service.setStoredUserContextBean(user("first@example.com"), context);
        service.setStoredUserContextBean(user("second@example.com"), context);
        // A new UserDAO is built for each read, so no DAO instance carries state between the
        // checks.
        assertEquals("second@example.com", new UserDAO().getUser(context).getEmail());

        service.setStoredUserContextBean(null, context);
        assertNull(new UserDAO().getUser(context));
        assertFalse(service.isLocallyAutenticated(context));
    }

    /**
     * Token, salutation and elite level are fixed, so only the email tells the two stored users
     * apart.
     */
    private static UserContextBean user(String email) {
        UserContextBean bean = new UserContextBean();
        bean.setEmail(email);
        bean.setLoginToken("token");
        bean.setInformalSalutation("Sam");
        bean.setCustomerEliteLevel("BASE");
        return bean;
    }
}
