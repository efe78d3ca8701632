/*
 * Backs one hotel card on the search result page. bindCard derives the VIP badge type, badge
 * color, badge label and host type from the offer. A click expands a minimized card or opens the
 * hotel details, and a tap toggles the shortlist. Each click builds an AspectJ join point for the
 * reporting aspects, and the Haitp report sits in a finally block so it runs even if handling
 * fails. Tracking of a shortlist add is deferred: the tap sets shortlistPending, and
 * reportPendingShortlist sends it, either when called directly or on the router's ON_PAUSE through
 * the lifecycle observer.
 */
package com.norbevia.android.presentation.search.result.viewmodel.cards;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.aspect.srp.SRPLargePartySearchAspect;
import com.norbevia.android.aspect.srp.SRPPropertyOwnerInformationAspect;
import com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect;
import com.norbevia.android.aspect.srp.SearchResultPageOmnitureAspect;
import com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect;
import com.norbevia.android.ui.card.context.CardContext;
import com.norbevia.android.ui.common.badge.BadgeStyle;
import com.norbevia.android.ui.common.resource.ResourceResolver;
import com.norbevia.android.ui.search.result.card.SearchResultOffer;
import com.norbevia.android.ui.search.result.card.NetworkState;
import com.norbevia.android.ui.search.result.state.CardDisplayState;
import com.norbevia.android.ui.search.result.tracking.SearchResultTracker;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.abtest.settings.model.AbTestSettings;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.api.search.service.model.HotelBadge.BadgeType;
import com.norbevia.android.logic.api.search.service.model.Sponsored;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.LargePartySearch;
import com.norbevia.android.logic.mvt.feature.value.model.ImageLazyLoadingSetting;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;
import com.norbevia.android.logic.mvt.feature.value.model.MvtConfigValueCache;
import com.norbevia.android.presentation.search.result.router.SearchResultPageRouter;

