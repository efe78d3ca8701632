/*
 * Sends analytics events for the new app downloader module. For taps and impressions it checks two
 * feature flags read from MvtConfig. In every tap method, the US-only flag is checked first and
 * wins when both flags are on. The home flag applies only when US-only is off. With neither flag
 * on, these methods send nothing. The intlid CTA methods and reportTargetAudience skip the flags
 * entirely. Both mvtConfig and omnitureReporter must be set, for example through inject, before
 * any report method runs, since their getters throw while the fields are null.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.NewAppDownloaderComponentBuilder;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.omniture.reporter.NewAppDownloaderOmnitureReporter;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewAppDownloaderViewModel;
import com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderSignInState;
import com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderState;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class NewAppDownloaderAspect {
    public static NewAppDownloaderAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public MvtConfig mvtConfig;

    public NewAppDownloaderOmnitureReporter omnitureReporter;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NewAppDownloaderAspect();
    }

    /**
     * Returns the class-load instance, or throws NoAspectBoundException with the saved
     * construction failure, if any.
     */
    public static NewAppDownloaderAspect aspectOf() {
        NewAppDownloaderAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.hp.NewAppDownloaderAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Throws, rather than returning null, while mvtConfig has not been injected. This getter is
     * called on every flag check.
     */
    public final MvtConfig getMvtConfig() {
        MvtConfig config = this.mvtConfig;
        if (config != null) {
            return config;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
        throw null;
    }

    public final NewAppDownloaderOmnitureReporter getOmnitureReporter() {
        NewAppDownloaderOmnitureReporter newAppDownloaderOmnitureReporter = this.omnitureReporter;
        if (newAppDownloaderOmnitureReporter != null) {
            return newAppDownloaderOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    /**
     * Rejects a null builder, then passes this instance to it so both fields can be filled.
     */
    public final void inject(NewAppDownloaderComponentBuilder component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.injectNewAppDownloaderAspect(this);
    }

    /**
     * Worked cases: with both flags on, only trackCopyCodeUsOnly is sent. With US-only off and
     * home on, trackCopyCodeHome is sent. With both off, nothing is sent. The dismiss,
     * find-your-stay and terms methods follow the same order.
     */
    public final void reportCopyCodeTapped() {
        if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false)) {
            getOmnitureReporter().trackCopyCodeUsOnly();
        } else if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) {
            getOmnitureReporter().trackCopyCodeHome();
        }
    }

    /**
     * Sent regardless of either feature flag.
     */
    public final void reportCreateAccountCTAIntlid() {
        getOmnitureReporter().trackCreateAccountCtaIntlid();
    }

    public final void reportDismissTapped() {
        if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false)) {
            getOmnitureReporter().trackDismissUsOnly();
        } else if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) {
            getOmnitureReporter().trackDismissHome();
        }
    }

    public final void reportFindYourStayTapped() {
        if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false)) {
            getOmnitureReporter().trackFindYourStayUsOnly();
        } else if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) {
            getOmnitureReporter().trackFindYourStayHome();
        }
    }

    /**
     * The view model's state is read before the flags are checked, so a null view model fails the
     * check even when both flags are off.
     */
    public final void reportImpression(NewAppDownloaderViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        NewAppDownloaderState state = viewModel.getState();
        // Either flag is enough here, and both flags lead to the same impression events, unlike
        // the tap methods.
        if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false) || getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) {
            if (state.isDisplayed()) {
                getOmnitureReporter().trackImpression();
                NewAppDownloaderSignInState userState = state.getUserState();
                // A null user state would make this enum switch throw NullPointerException. Any
                // state not listed adds no event between the general and the complete impression.
                switch (userState) {
                    case SIGNED_OUT:
                        getOmnitureReporter().trackImpressionSignedOut();
                        break;
                    case SIGNED_IN_ELIGIBLE:
                        getOmnitureReporter().trackImpressionSignedInEligible();
                        break;
                    case SIGNED_IN_NOT_ELIGIBLE:
                        getOmnitureReporter().trackImpressionSignedInNotEligible();
                        break;
                    default:
                        break;
                }
                // A displayed module therefore sends trackImpression, then at most one
                // sign-in-state event, then trackImpressionComplete, always in that order.
                getOmnitureReporter().trackImpressionComplete();
            }
        }
    }

    public final void reportSignInCTAIntlid() {
        getOmnitureReporter().trackSignInCtaIntlid();
    }

    /**
     * Needs no flag and no view model, only the state object passed in.
     */
    public final void reportTargetAudience(NewAppDownloaderState viewDto) {
        Intrinsics.checkNotNullParameter(viewDto, "viewDto");
        // Worked cases: displayed and SIGNED_OUT is tracked, displayed and SIGNED_IN_NOT_ELIGIBLE
        // is not, and any state that is not displayed is not. A null user state passes the
        // inequality test.
        if (viewDto.isDisplayed() && viewDto.getUserState() != NewAppDownloaderSignInState.SIGNED_IN_NOT_ELIGIBLE) {
            getOmnitureReporter().trackTargetAudience();
        }
    }

    public final void reportTermsAndConditionsTapped() {
        if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false)) {
            getOmnitureReporter().trackTermsAndConditionsUsOnly();
        } else if (getMvtConfig().isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false)) {
            getOmnitureReporter().trackTermsAndConditionsHome();
        }
    }
}
