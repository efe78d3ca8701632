/*
 * Sets up the user context service the way the program's start does, then checks the dial intent
 * for a guest and the number chosen for a five-star member. After each test the stored user is
 * cleared, so a member stored by one test does not become the next test's user.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.modules.init.command.UserContextServicetInitCommand;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The click opens the dialer with the call-us number of the user's elite level (the POS rules' numbers). */
@RunWith(RobolectricTestRunner.class)
public class CallHotelsComListenerTest {

    /** The program's user context service, as the older start (ApplicationInitHandler) sets it up. */
    @Before
    public void setUp() throws Exception {
        // Runs the init command so the user context service singleton exists before the listener
        // asks it for the user.
        new UserContextServicetInitCommand().execute(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the stored bean returns the shared service to the guest state.
        UserContextServiceImpl.getInstance().setStoredUserContextBean(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void guestIsSentToTheDialerWithTheHomePageNumber() {
        // A resumed activity, so the started intent can be read from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The view's context is the activity, and the intent is expected to be started on that
        // activity.
        new CallHotelsComListener().onClick(new View(activity));

        // The next started activity is the dial intent raised by the click.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The data is a tel: URI holding the home page number.
        assertEquals("tel:0800 555 0100", intent.getData().toString());
    }

    @Test
    public void fiveStarMemberGetsTheFiveStarNumber() {
        // Only the elite level decides the number; the other fields make the bean a signed-in
        // user.
        UserContextBean member = new UserContextBean();
        member.setEmail("alice@example.com");
        member.setLoginToken("s-4711");
        member.setInformalSalutation("Alice");
        member.setCustomerEliteLevel("FIVESTAR");
        UserContextServiceImpl.getInstance().setStoredUserContextBean(member, RuntimeEnvironment.getApplication());

        // Calls the static lookup directly; the activity is only built, not set up, since a
        // Context is all the lookup takes.
        assertEquals("0800 555 0200", CallHotelsComListener.getCallUsNumber(Robolectric.buildActivity(Activity.class).get()));
    }
}