import java.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SearchResultCardViewModel extends HotelCardViewModel implements NetworkState, LifecycleObserver {

    /**
     * Empty unless the badge is VIP silver or gold; set in bindCard.
     */
    private String badgeLabel;

    private final SearchModel searchModel;
    /**
     * A resolved color int for the current badge style, not a resource id.
     */
    private int badgeColor;
    private BadgeType badgeType;
    private final SearchResultTracker tracker;
    private final NetworkConnectionStatus networkStatus;
    /**
     * True from a tap that starts a shortlist add until reportPendingShortlist sends the deferred
     * add tracking.
     */
    private boolean shortlistPending;
    /**
     * The DIAL_UP_FREE_CANCELLATION_ON_SRP config value, fetched once in the constructor and cast
     * from the generic config type.
     */
    private final MvtConfigValue dialUpFreeCancellation;
    private final CardContext cardContext;
    /**
     * Read once in the constructor, so a card keeps the flag it was created with.
     */
    private final boolean privateHostBadging;
    private String hostType;

    // AspectJ join point descriptors of the advised click handlers
    private static JoinPoint.StaticPart handleCardClickJoinPoint, hotelCardClickJoinPoint, heroImageClickJoinPoint;

    static {
        // Built once when the class loads; the click methods join these static parts with this
        // instance and the call's arguments to make a join point for each call.
        Factory factory = new Factory("SearchResultCardViewModel.java", SearchResultCardViewModel.class);
        hotelCardClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHotelCardClick",
                "com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel", "android.view.View",
                "view", "", "void"), 94);
        heroImageClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHotelImageClick",
                "com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel", "android.view.View", "view",
                "", "void"), 99);
        handleCardClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleCardClick",
                "com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel", "boolean",
                "isCardMinimalized", "", "void"), 197);
    }

    public SearchResultCardViewModel(SearchModel searchModel, SearchResultPageRouter searchResultPageRouter, SearchResultTracker tracker,
                                     MvtConfig mvtConfig, NetworkConnectionStatus networkStatus, MvtConfigValueCache mvtConfigValueCache, CardContext cardContext,
                                     ImageLazyLoadingSetting imageLazyLoading, LargePartySearch largePartySearch) {
        super(searchResultPageRouter, new ResourceResolver(searchResultPageRouter.getContext(), AbTestSettings.getInstance()), mvtConfigValueCache, largePartySearch, imageLazyLoading);
        this.searchModel = searchModel;
        this.tracker = tracker;
        this.networkStatus = networkStatus;
        dialUpFreeCancellation = (MvtConfigValue) mvtConfig.getConfigValue(MvtFeature.DIAL_UP_FREE_CANCELLATION_ON_SRP);
        this.cardContext = cardContext;
        this.privateHostBadging = mvtConfig.isFeatureEnabled(MvtFeature.PRIVATE_HOST_BADGING);
        // Registering on the router's lifecycle makes ON_PAUSE call stopMinicardAnimation, which
        // flushes a pending shortlist add.
        searchResultPageRouter.getLifecycle().addObserver(this);
    }

    private void handleShortlistToggle(final View imageView) {
        // A new save marks the hotel as saved at once and starts the shortlist animation; its add
        // tracking waits for reportPendingShortlist.
        if (!isShortlistSaved() && canShortlist()) {
            setShortlistSaved(Hotel.ShortlistSavedState.SAVED);
            shortlistPending = true;
            router.animateShortlist(imageView, currentOffer.getHotel().getImageUrl(), this);
        } else {
            // In this branch only tracking is sent: a removal for a saved hotel, or an addition
            // for an unsaved one that canShortlist turned down.
            if (isShortlistSaved()) {
                tracker.removeFromShortlist(context, currentOffer.getHotel(), searchModel, getTrackingData());
            } else {
                tracker.addToShortlist(context, currentOffer.getHotel(), searchModel, getTrackingData());
            }
        }
    }

    private boolean isShortlistSaved() {
        return Hotel.ShortlistSavedState.SAVED == currentOffer.getHotel().getSavedState();
    }

    public void setDestinationId(Long destinationId) {
        searchModel.getDestinationData().setDestinationId(destinationId);
    }

    public void trackImpression() {
        // Sends nothing when there is no offer, the offer is not sponsored, or the sponsor has no
        // impression URL.
        Optional.ofNullable(getOffer())
                .map(SearchResultOffer::getSponsored)
                .map(Sponsored::getImpressionTrackingUrl)
                .ifPresent(tracker::sendImpressionTracking);
    }

    public boolean isVip() {
        return isVipBadge(getBadgeType());
    }

    private boolean isVipBadge(BadgeType badgeType) {
        // NONE and every other non-VIP type give false.
        return BadgeType.VIP_BASIC == badgeType || BadgeType.VIP_SILVER == badgeType || BadgeType.VIP_GOLD == badgeType;
    }

    public BadgeType getBadgeType() {
        return badgeType;
    }

    public boolean isVipSilverOrGold() {
        BadgeType badgeType = getBadgeType();
        return BadgeType.VIP_SILVER == badgeType || BadgeType.VIP_GOLD == badgeType;
    }

    @Override
    public void bindCard(SearchResultOffer offer) {
        super.bindCard(offer);
        // A missing hotel, badge or badge type falls back to NONE, so badgeType is never null
        // after binding.
        badgeType = Optional.ofNullable(offer.getHotel())
                .map(Hotel::getHotelBadge)
                .map(HotelBadge::getBadgeType)
                .orElse(BadgeType.NONE);

        hostType = Optional.ofNullable(offer.getHotel())
                .map(Hotel::getHostType)
                .orElse(null);

        // valueOf by name needs a BadgeStyle constant for every BadgeType name, NONE included; a
        // name with no match throws IllegalArgumentException.
        BadgeStyle color = BadgeStyle.valueOf(getBadgeType().name());
        badgeColor = ContextCompat.getColor(context, color.getColorRes());
        // Example: VIP_GOLD with a label keeps that label, VIP_GOLD without one gives "", and
        // VIP_BASIC gives "". The hotel cannot be null here, because a silver or gold type could
        // only come from it.
        badgeLabel = isVipSilverOrGold() ? Optional.ofNullable(offer.getHotel().getHotelBadge())
                .map(HotelBadge::getLabel)
                .orElse("") : "";
        color.getIconRes();
    }

    @Override
    public void reportPendingShortlist(Context context) {
        // Sends the deferred add at most once per tap: the flag is cleared after tracking, so a
        // second call does nothing.
        if (shortlistPending) {
            tracker.addToShortlist(context, currentOffer.getHotel(), searchModel, getTrackingData());
            shortlistPending = false;
        }
    }

    public String getHostType() {
        return hostType;
    }

    public MvtConfigValue getDialUpFreeCancellation() {
        return dialUpFreeCancellation;
    }

    public int getBadgeColor() {
        return badgeColor;
    }

    public CardContext getCardContext() {
        return cardContext;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopMinicardAnimation() {
        reportPendingShortlist(context);
    }

    public boolean isPrivateHostBadgeVisible() {
        // Visible only when the offer has a non-empty host type and private host badging was on
        // when the card was built.
        return CollectionUtils.isNotEmpty(hostType) && privateHostBadging;
    }

    private void handleCardClick(boolean isCardMinimalized) {
        // The join point carries this instance and the boxed flag, and it is passed to the
        // property-owner and large-party aspects below.
        JoinPoint joinPoint = Factory.makeJP(handleCardClickJoinPoint, this, this, Conversions.booleanObject(isCardMinimalized));

        // Sponsored offers report their click URL whether the click expands the card or opens the
        // details.
        if(CollectionUtils.isNotNull(getOffer().getSponsored())) {
            tracker.sendClickTracking((getOffer().getSponsored().getClickTrackingUrl()));
        }

        // A minimized card first expands to full display; only a click on a card that is not
        // minimized opens the hotel details.
        if(isCardMinimalized) {
            setDisplayState(CardDisplayState.DISPLAYED_FULL);
        } else {
            router.openHotelDetails(currentOffer.getHotel(), getDetailsParams());
        }

        // These reports run after the expand or the navigation, so an exception there skips all of
        // them.
        SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTracking();
        SearchResultPageOmnitureAspect.aspectOf().reportHotelCardClicked(this, isCardMinimalized);
        SearchResultPageOmnitureAspect.aspectOf().reportVrboProgressFromSrpToPdp(this);
        SRPPropertyOwnerInformationAspect.aspectOf().sendIntlidWithPropertyOwnerInformation(joinPoint);
        SRPLargePartySearchAspect.aspectOf().reportPdpWithAlternativeAvailabilityFromSrp(joinPoint);
    }

    public boolean isNoCCEnabled() {
        return currentOffer.getHotel().isNoCCEnabled();
    }

    public String getBadgeLabel() {
        return badgeLabel;
    }

    public void onHotelCardClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(hotelCardClickJoinPoint, this, this, view);
        try {
            // A card counts as minimized only in DISPLAYED_MINIMIZED; any other state leads to the
            // details page.
            handleCardClick(getDisplayState().equals(CardDisplayState.DISPLAYED_MINIMIZED));
        } finally {
            SearchResultPageHaitpAspect.aspectOf().reportHotelLinkClick(joinPoint);
        }

    }

    public void onHotelImageClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(heroImageClickJoinPoint, this, this, view);
        try {
            // Same handling as a card click; only the Haitp report in the finally block differs.
            handleCardClick(getDisplayState().equals(CardDisplayState.DISPLAYED_MINIMIZED));
        } finally {
            SearchResultPageHaitpAspect.aspectOf().reportHeroImageClick(joinPoint);
        }

    }

    public void onCardTapped(View view) {
        // While offline, a tap only shows the offline message and leaves the shortlist state
        // unchanged.
        if (networkStatus.isConnected()) {
            handleShortlistToggle(view);
        } else {
            router.showOfflineMessage();
        }
    }

}
