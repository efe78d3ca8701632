package com.norbevia.android.di.component.pdp;

import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;

/**
 * Gives the aspects of the property's all-rooms page what they report through.
 */
public interface AllRoomsComponent {

    void inject(PdpSpeedReportingAspect aspect);

    void inject(PdpStrikethroughPriceToolTipAspect aspect);

    void inject(PropertyDetailsPageOmnitureAspect aspect);
}
