package app.base.lib.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes a tap only when the last tap it took was at least half a second
 * before, so a double tap opens nothing twice; subclasses take the tap in onSafeClick.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View view);
}
