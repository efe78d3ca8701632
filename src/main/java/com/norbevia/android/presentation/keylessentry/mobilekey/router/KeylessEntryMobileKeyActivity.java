/*
 * Shows the mobile-key screen that opens a room door, coordinating enter and exit animations, a
 * Bluetooth enable prompt and the activity result. On Lollipop and later, the presenter starts
 * only after the shared-element enter transition ends and the content has faded in. On older
 * versions it starts at once in onCreate. If the presenter asks for Bluetooth, the system prompt's
 * result either restarts the presenter or closes the screen without RESULT_OK. A successful door
 * open vibrates and sets RESULT_OK, and close fades the views out before finishing.
 */
package com.norbevia.android.presentation.keylessentry.mobilekey.router;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Vibrator;
import android.transition.Transition;
import android.view.animation.Animation;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessEntryMobileKeyBinding;
import com.norbevia.android.dependency.injection.component.KeylessEntryMobileKeyComponent;
import com.norbevia.android.utils.VersionUtils;
import com.norbevia.android.presentation.common.transition.TransitionEndListener;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.keylessentry.mobilekey.presenter.KeylessEntryMobileKeyPresenter;
import com.norbevia.android.uitoolkit.view.animation.ViewAnimationHelper;

public class KeylessEntryMobileKeyActivity extends HcomBaseActivity implements KeylessEntryMobileKeyView {
    KeylessEntryMobileKeyPresenter presenter;
    Vibrator vibrator;
    /**
     * Set in onBindingInflated and read by the enter animation and by close, so it is null until
     * inflation.
     */
    private KeylessEntryMobileKeyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room number comes from the launching intent's "roomNumber" extra and is null if that
        // extra is absent.
        presenter.setRoomNumber(getIntent().getStringExtra("roomNumber"));

        if (VersionUtils.isLollipop()) {
            // The listener wraps startEnterAnimation, so the content fades in once the
            // shared-element transition ends.
            getWindow().getSharedElementEnterTransition().addListener(new TransitionEndListener(this::startEnterAnimation));
        } else {
            presenter.start();
        }
    }

    private void startEnterAnimation(Transition transition) {
        // When the fade-in completes it runs onExitAnimationEnd, which starts the presenter.
        ViewAnimationHelper.fadeIn(this, binding.contentView, this::onExitAnimationEnd);
    }

    private void onExitAnimationEnd(Animation animation) {
        presenter.start();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        KeylessEntryMobileKeyComponent.Builder.create(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        this.binding = (KeylessEntryMobileKeyBinding) binding;
        this.binding.setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_entry_mobile_key_activity;
    }

    @Override
    public void requestBluetoothEnable() {
        // Request code 1111 is matched in onActivityResult to handle the user's answer.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1111);
    }

    @Override
    public void onDoorOpened() {
        // Vibrates for 500 ms and marks the result as OK, but does not finish the activity.
        vibrator.vibrate(500);
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the bluetooth enable request
        if (requestCode == 1111) {
            // A declined prompt closes with isBleNotEnabled set to true, so close does not set
            // RESULT_OK.
            if (resultCode != RESULT_OK) {
                close(true);
            } else {
                presenter.start();
            }
        }
    }

    @Override
    public void close(boolean isBleNotEnabled) {
        // Passing true leaves any result set earlier, such as the one from onDoorOpened,
        // unchanged. Passing false sets RESULT_OK.
        if (!isBleNotEnabled) {
            setResult(RESULT_OK);
        }
        if (VersionUtils.isLollipop()) {
            binding.animationView.stop();
            ViewAnimationHelper.fadeOut(this, binding.overlayView);
            // Only the content fade's completion exits. It goes through finishAfterTransition so
            // the shared-element return transition can play.
            ViewAnimationHelper.fadeOut(this, binding.contentView, this::exitActivity);
        } else {
            finish();
        }
    }

    private void exitActivity(Animation animation) {
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade animations are applied after super.finish, so finishing through this method, as
        // on the pre-Lollipop close path, uses fades.
        overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
    }

    @Override
    public void onBackPressed() {
        // Back press goes through close(false), so it reports RESULT_OK and animates out on
        // Lollipop and later.
        close(false);
    }

}
