/*
 * A process-wide holder for the ReservationComponent; it must be set before any get.
 */
package com.norbevia.android.di.component.reservation;

/**
 * Holds the reservation component of this process, which the application's component sets.
 */
public final class ReservationComponentHolder {

    /**
     * The single instance; the private constructor allows no other.
     */
    public static final ReservationComponentHolder INSTANCE = new ReservationComponentHolder();

    private ReservationComponent component;

    private ReservationComponentHolder() {
    }

    public synchronized void setComponent(ReservationComponent component) {
        this.component = component;
    }

    /**
     * Throws until setComponent has run. Both methods lock the holder, so a set on one thread is
     * seen by a later get on another.
     */
    public synchronized ReservationComponent getComponent() {
        if (component == null) {
            throw new IllegalStateException("The reservation component is not set");
        }
        return component;
    }
}
