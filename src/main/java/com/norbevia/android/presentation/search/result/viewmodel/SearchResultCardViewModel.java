/*
 * Drives one hotel card: it handles taps on the card and on its shortlist control, reports
 * sponsored clicks and impressions, and derives VIP badge text, colour and icon from the hotel's
 * badge type. A shortlist tap runs through WishlistModel: the start step toggles the saved state,
 * the result updates the card and the done step saves the favourite. When an unsaved hotel is
 * saved and isImageLoadable allows, an image load starts. The add-to-shortlist tracking is then
 * held back in the imageRequested flag until onAnimationEnd runs, either directly or from the
 * ON_PAUSE handler.
 */
package com.norbevia.android.presentation.search.result.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.config.provider.ConfigProvider;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.api.search.service.model.HotelBadge.BadgeType;
import com.norbevia.android.logic.api.search.service.model.Sponsored;
import com.norbevia.android.logic.wishlist.WishlistModel;
import com.norbevia.android.logic.keylessentry.KeylessEntryRepository;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.logic.feature.toggle.PermissionType;
import com.norbevia.android.logic.feature.toggle.remote.provider.impl.FeatureFlags;
import com.norbevia.android.logic.search.tracking.SearchResultTracker;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioData;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.logic.scenario.ScenarioValue;
import com.norbevia.android.presentation.common.favourites.data.SaveFavouriteHotelData;
import com.norbevia.android.presentation.common.formatter.RatingFormatter;
import com.norbevia.android.presentation.common.badge.BadgeStyle;
import com.norbevia.android.presentation.search.result.state.CardState;
import com.norbevia.android.presentation.search.result.card.SearchResultCardCallbacks;
import com.norbevia.android.presentation.search.result.card.SearchResultItem;
import com.norbevia.android.presentation.search.result.router.SearchResultRouter;

import java.util.Date;

/**
 * View model for a hotel card in the search result list.
 */
