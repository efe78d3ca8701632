/*
 * AspectJ singleton aspect that reports bottom-navigation selections through an injected
 * NavBarOmnitureReporter. The instance is built when the class is initialized. The reporter comes
 * from the app-wide component via injectApplicationComponent, which must run before
 * reportNavItemSelected.
 */
package com.norbevia.android.aspect.navbar;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponentProvider;
import com.norbevia.android.logic.omniture.reporter.NavBarOmnitureReporter;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public class NavBarOmnitureAspect {
    public static NavBarOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    @Inject
    public NavBarOmnitureReporter omnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The error is kept so that aspectOf() can expose it when the instance is missing.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NavBarOmnitureAspect();
    }

    public static NavBarOmnitureAspect aspectOf() {
        NavBarOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.navbar.NavBarOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void injectApplicationComponent() {
        AppComponentProvider.INSTANCE.getAppComponent().inject(this);
    }

    public void reportNavItemSelected(int navId) {
        // Only the More button is excluded: a navId equal to R.id.navigation_more_button produces
        // no report, and any other id calls reportNavItemSelected.
        if (navId != R.id.navigation_more_button) {
            omnitureReporter.reportNavItemSelected();
        }
    }
}
