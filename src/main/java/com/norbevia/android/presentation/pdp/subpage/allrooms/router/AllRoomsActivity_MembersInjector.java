/*
 * Hands an AllRoomsActivity its ten collaborators in one static call, from the room, CTA and
 * price-breakdown presenters to the search state, a dialog helper and the page params.
 */
package com.norbevia.android.presentation.pdp.subpage.allrooms.router;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsPresenter;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsViewModel;
import com.norbevia.android.features.pdp.subpage.launcher.CtaPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.PriceBreakdownPresenter;
import com.norbevia.android.features.pdp.subpage.launcher.RoomPresenter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;

/**
 * Sets the all-rooms page's package-private injected fields (as Dagger's generated injector does).
 */
public final class AllRoomsActivity_MembersInjector {

    /**
     * No instances are made; callers use injectMembers directly.
     */
    private AllRoomsActivity_MembersInjector() {
    }

    /**
     * Each argument is written to the field of the same role, with no null checks, so a null
     * argument leaves that field null. The assignments are independent, so their order does not
     * matter.
     */
    public static void injectMembers(AllRoomsActivity instance, RoomPresenter roomPresenter, CtaPresenter ctaPresenter,
                                     PriceBreakdownPresenter priceBreakdownPresenter, AllRoomsViewModel viewModel,
                                     AllRoomsPresenter allRoomsPresenter, ActionBuilder navigator, SearchFormHistory searchHistory,
                                     SearchModel searchModel, DialogHelper dialogNavigator, PropertyDetailsPageParams pageParams) {
        instance.roomPresenter = roomPresenter;
        instance.ctaPresenter = ctaPresenter;
        instance.priceBreakdownPresenter = priceBreakdownPresenter;
        instance.viewModel = viewModel;
        instance.allRoomsPresenter = allRoomsPresenter;
        instance.navigator = navigator;
        instance.searchHistory = searchHistory;
        instance.searchModel = searchModel;
        instance.dialogNavigator = dialogNavigator;
        instance.pageParams = pageParams;
    }
}
