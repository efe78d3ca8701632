/*
 * Singleton home page aspect that passes phone-icon taps and sign-in errors on to an injected
 * CallUsPresenter. The instance is built when the class initializes and handed out by aspectOf. A
 * HomePageComponent has to call inject before either report method, because the getter throws
 * UninitializedPropertyAccessException while the field is null.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageGeneralOmnitureAspect extends HomePageBaseAspect {
	public static HomePageGeneralOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Records any throwable from creating the instance; aspectOf uses it as the cause of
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
		ajc$perSingletonInstance = new HomePageGeneralOmnitureAspect();
	}

	public static HomePageGeneralOmnitureAspect aspectOf() {
		HomePageGeneralOmnitureAspect homePageGeneralOmnitureAspect = ajc$perSingletonInstance;
		if (homePageGeneralOmnitureAspect != null) {
			return homePageGeneralOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageGeneralOmnitureAspect", ajc$initFailureCause);
	}

	public CallUsPresenter generalOmnitureReporter;

	public final CallUsPresenter getGeneralOmnitureReporter() {
		CallUsPresenter callUsPresenter = this.generalOmnitureReporter;
		if (callUsPresenter != null) {
			return callUsPresenter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("generalOmnitureReporter");
		throw null;
	}

	/**
	 * The component is checked for null first, and the resulting error message calls it component.
	 */
	public final void inject(HomePageComponent homePageComponent) {
		Intrinsics.checkNotNullParameter(homePageComponent, "component");
		homePageComponent.inject(this);
	}

	public final void reportOnPhoneIconTapped() {
		getGeneralOmnitureReporter().reportPhoneIconTapped();
	}

	public final void reportOnSignInError() {
		getGeneralOmnitureReporter().reportSignInError();
	}
}
