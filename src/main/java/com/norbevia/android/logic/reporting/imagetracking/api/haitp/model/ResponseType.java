/*
 * Enum of the two outcomes, SUCCESS and FAILURE.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.haitp.model;

public enum ResponseType {
    SUCCESS, FAILURE
}
