/*
 * AspectJ singleton aspect that forwards More-page events to an injected MorePageOmnitureReporter.
 * The instance is created in the static initializer. inject(component) has to run before any
 * report method, since omnitureReporter stays null until the component fills it.
 */
package com.norbevia.android.aspect.navbar;

import com.norbevia.android.di.component.MorePageOmnitureComponent;
import com.norbevia.android.logic.omniture.reporter.MorePageOmnitureReporter;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public class MorePageOmnitureAspect {
    public static MorePageOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    @Inject
    MorePageOmnitureReporter omnitureReporter;

    static {
        try {
            // If creating the instance throws, the error is stored rather than rethrown, so the
            // class still loads and aspectOf() reports that error as the cause.
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new MorePageOmnitureAspect();
    }

    public static MorePageOmnitureAspect aspectOf() {
        MorePageOmnitureAspect aspect = ajc$perSingletonInstance;
        // A null instance can only mean static initialization failed, so the saved cause goes into
        // the exception.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.navbar.MorePageOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(MorePageOmnitureComponent component) {
        component.inject(this);
    }

    public void reportNavBarMoreOpened() {
        omnitureReporter.reportMorePageOpened();
    }

    public void reportSignInTapped() {
        omnitureReporter.reportSignInTapped();
    }

    public void reportMoreManagePrivacyTap() {
        omnitureReporter.reportManagePrivacyTap();
    }
}
