/*
 * Hands out the shared measurement instance; when its tracking server is empty, meaning not yet
 * set up, it is configured once from app config, so later calls reuse those settings.
 */
package com.norbevia.android.modules.common.analytics.util;

import android.content.Context;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.common.util.ObjectUtils;

public class AppMeasurementProvider {

    public static final String HTTPS_PREFIX = "https";

    public ADMS_Measurement getMeasurement( Context context ) {

        ADMS_Measurement measurement = ADMS_Measurement.sharedInstance( context );

        if ( ObjectUtils.isEmpty( measurement.getTrackingServer() ) ) {
            measurement.configureMeasurement( getAccountName(), getTrackingServer() );
            measurement.setSSL( ObjectUtils.isNotEmpty( measurement.getTrackingServer() ) && measurement.getTrackingServer().toLowerCase().startsWith( HTTPS_PREFIX ) );
        }

        return measurement;
    }

    private String getTrackingServer() {
        return ConfigService.getValue( ConfigKey.SITECATALYST_TRACKING_SERVER );
    }
    	
	private String getAccountName(){		
		String siteCatalystAccount = ConfigService.getValue( ConfigKey.SITECATALYST_ACCOUNT_PREFIX);
		// The account setting is a format template filled with the prefix, e.g. "%1$s-app" with
		// "ab" gives "ab-app".
		return String.format( ConfigService.getValue( ConfigKey.SITECATALYST_ACCOUNT), siteCatalystAccount );
	}
}
