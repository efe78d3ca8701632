/*
 * Error kinds that POSResult collects, and any entry makes its hasErrors true.
 */
package com.norbevia.common.model.locale.local;

public enum POSErrorCode {

	REMOTE_SERVICE_ACCESS_PROBLEM,

	POS_SYNCRONIZATION_PROBLEM
}
