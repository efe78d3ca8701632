/*
 * Declares one inject overload for each of the property details page's ten aspects. Each aspect
 * can then get its reporters and settings from whichever component implements this interface, such
 * as the one PdpActivityComponent's initializer returns.
 */
package com.norbevia.android.di.component.pdp;

import com.norbevia.android.aspect.pdp.PDPHeroCardAspect;
import com.norbevia.android.aspect.pdp.PdpDealAppearanceReportAspect;
import com.norbevia.android.aspect.pdp.PdpEditSearchAspect;
import com.norbevia.android.aspect.pdp.PdpHeroCardGalleryHaitpAspect;
import com.norbevia.android.aspect.pdp.PdpSeeAllCtaAspect;
import com.norbevia.android.aspect.pdp.PdpShortlistAspect;
import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect;

/**
 * Gives the property details page's aspects what they report through.
 */
public interface PdpComponent {

    /**
     * Overloads are picked by the argument's static type, so callers must pass the aspect as its
     * own class.
     */
    void inject(AllInPricingOmnitureAspect aspect);

    void inject(PDPHeroCardAspect aspect);

    void inject(PdpDealAppearanceReportAspect aspect);

    void inject(PdpEditSearchAspect aspect);

    void inject(PdpHeroCardGalleryHaitpAspect aspect);

    void inject(PdpSeeAllCtaAspect aspect);

    void inject(PdpShortlistAspect aspect);

    void inject(PdpSpeedReportingAspect aspect);

    void inject(PdpStrikethroughPriceToolTipAspect aspect);

    void inject(PropertyDetailsPageOmnitureAspect aspect);
}
