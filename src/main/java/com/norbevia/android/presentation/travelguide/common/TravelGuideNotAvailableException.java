/*
 * An unchecked exception with no message, cause or extra state of its own.
 */
package com.norbevia.android.presentation.travelguide.common;

public class TravelGuideNotAvailableException extends RuntimeException {
}
