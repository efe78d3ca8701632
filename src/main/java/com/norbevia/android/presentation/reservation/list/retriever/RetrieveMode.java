package com.norbevia.android.presentation.reservation.list.retriever;

/**
 * Where reservations are retrieved from.
 */
public enum RetrieveMode {
    ONLY_CACHE,
    CACHE_AND_REMOTE,
    FORCE_REMOTE
}
