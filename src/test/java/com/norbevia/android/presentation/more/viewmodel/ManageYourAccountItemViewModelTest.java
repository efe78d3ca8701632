/*
 * Checks the account-management row of the More menu. A click only flips the row's expanded flag
 * and never navigates, while each of its three sub-item actions sends its own sub-item type to the
 * screen's navigate method. An inline MoreView records every navigated type in a list, so the
 * tests can assert both the order of navigations and that none happened.
 */
package com.norbevia.android.presentation.more.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ManageYourAccountItemViewModelTest {

    /**
     * Filled only by navigate. JUnit builds a new test instance for each test method, so every
     * test starts with an empty list.
     */
    private final List<MenuItemType> opened = new ArrayList<>();

    private final MoreView moreScreen = new MoreView() {
        @Override
        public void navigate(MenuItemType menuItemType) {
            opened.add(menuItemType);
        }

        @Override
        public Lifecycle getLifecycle() {
            // Throwing makes any lifecycle lookup by the row fail the test at once.
            throw new AssertionError("not observed");
        }
    };

    @Test
    public void clickTogglesTheSubItemsInsteadOfOpeningTheRow() {
        ManageYourAccountItemViewModel item = new ManageYourAccountItemViewModel(1, null, moreScreen, MenuItemType.SETTINGS);

        // Two clicks in a row: the first sets the flag and the second clears it. The list then
        // staying empty shows that neither click navigated.
        item.onClick();
        assertTrue(item.isMenuClicked());
        item.onClick();

        assertFalse(item.isMenuClicked());
        assertTrue(opened.isEmpty());
    }

    @Test
    public void subItemsOpenTheirOwnTypes() {
        ManageYourAccountItemViewModel item = new ManageYourAccountItemViewModel(1, null, moreScreen, MenuItemType.SETTINGS);

        item.openPaymentCards();
        item.openAccountSettings();
        item.openReviews();

        // List equality also checks order, so each open call must navigate exactly once and in the
        // order the calls were made.
        assertEquals(List.of(MenuItemType.SUBITEM_MANAGE_YOUR_PAYMENT_CARDS,
                MenuItemType.SUBITEM_UPDATE_YOUR_ACCOUNT_SETTINGS, MenuItemType.SUBITEM_YOUR_REVIEWS), opened);
    }
}
