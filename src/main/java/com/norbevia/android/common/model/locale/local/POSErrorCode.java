/*
 * Error categories that POSResult collects in its error set.
 */
package com.norbevia.android.common.model.locale.local;

public enum POSErrorCode {

    REMOTE_SERVICE_ACCESS_PROBLEM,

    POS_SYNCRONIZATION_PROBLEM

}
