/*
 * Gives this installation a bucket from 0 to 99, taken from a random id kept in the "tnl"
 * preferences, so the bucket stays the same across launches.
 */
package com.norbevia.android.logic.external.tnl;

import android.content.Context;

import java.util.UUID;

/**
 * Test-and-learn: buckets this installation once, so experiments see a stable bucket (0-99).
 */
public class TnLService {

    /**
     * -1 until start has run.
     */
    private volatile int bucket = -1;

    public void start(Context context) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("tnl", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        // floorMod keeps negative hash codes in range: -7 gives 93.
        bucket = Math.floorMod(id.hashCode(), 100);
    }

    public int getBucket() {
        return bucket;
    }
}
