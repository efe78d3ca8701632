/*
 * Reports whether the dual-price test is enabled, but only for property-details responses that
 * carry a total price per stay. trackDualPriceDisplay walks the response down to the featured
 * price text and treats any missing level as empty. On non-empty text it sends 1 or 0, taken from
 * the injected MvtHelper, to the injected reporter. The singleton instance is created in the
 * static initializer, and inject must be called on it first so both fields are set.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.FeaturedPrice;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;

import core.app.android.injection.component.pdp.PdpComponent;
import core.app.android.logic.mvt.MvtHelper;
import core.app.android.logic.analytics.omniture.DualPriceOmnitureReporter;
import core.app.android.logic.model.HotelDetailsResponse;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class PdpDualPriceDisplayAspect extends PdpAspectBase {

    public static PdpDualPriceDisplayAspect INSTANCE;
    private static Throwable initError;

    @Inject
    public DualPriceOmnitureReporter omnitureReporter;
    @Inject
    public MvtHelper mvtHelper;

    public final void trackDualPriceDisplay(HotelDetailsResponse hotelDetailsResponse) {
        Intrinsics.checkParameterIsNotNull(hotelDetailsResponse, "hotelDetailsResponse");
        PropertyDetailsResponse response = hotelDetailsResponse.getPropertyDetailsResponse();
        Data data;
        Body body;
        PropertyDescription propertyDescription;
        FeaturedPrice featuredPrice;
        CharSequence priceText;

        // Each assignment runs only if the one before gave non-null, so a missing data, body,
        // description, featured price or price text all fall back to empty and suppress the
        // report.
        if (response == null || (data = response.getData()) == null || (body = data.getBody()) == null
                || (propertyDescription = body.getPropertyDescription()) == null
                || (featuredPrice = propertyDescription.getFeaturedPrice()) == null
                || (priceText = featuredPrice.getTotalPricePerStay()) == null) {
            priceText = "";
        }
        // For example a price text of "$120" has length 4, so a report is sent: 1 if the test is
        // enabled, else 0. Empty text sends nothing and never consults the helper.
        if (priceText.length() > 0) {
            MvtHelper helper = mvtHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mvtHelper");
            }
            int dualPriceEnabled = helper.isEnabled() ? 1 : 0;
            DualPriceOmnitureReporter reporter = omnitureReporter;
            if (reporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
            }
            reporter.reportDualPrice(dualPriceEnabled);
        }
    }

    private static void createInstance() {
        INSTANCE = new PdpDualPriceDisplayAspect();
    }

    public static PdpDualPriceDisplayAspect getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpDualPriceDisplayAspect", initError);
        }
        return INSTANCE;
    }

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            // Kept so that getInstance can report why the singleton is missing
            initError = e;
        }
    }

    public final void inject(PdpComponent pdpComponent) {
        Intrinsics.checkParameterIsNotNull(pdpComponent, "pdpComponent");
        pdpComponent.inject(this);
    }
}
