package com.norbevia.android.ui.common.share.action.tracked.target;

import android.app.Activity;

/**
 * A share reported for the property page.
 */
public class PdpShareTarget implements ShareTarget {

    public PdpShareTarget(Activity activity) {
    }

    @Override
    public String getName() {
        return "PDP";
    }
}
