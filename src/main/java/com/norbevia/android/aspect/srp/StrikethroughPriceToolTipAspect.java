/*
 * Reports strikethrough-price tooltip events to an Omniture reporter, but only when the injected
 * StrikethroughPriceToolTip says the feature is enabled. One instance is created when the class
 * loads and is fetched through aspectOf. Its two dependencies are filled in by inject with an
 * SrpComponent. That call must come before any open, close or display report, because each of them
 * reads strikethroughPriceToolTip. The display event is sent from favourites or search-result
 * lists only when at least one hotel carries non-empty strikethrough legal info.
 */
package com.norbevia.android.aspect.srp;

import android.content.DialogInterface;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.availability.model.AvailabilityHotel;
import com.norbevia.android.logic.api.availability.model.AvailabilityPrice;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;
import com.norbevia.android.logic.reporting.omniture.TooltipOmnitureReporter;
import com.norbevia.android.presentation.search.result.router.SearchResultRouter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public final class StrikethroughPriceToolTipAspect extends BaseAspect {

    /**
     * Singleton set by the static initializer; it stays null if construction threw.
     */
    public static StrikethroughPriceToolTipAspect ajc$perSingletonInstance;
    /**
     * Holds the exception from construction so aspectOf can attach it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    @Inject
    public StrikethroughPriceToolTip strikethroughPriceToolTip;
    @Inject
    public TooltipOmnitureReporter omnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The error is kept here instead of failing class loading, and it surfaces later as
            // the cause of the NoAspectBoundException thrown by aspectOf.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new StrikethroughPriceToolTipAspect();
    }

    public static StrikethroughPriceToolTipAspect aspectOf() {
        StrikethroughPriceToolTipAspect aspect = ajc$perSingletonInstance;
        // Null means construction failed in the static block, so callers get
        // NoAspectBoundException instead of a null instance.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.StrikethroughPriceToolTipAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public TooltipOmnitureReporter getOmnitureReporter() {
        return omnitureReporter;
    }

    public StrikethroughPriceToolTip getStrikethroughPriceToolTip() {
        return strikethroughPriceToolTip;
    }

    /**
     * Injects the tooltip dependencies through the search result component.
     */
    public void inject(final SrpComponent srpComponent) {
        srpComponent.inject(this);
    }

    public void onLegalPriceToolTipClosed(final DialogInterface dialog, final SearchResultRouter listener) {
        if (strikethroughPriceToolTip.isEnabled()) {
            // Close events take their page from the router, while open events take it from the
            // Page the caller supplies.
            omnitureReporter.reportToolTipClosed(listener.getTrackingPage());
        }
    }

    public void onLegalPriceToolTipOpened(final String legalInfo, final StrikethroughPriceToolTip.Page page) {
        if (strikethroughPriceToolTip.isEnabled()) {
            omnitureReporter.reportToolTipOpened(page);
        }
    }

    public void reportStrikethroughToolTipOnFavorites(final Map<Long, ? extends AvailabilityHotel> availabilityHotelList) {
        // Reported once when any hotel has legal info for a strikethrough price
        boolean showToolTip = false;

        for (Map.Entry<Long, ? extends AvailabilityHotel> hotel : availabilityHotelList.entrySet()) {
            // A hotel without a price is skipped instead of failing, because price is null-checked
            // before its legal info is read; an empty map sends nothing.
            AvailabilityPrice price = hotel.getValue().getPrice();
            CharSequence legalInfo = price == null ? null : price.getLegalInfoForStrikethroughPrices();
            // Both null and zero-length legal info count as absent; for example, hotels with ""
            // and null leave showToolTip false.
            if (legalInfo != null && legalInfo.length() != 0) {
                showToolTip = true;
                break;
            }
        }

        if (showToolTip) {
            reportStrikethroughToolTip();
        }
    }

    public void reportStrikethroughToolTipOnSrp(final ListingResult listingResult, final List<Hotel> hotelList) {
        // Reported once when any hotel has legal info for a strikethrough price
        boolean showToolTip = false;

        // An empty list leaves showToolTip false, so no display event is sent.
        for (Hotel hotel : hotelList) {
            CharSequence legalInfo = hotel.getLegalInfoForStrikethroughPrices();
            if (legalInfo != null && legalInfo.length() != 0) {
                showToolTip = true;
                break;
            }
        }

        if (showToolTip) {
            reportStrikethroughToolTip();
        }
    }

    private void reportStrikethroughToolTip() {
        // Callers have already found qualifying legal info; this adds the enabled check and sends
        // the tooltip's tracking value.
        if (strikethroughPriceToolTip.isEnabled()) {
            omnitureReporter.reportToolTipDisplayed(strikethroughPriceToolTip.getTrackingValue());
        }
    }
}
