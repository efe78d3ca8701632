/*
 * Adds a report to the plain share: share() first sends the target's name to ShareTracker, then
 * opens the same chooser as SimpleShareAction, with the page address as text.
 */
package com.norbevia.android.ui.common.share.action.tracked;

import android.app.Activity;

import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;
import com.norbevia.android.ui.common.share.action.simple.SimpleShareAction;
import com.norbevia.android.ui.common.share.action.tracked.target.ShareTarget;
import com.norbevia.android.ui.feature.tracking.share.ShareTracker;

/**
 * Shares the page's address and reports the share for its target.
 */
public class TrackedShareAction extends SimpleShareAction {

    private final LowBandwidthModeProvider sharingSettings;
    private final ShareTarget target;
    private final ShareTracker tracker;

    public TrackedShareAction(SharedInfo sharedInfo, Activity activity, LowBandwidthModeProvider sharingSettings,
                              ShareTarget target, ShareTracker tracker) {
        super(sharedInfo, activity);
        this.sharingSettings = sharingSettings;
        this.target = target;
        this.tracker = tracker;
    }

    @Override
    public void share() {
        // The report goes out before the chooser opens, so the share is counted even when the user
        // then closes the sheet without picking an app.
        tracker.trackShare(target.getName());
        super.share();
    }
}
