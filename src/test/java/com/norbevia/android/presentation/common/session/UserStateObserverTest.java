package com.norbevia.android.presentation.common.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The first user state is only the baseline; a change of user calls back, the same user again
 * does not.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStateObserverTest {

    /**
     * Waits (at most five seconds) for the count of changes, then a little more for any extra one.
     */
    private static void settle(AtomicInteger changes, int expected) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5_000; changes.get() < expected && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onlyAChangeOfUserCallsBack() throws Exception {
        UserService userService = new UserService(() -> null);
        AtomicInteger changes = new AtomicInteger();
        UserStateObserver observer = new UserStateObserver(userService);
        observer.setCallback(changes::incrementAndGet);
        settle(changes, 0);
        assertEquals(0, changes.get());

        userService.getSession().setUser("Alice");
        settle(changes, 1);
        userService.getSession().setUser("Alice");
        settle(changes, 1);
        assertEquals(1, changes.get());

        userService.getSession().setUser(null);
        settle(changes, 2);
        assertEquals(2, changes.get());
    }
}
