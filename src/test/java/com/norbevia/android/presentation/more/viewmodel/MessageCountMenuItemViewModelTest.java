/*
 * Checks how the message-count row ties itself to the screen's lifecycle. A MESSAGES row registers
 * observers on a real LifecycleRegistry, while a row of another type registers none. In both cases
 * a fresh count model leaves the row with no count. The screen is a small MoreView whose registry
 * the tests drive by setting its state directly.
 */
package com.norbevia.android.presentation.more.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCountMenuItemViewModelTest {

    private static class MoreScreen implements MoreView {
        /**
         * Starts in INITIALIZED. The tests move it by setting the current state and then assert on
         * its observer count.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public void navigate(MenuItemType menuItemType) {
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void messagesRowRefreshesOnResumeAndShowsNoCountWhileTheInboxIsUnavailable() {
        MoreScreen screen = new MoreScreen();
        MessageCountMenuItemViewModel row = new MessageCountMenuItemViewModel(1, null, screen,
                new UnreadMessageCountModel(), MenuItemType.MESSAGES);

        // Moving to RESUMED dispatches the create, start and resume events in turn to every
        // observer the row registered.
        screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        // The row and its count observation both follow the screen.
        assertEquals(2, screen.lifecycle.getObserverCount());
        // A new UnreadMessageCountModel holds no value yet, so the row reports null rather than a
        // number.
        assertNull(row.getUnreadMessageCount());
    }

    @Test
    public void otherRowsNeitherObserveNorCount() {
        MoreScreen screen = new MoreScreen();
        MessageCountMenuItemViewModel row = new MessageCountMenuItemViewModel(1, null, screen,
                new UnreadMessageCountModel(), MenuItemType.SETTINGS);

        screen.lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        // Zero shows that a non-MESSAGES row adds no observer at all, not even for itself.
        assertEquals(0, screen.lifecycle.getObserverCount());
        assertNull(row.getUnreadMessageCount());
    }
}
