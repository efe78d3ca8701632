package com.norbevia.android.modules.reservation.list.loader;

/**
 * Where a reservation list load reads from.
 */
public enum LoadMode {
    /** The list kept from the last remote load only. */
    ONLY_CACHE,
    /** The reservations server, whose list is then kept. */
    FORCE_REMOTE
}
