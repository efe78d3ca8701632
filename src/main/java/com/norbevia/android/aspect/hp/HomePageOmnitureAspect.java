/*
 * Singleton home page aspect. It reports page creation through MvtConfig, and page initialization,
 * modules, local-store resets and calendar date choices through HomePageOmnitureReporter. The one
 * instance is created at class initialization and returned by aspectOf, so its fields are shared
 * by every caller. A HomePageComponent must call inject before any report, and
 * reportPageInitialization clears the flag that limits calendar date reports.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;
import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageOmnitureAspect extends HomePageBaseAspect {
	public static HomePageOmnitureAspect ajc$perSingletonInstance;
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

	public MvtConfig mvtConfig;

	/**
	 * Starts false, is cleared by reportPageInitialization, and is set by
	 * reportOnCalendarDateSelected after a report has been sent.
	 */
	private boolean calendarDateSelectedReported;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new HomePageOmnitureAspect();
	}

	public static HomePageOmnitureAspect aspectOf() {
		HomePageOmnitureAspect homePageOmnitureAspect = ajc$perSingletonInstance;
		if (homePageOmnitureAspect != null) {
			return homePageOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageOmnitureAspect", ajc$initFailureCause);
	}

	public final MvtConfig getMvtConfig() {
		MvtConfig mvtConfig = this.mvtConfig;
		if (mvtConfig != null) {
			return mvtConfig;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
		throw null;
	}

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
	 * Example: initialization, then two date selections, then another initialization and one more
	 * selection gives two reports, because the second selection is skipped. The flag is set only
	 * after the reporter call returns, so if the label lookup or the report throws, the next
	 * selection tries again.
	 */
	public final void reportOnCalendarDateSelected(SearchModel searchModel) {
		Intrinsics.checkNotNullParameter(searchModel, "searchModel");
		// reported only once per page initialization
		if (!calendarDateSelectedReported) {
			SearchFormCalendarOpeningAspect.IntlidPageLabels companion = SearchFormCalendarOpeningAspect.Companion;
			String intlidPage = searchModel.getIntlidPage();
			// A null intlidPage fails here with an exception instead of being turned into a label.
			Intrinsics.checkNotNullExpressionValue(intlidPage, "searchModel.intlidPage");
			String omnitureLabel = companion.toOmnitureLabel(intlidPage);
			getOmnitureReporter().reportCalendarDateSelected(omnitureLabel);
			calendarDateSelectedReported = true;
		}
	}

	public final void reportOnReportModules() {
		getOmnitureReporter().reportModules();
	}

	public final void reportOnResetLocalStore() {
		getOmnitureReporter().reportResetLocalStore();
	}

	/**
	 * Does not touch the calendar flag; only reportPageInitialization clears it.
	 */
	public final void reportPageCreation() {
		getMvtConfig().reportFeatureFlag(FeatureFlag.AA_TEST_HOMEPAGE, true);
	}

	public final void reportPageInitialization() {
		calendarDateSelectedReported = false;
		getOmnitureReporter().reportPageInitialization();
	}
}
