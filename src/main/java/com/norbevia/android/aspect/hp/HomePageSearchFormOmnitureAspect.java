/*
 * Singleton home page aspect that passes search bar taps and the SQM intlid report on to an
 * injected SearchFormOmnitureReporter. The instance is built by the static initializer and handed
 * out by aspectOf, which throws NoAspectBoundException with the stored cause if building failed. A
 * HomePageComponent must call inject before either report, or the getter throws
 * UninitializedPropertyAccessException.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.omniture.reporter.SearchFormOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageSearchFormOmnitureAspect extends HomePageBaseAspect {
	public static HomePageSearchFormOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Set only when the static initializer failed, and used as the cause in aspectOf.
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

	public SearchFormOmnitureReporter searchFormOmnitureReporter;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new HomePageSearchFormOmnitureAspect();
	}

	public static HomePageSearchFormOmnitureAspect aspectOf() {
		HomePageSearchFormOmnitureAspect homePageSearchFormOmnitureAspect = ajc$perSingletonInstance;
		if (homePageSearchFormOmnitureAspect != null) {
			return homePageSearchFormOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageSearchFormOmnitureAspect", ajc$initFailureCause);
	}

	public final SearchFormOmnitureReporter getSearchFormOmnitureReporter() {
		SearchFormOmnitureReporter searchFormOmnitureReporter = this.searchFormOmnitureReporter;
		if (searchFormOmnitureReporter != null) {
			return searchFormOmnitureReporter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("searchFormOmnitureReporter");
		throw null;
	}

	/**
	 * The null check runs before the component fills the reporter field.
	 */
	public final void inject(HomePageComponent homePageComponent) {
		Intrinsics.checkNotNullParameter(homePageComponent, "component");
		homePageComponent.inject(this);
	}

	public final void reportOnSearchBarTapped() {
		getSearchFormOmnitureReporter().reportSearchBarTapped();
	}

	/**
	 * The reporter call receives no arguments from this aspect.
	 */
	public final void reportSQMIntlid() {
		getSearchFormOmnitureReporter().reportSqmIntlid();
	}
}
