/*
 * Reasons a point-of-sale operation can fail, collected in POSResult's error set.
 */
package com.norbevia.android.modules.locale.model;

public enum POSErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM,
    POS_SYNCRONIZATION_PROBLEM
}
