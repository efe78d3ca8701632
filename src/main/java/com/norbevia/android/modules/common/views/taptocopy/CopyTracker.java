package com.norbevia.android.modules.common.views.taptocopy;

import android.content.Context;

import com.adobe.mobile.Analytics;
import com.norbevia.android.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_PHONE;
import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_TABLET;

/**
 * Reports a copied text (the coupon code of the tap-to-copy area) to the analytics server as an
 * action, named for the device type like the home screen's events, with the copied text.
 */
public class CopyTracker {

    static final String COPY_ACTION = "Mob :: %1$s :: coupon :: TapToCopy";
    static final String COPIED_CONTENT = "copiedContent";

    private final Context context;

    public CopyTracker(Context context) {
        this.context = context;
    }

    public void trackCopy(String content) {
        Map<String, Object> data = new HashMap<>();
        data.put(COPIED_CONTENT, content);
        String deviceType = DeviceUtils.isTablet(context) ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
        Analytics.trackAction(String.format(COPY_ACTION, deviceType), data);
    }
}
