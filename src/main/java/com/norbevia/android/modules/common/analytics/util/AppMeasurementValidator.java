/*
 * Decides whether a measurement holds anything worth sending: any events, a value in list variable
 * 3, or else any prop or evar from 1 to 75. The two cheap checks run first, and the scan only runs
 * when both are empty.
 */
package com.norbevia.android.modules.common.analytics.util;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.norbevia.android.common.util.ObjectUtils;

public final class AppMeasurementValidator {

    private static final int LIST_3_INDEX = 3;
    private static final int PROP_69_INDEX = 69;
    /**
     * Exclusive bound, so indices 1 through 75 are scanned.
     */
    private static final int MAXIMUM_INDEX_OF_EVARS_AND_PROPS = 76;


    private AppMeasurementValidator() {
    }

    public static boolean hasTrackedData( ADMS_Measurement myMeasurement ) {

        final boolean hasEvent = ObjectUtils.isNotEmpty( myMeasurement.getEvents() );
        final boolean hasList3Values = ObjectUtils.isNotEmpty( myMeasurement.getListVar( LIST_3_INDEX ) );
        boolean hasPropOrEvarValue = false;

        if ( !hasEvent && !hasList3Values ) {
            // if neither events nor list 3 are set, determine whether any prop or evar is set
            for ( int i = 1; i < MAXIMUM_INDEX_OF_EVARS_AND_PROPS; i++ ) {
                // Stops at the first hit; prop 69 is always skipped by hasPropValue, while evar 69
                // is still checked.
                if ( hasPropValue( myMeasurement, i ) || hasEvarValue( myMeasurement, i ) ) {
                    hasPropOrEvarValue = true;
                    break;
                }
            }
        }

        return hasEvent || hasList3Values || hasPropOrEvarValue;
    }

    private static boolean hasEvarValue( final ADMS_Measurement myMeasurement, int index ) {
        return ObjectUtils.isNotEmpty( myMeasurement.getEvar( index ) );
    }

    @SuppressWarnings("javadoc")
    private static boolean hasPropValue( final ADMS_Measurement myMeasurement, int index ) {
        return index != PROP_69_INDEX && ObjectUtils.isNotEmpty( myMeasurement.getProp( index ) );
    }


}
