/*
 * Reports to analytics when hotel details that carry a deal have loaded, passing along the current
 * value of the REMOVE_SPECIAL_DEAL_COPY setting. One shared instance is created when the class
 * loads and is fetched through aspectOf. inject must run on it before onPdeLoaded, because that
 * method reads both injected fields.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.deal.DealAppearanceChecker;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;
import com.norbevia.android.di.component.pdp.PdpComponent;

import org.aspectj.lang.NoAspectBoundException;

import javax.inject.Inject;

public final class PdpDealAppearanceReportAspect extends AspectBase {

    /**
     * One checker per instance, and with the single shared instance one for the whole process; its
     * hasDeal result alone decides whether anything is reported.
     */
    private final DealAppearanceChecker logic = new DealAppearanceChecker();

            @Inject public MvtConfig mvtConfig;
            @Inject public OmnitureReporter omnitureReporter;

    public static PdpDealAppearanceReportAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpDealAppearanceReportAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    private static void initSingletonInstance() {
        ajc$perSingletonInstance = new PdpDealAppearanceReportAspect();
    }

    /**
     * Class loading builds the shared instance. If construction throws, the Throwable is kept in
     * initFailureCause, and aspectOf later throws NoAspectBoundException carrying it.
     */
    public static PdpDealAppearanceReportAspect ajc$perSingletonInstance;  static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void onPdeLoaded(HotelDetailsResponse hotelDetailsResponse) {
        // The setting is read before the deal check, so it is fetched on every load even when
        // nothing is reported.
        MvtConfigValue removeSpecialDealCopyConfig = (MvtConfigValue) mvtConfig.getSettings(MvtFeature.REMOVE_SPECIAL_DEAL_COPY);
        if (logic.hasDeal(hotelDetailsResponse)) {
            omnitureReporter.reportDealAppearance(removeSpecialDealCopyConfig.getValue());
        }
    }

    public MvtConfig getMvtConfig() {
        return mvtConfig;
    }

    public OmnitureReporter getOmnitureReporter() {
        return omnitureReporter;
    }
}
