/*
 * Sends a sign-in tap event through a HomePageOmnitureReporter. One instance is built when the
 * class loads and is fetched with aspectOf(). Its omnitureReporter field must be set, for example
 * through inject(MarketingCampaignOmnitureComponent), before reportSignInTapped runs, or the
 * getter throws. Unlike the home-page speed and search aspects, it does not extend
 * HomePageBaseAspect.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.MarketingCampaignOmnitureComponent;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class MarketingCampaignOmnitureAspect {
    public static MarketingCampaignOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public HomePageOmnitureReporter omnitureReporter;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new MarketingCampaignOmnitureAspect();
    }

    /**
     * Returns the class-load instance, or throws NoAspectBoundException with any saved
     * construction failure as the cause.
     */
    public static MarketingCampaignOmnitureAspect aspectOf() {
        MarketingCampaignOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when inject has not
     * run.
     */
    public final HomePageOmnitureReporter getOmnitureReporter() {
        HomePageOmnitureReporter homePageOmnitureReporter = this.omnitureReporter;
        if (homePageOmnitureReporter != null) {
            return homePageOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    /**
     * Rejects a null component before handing this instance over for field injection.
     */
    public final void inject(MarketingCampaignOmnitureComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.injectMarketingCampaignOmnitureAspect(this);
    }

    /**
     * Makes one tracking call per invocation, with no flag or state check.
     */
    public final void reportSignInTapped() {
        getOmnitureReporter().trackSignInTapped();
    }
}
