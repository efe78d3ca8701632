/*
 * Builds the More menu's rows once, in the constructor, as a fixed list that the getter hands out.
 * Whether the user is signed in is read a single time, so both sign-in dependent rows come or go
 * together. A later sign-in or sign-out shows only in a newly built view model. Every row gets the
 * same router, which its click is sent to.
 */
package com.norbevia.android.presentation.more.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The More screen's view model, as its layout binds it: the menu's rows, one for each menu item
 * type that the screen opens. A signed-in user also has her account row (its settings, payment
 * cards and reviews) first and sign out last.
 */
public class MoreViewModel {

    /**
     * Read-only: it holds 15 rows when signed out and 17 when signed in.
     * SUBITEM_MANAGE_YOUR_PAYMENT_CARDS and SUBITEM_YOUR_REVIEWS never get a row of their own
     * here.
     */
    private final List<MenuItemViewModel> menuItems;

    public MoreViewModel(MoreView router, UserService userService, MvtConfig mvtConfig, PreferenceService preferenceService,
                         UnreadMessageCountModel unreadMessageCountModel) {
        // Kept in a local so that the first and the last row are decided by the same answer, not
        // by two calls that could differ.
        boolean signedIn = userService.isLoggedIn();
        List<MenuItemViewModel> items = new ArrayList<>();
        if (signedIn) {
            // Added before all the others so that, when signed in, the account row comes first in
            // the list order.
            items.add(new ManageYourAccountItemViewModel(R.string.more_menu_manage_your_account, null, router,
                    MenuItemType.SUBITEM_UPDATE_YOUR_ACCOUNT_SETTINGS));
        }
        // The messages, credit card and account rows use their own subclasses, which take the
        // extra services they need; the plain rows need only a label, the router and their type.
        items.add(new MessageCountMenuItemViewModel(R.string.more_menu_messages, null, router, unreadMessageCountModel, MenuItemType.MESSAGES));
        items.add(new MenuItemViewModel(R.string.more_menu_deals, null, router, MenuItemType.DEALS));
        items.add(new CreditCardMenuViewModel(router, MenuItemType.CREDIT_CARD_INFO, mvtConfig, preferenceService));
        items.add(new MenuItemViewModel(R.string.more_menu_list_your_property, null, router, MenuItemType.LIST_YOUR_PROPERTY));
        items.add(new MenuItemViewModel(R.string.more_menu_call_us, null, router, MenuItemType.CALL_US));
        items.add(new MenuItemViewModel(R.string.more_menu_customer_support, null, router, MenuItemType.CC_PORTAL));
        items.add(new MenuItemViewModel(R.string.more_menu_feedback, null, router, MenuItemType.FEEDBACK));
        items.add(new MenuItemViewModel(R.string.more_menu_settings, null, router, MenuItemType.SETTINGS));
        items.add(new MenuItemViewModel(R.string.sort_order_info_title, null, router, MenuItemType.ABOUT_OUR_PROPERTY_SORT));
        items.add(new MenuItemViewModel(R.string.more_menu_manage_privacy_settings, null, router, MenuItemType.MANAGE_PRIVACY_SETTINGS));
        items.add(new MenuItemViewModel(R.string.more_menu_do_not_sell, null, router, MenuItemType.DO_NOT_SELL_MY_PERSONAL_INFORMATION));
        items.add(new MenuItemViewModel(R.string.more_menu_privacy_policy, null, router, MenuItemType.PRIVACY_POLICY));
        items.add(new MenuItemViewModel(R.string.more_menu_cookie_policy, null, router, MenuItemType.COOKIE_POLICY));
        items.add(new MenuItemViewModel(R.string.more_menu_terms_and_conditions, null, router, MenuItemType.TERMS_AND_CONDITIONS));
        items.add(new MenuItemViewModel(R.string.more_menu_vrbo_terms, null, router, MenuItemType.VRBO_TERMS_AND_CONDITIONS));
        if (signedIn) {
            items.add(new MenuItemViewModel(R.string.more_menu_sign_out, null, router, MenuItemType.SIGN_OUT));
        }
        // The wrapper makes any add or remove through the getter throw
        // UnsupportedOperationException, so callers cannot reorder or drop rows.
        menuItems = Collections.unmodifiableList(items);
    }

    public List<MenuItemViewModel> getMenuItems() {
        return menuItems;
    }
}
