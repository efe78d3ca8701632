/*
 * Singleton aspect that reports whether the ETP_PAY_ONLINE feature is on. The static initializer
 * creates the one instance and aspectOf returns it. inject lets an EtpComponent fill the reporter
 * and config fields, and reportEtpPayOnlineMvt then reads the config and hands the result to the
 * reporter. Calls must follow that order, because the getters throw
 * UninitializedPropertyAccessException for a field that is still null.
 */
package com.norbevia.android.aspect.etp;

import com.norbevia.android.di.component.etp.EtpComponent;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class EtpReportingAspect {
	public static EtpReportingAspect ajc$perSingletonInstance;
	/**
	 * Holds the exception thrown while creating the instance, so aspectOf can report it as the
	 * cause.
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

	public OmnitureReporter omnitureReporter;

	public MvtConfig mvtConfig;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new EtpReportingAspect();
	}

	/**
	 * Throws NoAspectBoundException only when instance creation failed during class
	 * initialization, chaining the stored failure.
	 */
	public static EtpReportingAspect aspectOf() {
		EtpReportingAspect etpReportingAspect = ajc$perSingletonInstance;
		if (etpReportingAspect != null) {
			return etpReportingAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.etp.EtpReportingAspect", ajc$initFailureCause);
	}

	public final MvtConfig getMvtConfig() {
		MvtConfig mvtConfig = this.mvtConfig;
		if (mvtConfig != null) {
			return mvtConfig;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
		throw null;
	}

	public final OmnitureReporter getOmnitureReporter() {
		OmnitureReporter omnitureReporter = this.omnitureReporter;
		if (omnitureReporter != null) {
			return omnitureReporter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
		throw null;
	}

	public final void inject(EtpComponent etpComponent) {
		Intrinsics.checkNotNullParameter(etpComponent, "component");
		etpComponent.inject(this);
	}

	public final void reportEtpPayOnlineMvt() {
		// 1 when the pay-online feature is enabled, otherwise 0
		getOmnitureReporter().reportEtpPayOnlineMvt(getMvtConfig().isFeatureEnabled(MvtFeature.ETP_PAY_ONLINE) ? 1 : 0);
	}
}
