/*
 * Checks that a plain menu row's click passes its own type, once, to the screen's navigate method,
 * which an inline MoreView captures into a local list.
 */
package com.norbevia.android.presentation.more.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;

import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MenuItemViewModelTest {

    @Test
    public void clickOpensWhatTheRowStandsFor() {
        List<MenuItemType> opened = new ArrayList<>();
        MoreView moreScreen = new MoreView() {
            @Override
            public void navigate(MenuItemType menuItemType) {
                opened.add(menuItemType);
            }

            @Override
            public Lifecycle getLifecycle() {
                throw new AssertionError("not observed");
            }
        };

        new MenuItemViewModel(1, 2, moreScreen, MenuItemType.CALL_US).onClick();

        // Comparing with a one-element list rules out both extra and missing navigations.
        assertEquals(List.of(MenuItemType.CALL_US), opened);
    }
}
