/*
 * A menu entry for managing credit cards that decides once, when it is constructed, whether to
 * show a badge.
 */
package com.norbevia.android.presentation.more.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

public final class CreditCardMenuViewModel extends MenuItemViewModel {
    private final boolean menuBadgeVisible;

    public CreditCardMenuViewModel(MoreView router,
                                   MenuItemType menuItemType,
                                   MvtConfig mvtConfig,
                                   PreferenceService preferenceService) {
        super(R.string.more_menu_manage_credit_card, Integer.valueOf(R.drawable.ic_payment_black_24_dp), router, menuItemType);

        // The badge shows only when the switch is on and the card page has not been visited. A
        // missing preference counts as not visited. Example: switch on with no stored flag gives
        // true, and switch on with the flag set gives false. The result is fixed for this
        // instance.
        boolean badgingEnabled = mvtConfig.isFeatureOn(MvtFeature.CREDIT_CARD_BADGING_SWITCH);
        boolean pageVisited = preferenceService.getBoolean(PreferenceService.PreferenceKey.CREDIT_CARD_PAGE_VISITED, false);
        menuBadgeVisible = badgingEnabled && !pageVisited;
    }

    public final boolean isBadgeVisible() {
        return menuBadgeVisible;
    }

    @Override
    public int getItemType() {
        // Row type 4 sets this item apart from the other types here: base 0, message 2, account 3.
        return 4;
    }
}