public class SearchResultCardViewModel extends BaseCardViewModel
        implements LifecycleObserver, SearchResultCardCallbacks {
    
    private WishlistModel wishlistModel;
    private SearchModel searchModel;
    private SearchResultTracker searchTracker;
    /**
     * Set when a save started an image load; while it is true, the add-to-shortlist event is still
     * owed, and onAnimationEnd sends it once.
     */
    private boolean imageRequested;
    private final OmnitureTracker omnitureTracker;
    private final ScenarioTracker scenarioTracker;
    /**
     * Both flags are read once in the constructor and do not follow later flag changes.
     */
    private final boolean vipVapEnabled;
    private final boolean tripAdvisorEnabled;

    public SearchResultCardViewModel(
            SearchModel searchModel, SearchResultRouter router, SearchResultTracker searchTracker,
            FeatureFlags featureFlags, OmnitureTracker omnitureTracker,
            KeylessEntryRepository keyless, ScenarioTracker scenarioTracker, WishlistModel wishlistModel) {
        super(router, featureFlags, keyless, new RatingFormatter(router.getContext(), ConfigProvider.getInstance()));
        this.searchModel = searchModel;
        this.searchTracker = searchTracker;
        this.omnitureTracker = omnitureTracker;
        this.scenarioTracker = scenarioTracker;
        this.wishlistModel = wishlistModel;
        vipVapEnabled = (Boolean) ((a.a_2) featureFlags.getFlags().get(PermissionType.VIP_VAP_TECH_SWITCH)).get();
        tripAdvisorEnabled = (Boolean) ((a.a_2) featureFlags.getFlags().get(PermissionType.TRIP_ADVISOR_REVIEWS_ON_SRP)).get();
        router.getLifecycle().a(this);
    }

    public void onShortlistClick(View v) {
        // Toggling happens in the start step, the card's shortlist state is updated from the
        // result, and the favourite is saved when the chain is done.
        wishlistModel.onStart(() -> toggleShortlist(v))
                .onResult(cardActions::updateShortlistState)
                .onDone(() -> saveFavourite())
                .execute();
    }

    private void toggleShortlist(View v) {
        updateShortlist(v);
    }

    private void saveFavourite() {
        cardActions.save(buildFavouriteData());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopMinicardAnimation() {
        // Pausing flushes any owed add-to-shortlist tracking, so it still goes out if the
        // animation never finishes.
        onAnimationEnd(context);
    }

    public void onDetailsClick(View v) {
        trackScenarios();
        // Sponsored cards report their click-tracking URL before the card expands or opens.
        if (ValidationUtils.isPresent(getItem().getSponsored())) {
            searchTracker.trackClick(getItem().getSponsored().getClickTrackingUrl());
        }
        // A tap on a minimized card only expands it; details open when the card is tapped while
        // not minimized.
        if (getCardState().equals(CardState.DISPLAYED_MINIMIZED)) {
            setCardState(CardState.DISPLAYED_FULL);
        } else {
            if (shouldTrackDetailsClick()) {
                omnitureTracker.trackDetailsClick();
            }
            // The last-viewed time is stamped on the hotel before its details open.
            resultModel.getHotel().setLastView(new Date());
            cardActions.openDetails(resultModel.getHotel(), getSearchContext());
        }
    }

    @Override
    public void onAnimationEnd(Context context) {
        if (imageRequested) {
            searchTracker.addToShortlist(context, resultModel.getHotel(), searchModel);
            // Cleared after tracking, so repeated animation ends or pauses report only once per
            // save.
            imageRequested = false;
        }
    }

    public void trackImpression() {
        com.a.a.g.b(getItem()).a(SearchResultItem::getSponsored).a(Sponsored::getImpressionTrackingUrl).a(this::trackImpressionUrl);
    }

    private void trackImpressionUrl(String trackingUrl) {
        searchTracker.trackImpression(trackingUrl);
    }

    public void setDestinationId2(Long destinationId2) {
        // Writes straight into the destination data of the SearchModel, so any other holder of
        // that model sees the change.
        this.searchModel.getDestinationData().setDestinationId(destinationId2);
    }

    public String getBadgeLabel() {
        // Badges other than silver and gold get an empty label without reading the badge.
        return isVipBadge() ? (String) com.a.a.g.b(resultModel.getHotel().getHotelBadge()).a(HotelBadge::getLabel).c("") : "";
    }

    public int getBadgeColor() {
        // The badge type's name must match a BadgeStyle constant, because valueOf throws
        // IllegalArgumentException otherwise.
        return ContextCompat.getColor(context, BadgeStyle.valueOf(getBadgeType().name()).getColorRes());
    }

    public int getBadgeDrawable() {
        return BadgeStyle.valueOf(getBadgeType().name()).getDrawableRes();
    }

    public boolean isVipBadge() {
        HotelBadge.BadgeType type = getBadgeType();
        // Only silver and gold count here; VIP_BASIC counts as a VIP tier in isVipTier but gets no
        // label.
        return BadgeType.VIP_SILVER == type || BadgeType.VIP_GOLD == type;
    }

    public boolean isVipBadgeVisible() {
        // True only when the VIP tech switch is on and the badge is basic, silver or gold.
        return vipVapEnabled && isVipMember();
    }

    public boolean isVipMember() {
        return isVipTier(getBadgeType());
    }

    public boolean isTripAdvisorEnabled() {
        return tripAdvisorEnabled;
    }

    private BadgeType getBadgeType() {
        return com.a.a.g.b(resultModel.getHotel().getHotelBadge())
                .a(HotelBadge::getBadgeType)
                .c(BadgeType.NONE);
    }

    private boolean isVipTier(BadgeType badgeType) {
        return BadgeType.VIP_BASIC == badgeType || BadgeType.VIP_SILVER == badgeType || BadgeType.VIP_GOLD == badgeType;
    }

    private boolean isShortlisted() {
        return Hotel.ShortlistSavedState.SAVED == resultModel.getHotel().getSavedState();
    }

    private void updateShortlist(View view) {
        // Three cases. An unsaved hotel with a loadable image is marked saved, and its add
        // tracking waits for the image. A saved hotel is tracked as removed. An unsaved hotel
        // without a loadable image is tracked as added at once.
        if (!isShortlisted() && isImageLoadable()) {
            setShortlistState(Hotel.ShortlistSavedState.SAVED);
            imageRequested = true;
            cardActions.loadImage(view, resultModel.getHotel().getImageUrl(), this);
        } else if (isShortlisted()) {
            searchTracker.removeFromShortlist(context, resultModel.getHotel(), searchModel);
        } else {
            searchTracker.addToShortlist(context, resultModel.getHotel(), searchModel);
        }
    }
    
    private SaveFavouriteHotelData buildFavouriteData() {
        return new SaveFavouriteHotelData(resultModel.getHotel(), searchModel);
    }
    
    private void trackScenarios() {
        // Each details tap records scenario 8 plus 10A, 10B and 10D; the last three carry
        // ScenarioValue.NA data.
        scenarioTracker.track(Scenario.SCENARIO_8);
        scenarioTracker.trackWithData(Scenario.SCENARIO_10A, new ScenarioData(ScenarioValue.NA));
        scenarioTracker.trackWithData(Scenario.SCENARIO_10B, new ScenarioData(ScenarioValue.NA));
        scenarioTracker.trackWithData(Scenario.SCENARIO_10D, new ScenarioData(ScenarioValue.NA));
    }
}
