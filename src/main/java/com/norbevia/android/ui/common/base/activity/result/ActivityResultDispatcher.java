/*
 * Runs, in registration order, every callback whose predicate accepts a result's request and
 * result codes; one result may reach several callbacks or none.
 */
package com.norbevia.android.ui.common.base.activity.result;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Hands an activity result to each callback whose predicate (request code, result code) matches.
 */
public class ActivityResultDispatcher {

    private final Map<BiPredicate<Integer, Integer>, Callback> callbacks = new LinkedHashMap<>();

    /**
     * The predicate is the map key, so registering the same predicate object again replaces its
     * callback and keeps its first place in the order.
     */
    public void register(BiPredicate<Integer, Integer> predicate, Callback callback) {
        callbacks.put(predicate, callback);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<BiPredicate<Integer, Integer>, Callback> entry : callbacks.entrySet()) {
            if (entry.getKey().test(requestCode, resultCode)) {
                entry.getValue().onResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Takes a result.
     */
    public interface Callback {

        void onResult(int requestCode, int resultCode, Intent data);
    }
}
