/*
 * Reports when the strikethrough price tooltip is displayed, opened and closed, each only when
 * strikethroughPriceToolTip reports itself enabled. onPdeLoaded looks for legal text about
 * strikethrough prices in the hotel details response and reports the tooltip as displayed when
 * that text exists. The open and close handlers report with the PDP page value. Either of two
 * components can inject the shared instance, and both fields must be set before any handler runs.
 */
package com.norbevia.android.aspect.pdp;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norbevia.android.di.component.pdp.AllRoomsComponent;
import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.logic.reporting.omniture.TooltipOmnitureReporter;

import org.aspectj.lang.NoAspectBoundException;

public final class PdpStrikethroughPriceToolTipAspect extends AspectBase {

    public static PdpStrikethroughPriceToolTipAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpStrikethroughPriceToolTipAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpStrikethroughPriceToolTipAspect(); } public StrikethroughPriceToolTip strikethroughPriceToolTip;
    public TooltipOmnitureReporter omnitureReporter;

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void injectAllRoomsActivity(AllRoomsComponent allRoomsComponent) {
        allRoomsComponent.inject(this);
    }

    public void onPdeLoaded(HotelDetailsResponse hotelDetailsResponse) {
        // Walks the response chain one link at a time; any null link, such as missing
        // miscellaneous data, gives null instead of throwing.
        final String legalInfoStrikethroughPrices = (hotelDetailsResponse.getPropertyDetailsResponse() == null || hotelDetailsResponse.getPropertyDetailsResponse().getData() == null || hotelDetailsResponse.getPropertyDetailsResponse().getData().getBody() == null
                || hotelDetailsResponse.getPropertyDetailsResponse().getData().getBody().getMiscellaneous() == null)
                ? null : hotelDetailsResponse.getPropertyDetailsResponse().getData().getBody().getMiscellaneous().getLegalInfoForStrikethroughPrices();

        // TextUtils.isEmpty is true for both null and "", so missing or empty legal text reports
        // nothing.
        if (!TextUtils.isEmpty(legalInfoStrikethroughPrices)) {
            reportStrikethroughToolTip();
        }
    }

    public void onLegalPriceToolTipClosed(DialogInterface dialog) {
        // Whether a close is reported depends only on the enabled flag, and the report always uses
        // Page.PDP.
        if (strikethroughPriceToolTip.isEnabled()) {
            omnitureReporter.reportToolTipClosed(StrikethroughPriceToolTip.Page.PDP);
        }
    }

    public void onLegalPriceToolTipOpened(String text) {
        // The opened report follows the same rule: it is gated by the enabled flag alone and sent
        // with Page.PDP.
        if (strikethroughPriceToolTip.isEnabled()) {
            omnitureReporter.reportToolTipOpened(StrikethroughPriceToolTip.Page.PDP);
        }
    }

    private void reportStrikethroughToolTip() {
        if (strikethroughPriceToolTip.isEnabled()) {
            // The displayed report carries the tooltip's own tracking value instead of a page
            // constant.
            omnitureReporter.reportToolTipDisplayed(strikethroughPriceToolTip.getTrackingValue());
        }
    }

    public TooltipOmnitureReporter getOmnitureReporter() {
        return omnitureReporter;
    }

    public StrikethroughPriceToolTip getStrikethroughPriceToolTip() {
        return strikethroughPriceToolTip;
    }
}
