package com.norbevia.android.presentation.reservation.list.retriever.l;

/**
 * Where retrieved reservations are kept while a screen is open. No file of the tree names a call
 * on it.
 */
public class ReservationStore {
}
