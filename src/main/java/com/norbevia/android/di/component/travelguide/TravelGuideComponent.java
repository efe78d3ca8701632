package com.norbevia.android.di.component.travelguide;

import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;

/**
 * What a travel guide module's component gives the travel guide card's tracking aspect: the home
 * page reporter it reports the module and its card clicks to.
 */
public interface TravelGuideComponent {

    void inject(TravelGuideCardOmnitureAspect aspect);
}
