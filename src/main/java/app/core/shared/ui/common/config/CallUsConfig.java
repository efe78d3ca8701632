package app.core.shared.ui.common.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the "call us" action is offered: only where the device can place a phone call.
 */
public class CallUsConfig {

    private final Context context;

    public CallUsConfig(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
