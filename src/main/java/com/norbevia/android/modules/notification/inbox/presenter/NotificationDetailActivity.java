/*
 * Shows a single notification, picking the fragment from the intent extras that the two static
 * factories set: a message URL, or the name of a local notification type. Up navigation goes back
 * to the notification list with a fade.
 */
package com.norbevia.android.modules.notification.inbox.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.notification.inbox.presenter.fragment.NotificationDetailFragment;
import com.norbevia.android.modules.notification.inbox.presenter.fragment.NotificationFragmentType;

public class NotificationDetailActivity extends HcomBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        // The URL extra is checked first, so it wins when both extras are present; an empty URL
        // leaves no fragment, and the activity stays open with an empty container.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey())) {
            String messageUrl = getIntent().getExtras().getString(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey());
            if (ObjectUtils.isNotEmpty(messageUrl)) {
                fragment = NotificationDetailFragment.newInstance(messageUrl);
            }
        } else if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(IntentExtraKey.LOCAL_NOTIFICATION.getKey())) {
            // valueOf only accepts an exact constant name; createLocalIntent stores type.name(),
            // so intents built there always resolve.
            NotificationFragmentType type = NotificationFragmentType.valueOf(getIntent().getExtras().getString(IntentExtraKey.LOCAL_NOTIFICATION.getKey()));
            fragment = type.createFragment();
        } else {
            // With no recognised extra, the activity closes; fragment stays null, so nothing is
            // added below.
            this.finish();
        }
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // one only when there is no saved state prevents a duplicate.
        if(fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
            .add(R.id.notification_detail_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean stateChanged = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to the list activity explicitly, not to a parent declared elsewhere.
                NavUtils.navigateUpTo(this, new Intent(this, NotificationListActivity.class));
                overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
                break;
            default:
                // Other items go to the base class, and its return value is passed through.
                stateChanged = super.onOptionsItemSelected(item);
        }
        return stateChanged;
    }

    private static Intent createBaseIntent(Context context) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        return intent;
    }

    public static Intent createUrlIntent(Context context, String url) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey(), url);

        return intent;
    }

    public static Intent createLocalIntent(Context context, NotificationFragmentType type) {
        Intent intent = createBaseIntent(context);
        intent.putExtra(IntentExtraKey.LOCAL_NOTIFICATION.getKey(), type.name());
        return intent;
    }
}
