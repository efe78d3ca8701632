package app.core.shared.logic.context;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last activity put under each name, without keeping it alive: the holder refers to it
 * weakly, so a destroyed activity is not leaked.
 */
public final class ActivityHolder {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private final Map<String, WeakReference<Activity>> activities = new HashMap<>();

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String name, Activity activity) {
        activities.put(name, new WeakReference<>(activity));
    }
}
