/*
 * Keeps Fresco's trimmable caches and pools in a set, turns each Android trim level into a Fresco
 * MemoryTrimType and passes it to every registered trimmable. onLowMemory reuses the strongest
 * branch.
 */
package com.norbevia.android.presentation.common.app.image;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the image pipeline's caches and pools and trims them when Android reports memory
 * pressure (the application registers it among its component callbacks).
 */
public class AppMemoryTrimmableRegistry implements MemoryTrimmableRegistry, ComponentCallbacks2 {

    /**
     * The copy-on-write set lets registration happen during a trim loop without
     * ConcurrentModificationException, and registering the same trimmable twice keeps one entry.
     */
    private final Set<MemoryTrimmable> trimmables = new CopyOnWriteArraySet<>();

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.add(trimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    @Override
    public void onTrimMemory(int level) {
        MemoryTrimType trimType;
        // Levels are ordered ints, so the checks go from highest to lowest. Level 60
        // (TRIM_MEMORY_MODERATE) passes only the UI_HIDDEN check and maps to OnAppBackgrounded.
        if (level >= TRIM_MEMORY_COMPLETE) {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity;
        } else if (level >= TRIM_MEMORY_UI_HIDDEN) {
            trimType = MemoryTrimType.OnAppBackgrounded;
        } else if (level >= TRIM_MEMORY_RUNNING_CRITICAL) {
            trimType = MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground;
        } else if (level >= TRIM_MEMORY_RUNNING_LOW) {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
        } else {
            // Levels below TRIM_MEMORY_RUNNING_LOW, such as RUNNING_MODERATE (5), trim nothing.
            return;
        }
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(trimType);
        }
    }

    @Override
    public void onLowMemory() {
        // Treated as the highest level, which maps to the background low-severity trim type.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // nothing to trim
    }
}
