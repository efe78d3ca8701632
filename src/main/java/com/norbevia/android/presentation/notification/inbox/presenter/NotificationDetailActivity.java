/*
 * Shows a single notification in a fragment chosen from the launching intent's extras. A message
 * URL extra takes precedence and yields a NotificationDetailFragment. Otherwise a local
 * notification extra names a LocalNotificationType constant whose createFragment supplies the
 * fragment. With neither extra present, the activity finishes. The static factories build the
 * intents that onCreate reads, so the extra keys and the use of the enum's name must stay in step
 * with it.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.NotificationDetailFragment;

public class NotificationDetailActivity extends HcomBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        Fragment fragment = null;
        // When the URL key is present but its value is empty, no fragment is created and the
        // activity stays open.
        if (extras != null && getIntent().getExtras().containsKey(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey())) {
            String notificationUrl = getIntent().getExtras().getString(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey());
            if (ValidationUtils.isNotEmpty(notificationUrl)) {
                fragment = NotificationDetailFragment.newInstance(notificationUrl);
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(IntentExtraKey.LOCAL_NOTIFICATION.getKey())) {
            final String localNotificationType = getIntent().getExtras().getString(IntentExtraKey.LOCAL_NOTIFICATION.getKey());
            // valueOf throws IllegalArgumentException for a name that is not a constant;
            // createLocalIntent stores name(), so its intents round-trip.
            final LocalNotificationType localNotification = LocalNotificationType.valueOf(localNotificationType);
            fragment = localNotification.createFragment();
        } else {
            // After finish the fragment is still null, so the transaction below is skipped.
            finish();
        }

        // Only on first creation; on recreation the fragment manager restores the fragment that
        // was added earlier, so adding again would duplicate it.
        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.notification_detail_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed;
        if (item.getItemId() == android.R.id.home) {
            // Up always leads to the notification list through an explicit intent, rather than a
            // parent declared elsewhere.
            NavUtils.navigateUpTo(this, new Intent(this, NotificationListActivity.class));
            overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
            processed = true;
        } else {
            processed = super.onOptionsItemSelected(item);
        }

        return processed;
    }

    private static Intent buildBaseIntent(Context context) {
        return new Intent(context, NotificationDetailActivity.class);
    }

    public static Intent createUrlIntent(Context context, String notificationMessageUrl) {
        final Intent intent = buildBaseIntent(context);
        intent.putExtra(IntentExtraKey.NOTIFICATION_MESSAGE_URL.getKey(), notificationMessageUrl);
        return intent;
    }

    public static Intent createLocalIntent(Context context, LocalNotificationType localNotificationType) {
        final Intent intent = buildBaseIntent(context);
        // Stores the constant's name, which onCreate turns back into the enum with valueOf.
        intent.putExtra(IntentExtraKey.LOCAL_NOTIFICATION.getKey(), localNotificationType.name());
        return intent;
    }
}
