/*
 * Declares an abstract base activity that joins the app's base activity with the tracking,
 * presenter-result and tablet-settings listener interfaces. Their methods are left to subclasses,
 * and it holds a public ActivityPresenter field that this class never assigns.
 */
package com.norbevia.android.modules.chp.menu.presenter;

import com.norbevia.android.common.tracking.listener.TrackingListener;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.presenter.ActivityPresenter;
import com.norbevia.android.modules.common.presenter.result.PresenterResultListener;
import com.norbevia.android.modules.tablet.settings.presenter.listener.TabletSettingsListener;

public abstract class CHPMenuBaseActivity extends HcomBaseActivity implements TrackingListener, PresenterResultListener<Object>, TabletSettingsListener {

    public ActivityPresenter presenter;
}
