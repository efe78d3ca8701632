/*
 * Singleton home page aspect that forwards reservation module events to an injected
 * HomePageOmnitureReporter: visibility, clicks, discards, calling the hotel, directions and the
 * taxi card. The instance is made in the static initializer and returned by aspectOf. inject from
 * a HomePageComponent has to run before any report, since getOmnitureReporter throws
 * UninitializedPropertyAccessException while the field is null. Only reportOnShowTaxiCard chooses
 * between two reporter calls; every other method makes exactly one.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageReservationModulesOmnitureAspect extends HomePageBaseAspect {
	public static HomePageReservationModulesOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Holds the failure from creating the instance, so aspectOf can chain it into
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

	public HomePageOmnitureReporter omnitureReporter;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new HomePageReservationModulesOmnitureAspect();
	}

	public static HomePageReservationModulesOmnitureAspect aspectOf() {
		HomePageReservationModulesOmnitureAspect homePageReservationModulesOmnitureAspect = ajc$perSingletonInstance;
		if (homePageReservationModulesOmnitureAspect != null) {
			return homePageReservationModulesOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect", ajc$initFailureCause);
	}

	public final HomePageOmnitureReporter getOmnitureReporter() {
		HomePageOmnitureReporter homePageOmnitureReporter = this.omnitureReporter;
		if (homePageOmnitureReporter != null) {
			return homePageOmnitureReporter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
		throw null;
	}

	/**
	 * The component is null-checked first, and the check's message uses the name component.
	 */
	public final void inject(HomePageComponent homePageComponent) {
		Intrinsics.checkNotNullParameter(homePageComponent, "component");
		homePageComponent.inject(this);
	}

	public final void reportOnCompletedReservationsClicked() {
		getOmnitureReporter().reportCompletedReservationsClicked();
	}

	public final void reportOnCompletedReservationsModuleVisible() {
		getOmnitureReporter().reportCompletedReservationsModuleVisible();
	}

	public final void reportOnCurrentReservationCallHotel() {
		getOmnitureReporter().reportCurrentReservationCallHotel();
	}

	public final void reportOnCurrentReservationClicked() {
		getOmnitureReporter().reportCurrentReservationClicked();
	}

	public final void reportOnCurrentReservationModuleVisible() {
		getOmnitureReporter().reportCurrentReservationModuleVisible();
	}

	public final void reportOnDiscardCompletedReservationsModule() {
		getOmnitureReporter().reportDiscardCompletedReservationsModule();
	}

	public final void reportOnDiscardCurrentReservationModule() {
		getOmnitureReporter().reportDiscardCurrentReservationModule();
	}

	/**
	 * The trailing Report in this method's name is not part of the reporter method it calls.
	 */
	public final void reportOnDiscardUpcomingReservationsModuleReport() {
		getOmnitureReporter().reportDiscardUpcomingReservationsModule();
	}

	public final void reportOnGetDirections() {
		getOmnitureReporter().reportGetDirections();
	}

	/**
	 * Example: with false, the reporter receives reportCurrentReservationClicked, the same call
	 * that reportOnCurrentReservationClicked makes. With true, it receives reportShowTaxiCard.
	 */
	public final void reportOnShowTaxiCard(boolean isTaxiCardShownOnMvt) {
		// without the taxi card the tap counts as a current reservation click
		if (!isTaxiCardShownOnMvt) {
			getOmnitureReporter().reportCurrentReservationClicked();
		} else {
			getOmnitureReporter().reportShowTaxiCard();
		}
	}

	public final void reportOnUpcomingReservationsClicked() {
		getOmnitureReporter().reportUpcomingReservationsClicked();
	}

	public final void reportOnUpcomingReservationsModuleVisible() {
		getOmnitureReporter().reportUpcomingReservationsModuleVisible();
	}
}
