package com.norbevia.android.aspect.reservationdetails;

/**
 * Base of the reservation details page's tracking aspects: each is one shared instance, given its
 * reporters by the page's HeroCardComponent before it reports.
 */
public abstract class HeroCardViewModel {
}
