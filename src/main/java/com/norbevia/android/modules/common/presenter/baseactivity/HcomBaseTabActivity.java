/*
 * Fragment base that hosts embedded tab activities through a LocalActivityManager created in
 * onCreate and forwarded each lifecycle step: resume, stop and destroy after the superclass call,
 * pause before it, with the finishing flag passed on pause and destroy.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.LocalActivityManager;
import android.os.Bundle;

/**
 * Base TabActivity for all HCOM tab activities.
 * It holds the {@link #getTabManager() local activity manager} of the tabs.
 */
public class HcomBaseTabActivity extends HcomBaseFragmentActivity {

    public LocalActivityManager localActivityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localActivityManager = new LocalActivityManager(this, false);
        // Gets the original saved bundle even though the superclass discards it, so embedded tab
        // activities still receive their saved state.
        localActivityManager.dispatchCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        localActivityManager.dispatchPause(this.isFinishing());
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        localActivityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localActivityManager.dispatchDestroy(this.isFinishing());
    }

    public final LocalActivityManager getTabManager() {
        return localActivityManager;
    }

}
