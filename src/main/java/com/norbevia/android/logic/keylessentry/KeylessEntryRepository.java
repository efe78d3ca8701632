package com.norbevia.android.logic.keylessentry;

import java.util.Set;

/**
 * The hotels that offer keyless entry, by id as a decimal string.
 */
public interface KeylessEntryRepository {

    Set<String> getHotelIds();
}
