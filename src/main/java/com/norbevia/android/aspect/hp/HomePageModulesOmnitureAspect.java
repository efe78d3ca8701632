/*
 * Singleton home page aspect with one method per visibility, click or discard event of the home
 * page modules. Each method forwards unchanged to the matching HomePageOmnitureReporter call, with
 * the On dropped from its name. The one instance comes from the static initializer via aspectOf.
 * inject from a HomePageComponent must run first, since every report goes through
 * getOmnitureReporter, which throws UninitializedPropertyAccessException while the field is null.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageModulesOmnitureAspect extends HomePageBaseAspect {
	public static HomePageModulesOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Set only when creating the instance threw; aspectOf passes it on as the cause of
	 * NoAspectBoundException.
	 */
	private static Throwable ajc$initFailureCause;

	static
	{
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new HomePageModulesOmnitureAspect();
	}

	/**
	 * Returns the same instance on every call; it throws only if the static initializer failed to
	 * create it.
	 */
	public static HomePageModulesOmnitureAspect aspectOf() {
		HomePageModulesOmnitureAspect homePageModulesOmnitureAspect = ajc$perSingletonInstance;
		if (homePageModulesOmnitureAspect != null) {
			return homePageModulesOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect", ajc$initFailureCause);
	}

	public HomePageOmnitureReporter omnitureReporter;

	public final HomePageOmnitureReporter getOmnitureReporter() {
		HomePageOmnitureReporter homePageOmnitureReporter = this.omnitureReporter;
		if (homePageOmnitureReporter != null) {
			return homePageOmnitureReporter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
		throw null;
	}

	public final void inject(HomePageComponent homePageComponent) {
		Intrinsics.checkNotNullParameter(homePageComponent, "component");
		homePageComponent.inject(this);
	}

	/**
	 * Each discard event has its own reporter method rather than one call with a module parameter.
	 * Adding a module therefore means adding a method both here and in the reporter.
	 */
	public final void reportOnDiscardHcomRewardsModule() {
		getOmnitureReporter().reportDiscardHcomRewardsModule();
	}

	public final void reportOnDiscardNeedAHotelModule() {
		getOmnitureReporter().reportDiscardNeedAHotelModule();
	}

	public final void reportOnDiscardRecentHotelsModule() {
		getOmnitureReporter().reportDiscardRecentHotelsModule();
	}

	public final void reportOnDiscardRecentSearchesModule() {
		getOmnitureReporter().reportDiscardRecentSearchesModule();
	}

	public final void reportOnDiscardSlimReservationModule() {
		getOmnitureReporter().reportDiscardSlimReservationModule();
	}

	public final void reportOnHcomRewardsModuleClicked() {
		getOmnitureReporter().reportHcomRewardsModuleClicked();
	}

	public final void reportOnHcomRewardsModuleVisible() {
		getOmnitureReporter().reportHcomRewardsModuleVisible();
	}

	public final void reportOnNeedAHotelModuleClicked() {
		getOmnitureReporter().reportNeedAHotelModuleClicked();
	}

	public final void reportOnNeedAHotelModuleVisible() {
		getOmnitureReporter().reportNeedAHotelModuleVisible();
	}

	/**
	 * Recent hotels has only a visibility report and a discard report in this aspect, with no
	 * click report.
	 */
	public final void reportOnRecentHotelsVisible() {
		getOmnitureReporter().reportRecentHotelsVisible();
	}

	public final void reportOnRecentSearchesModuleClicked() {
		getOmnitureReporter().reportRecentSearchesModuleClicked();
	}

	public final void reportOnRecentSearchesModuleVisible() {
		getOmnitureReporter().reportRecentSearchesModuleVisible();
	}

	public final void reportOnSlimReservationModuleClicked() {
		getOmnitureReporter().reportSlimReservationModuleClicked();
	}

	public final void reportOnSlimReservationModuleVisible() {
		getOmnitureReporter().reportSlimReservationModuleVisible();
	}
}
