package com.norbevia.android.data.pas.request.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The PAS requests still waiting to be sent, kept in the preferences given as a set of strings.
 */
public class PasRequestStore {

    static final String KEY_REMAINING_REQUESTS = "pas_remaining_requests";

    /**
     * @return the waiting requests, sorted; empty when none is stored
     */
    public List<String> getRemainingRequests(SharedPreferences preferences, Context context) {
        Set<String> stored = preferences.getStringSet(KEY_REMAINING_REQUESTS, Collections.<String>emptySet());
        List<String> requests = new ArrayList<String>(stored);
        Collections.sort(requests);
        return requests;
    }
}
