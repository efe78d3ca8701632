/*
 * Checked exception that declares nothing beyond Exception's no-argument constructor.
 */
package com.norbevia.android.logic.api.travelguide.service;

public final class TravelGuideAvailabilityServiceException extends Exception {
}
