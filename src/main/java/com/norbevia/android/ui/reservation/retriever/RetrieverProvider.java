package com.norbevia.android.ui.reservation.retriever;

/**
 * Hands the embedded browser's reservation controllers the retriever of a reservation's details.
 */
public interface RetrieverProvider {
}
