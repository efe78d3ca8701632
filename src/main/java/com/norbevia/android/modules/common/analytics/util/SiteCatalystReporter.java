package com.norbevia.android.modules.common.analytics.util;

import com.norbevia.android.modules.common.analytics.AnalyticsTracker;
import com.norbevia.android.modules.common.analytics.report.SiteCatalystReportBuilder;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter;
import com.norbevia.android.modules.common.presenter.base.reporter.ApptimizeReporter;

/**
 * Facade for reporting with specific analytics (site catalyst and apptimize)
 */
public final class SiteCatalystReporter {

	/**
	 * The {@link ApptimizeReporter} used for reporting with our own parameters.
	 */
	private ApptimizeReporter apptimizeReporter;

	/**
	 * Constructor
	 * 
	 * @param apptimizeReporter
	 *            {@link ApptimizeReporter}
	 */
	public SiteCatalystReporter(ApptimizeReporter apptimizeReporter) {
		// The reporter is stored without a check and handed to every report builder created in
		// report.
		this.apptimizeReporter = apptimizeReporter;
	}

	/**
	 * Make the reporting with the given report parameter {@link com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter}
	 * 
	 * @param reportParameter
	 */
	public void report(SiteCatalystReportParameter reportParameter) {
		// A new builder is made for each call, so nothing is carried over from one report to the
		// next.
		new SiteCatalystReportBuilder(apptimizeReporter).withParameter(reportParameter).send();
	}

	/**
	 * Track micro report
	 * 
	 * @param analytics
	 * @param siteCatalystMicroReportPageName
	 */
	public void trackMicroReport(AnalyticsTracker analytics, SiteCatalystMicroReport siteCatalystMicroReportPageName) {
		// A null micro report is not rejected; it sends a null link name instead. The analytics
		// argument is dereferenced, so it must not be null.
		String microReportPageName = siteCatalystMicroReportPageName != null ? siteCatalystMicroReportPageName.getLinkName() : null;
		// The first argument is always null here.
		analytics.trackLink(null, "o", microReportPageName);
	}

	/**
	 * Get the apptimize reporter
	 *
	 * @return {@link ApptimizeReporter}
	 */
	public ApptimizeReporter getApptimizeReporter() {
		return apptimizeReporter;
	}
}
