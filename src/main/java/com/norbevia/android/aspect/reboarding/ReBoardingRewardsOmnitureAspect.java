/*
 * AspectJ singleton aspect that sends the same four events, page view, skip, sign up and sign in,
 * to one of two injected reporters. The public isOnboarding flag chooses between them. Both
 * reporters come from injectAspect(component), which must run before any report method, because
 * the chosen reporter would otherwise be null. The one shared instance keeps a single flag, so
 * setting isOnboarding changes where every later event goes.
 */
package com.norbevia.android.aspect.reboarding;

import com.norbevia.android.di.component.ReBoardingRewardsComponent;
import com.norbevia.android.logic.omniture.reporter.ReBoardingOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.OnBoardingOmnitureReporter;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public final class ReBoardingRewardsOmnitureAspect {
    public static ReBoardingRewardsOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    @Inject
    public ReBoardingOmnitureReporter reBoardingOmnitureReporter;

    @Inject
    public OnBoardingOmnitureReporter onBoardingOmnitureReporter;

    /**
     * Defaults to false, so until someone sets it every event goes to reBoardingOmnitureReporter.
     * For example, calling reportSkip() on a fresh instance calls
     * reBoardingOmnitureReporter.reportSkip().
     */
    public boolean isOnboarding;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // Storing the failure keeps class loading alive; aspectOf() then throws
            // NoAspectBoundException with this cause.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ReBoardingRewardsOmnitureAspect();
    }

    public static ReBoardingRewardsOmnitureAspect aspectOf() {
        ReBoardingRewardsOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.reboarding.ReBoardingRewardsOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final void onBoardingReBoardingPageReport() {
        // The flag is read at call time, not cached, so a change to isOnboarding takes effect on
        // the next report.
        if (isOnboarding) {
            onBoardingOmnitureReporter.reportPageView();
        } else {
            reBoardingOmnitureReporter.reportPageView();
        }
    }

    public final void injectAspect(ReBoardingRewardsComponent component) {
        component.inject(this);
    }

    public final void reportSkip() {
        if (isOnboarding) {
            onBoardingOmnitureReporter.reportSkip();
        } else {
            reBoardingOmnitureReporter.reportSkip();
        }
    }

    public final void reportSignUp() {
        if (isOnboarding) {
            onBoardingOmnitureReporter.reportSignUp();
        } else {
            reBoardingOmnitureReporter.reportSignUp();
        }
    }

    public final void reportSignIn() {
        if (isOnboarding) {
            onBoardingOmnitureReporter.reportSignIn();
        } else {
            reBoardingOmnitureReporter.reportSignIn();
        }
    }
}
