package com.norbevia.android.ui.common.base.activity.toolbar;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.logic.tracking.TrackingScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tracked screens with a toolbar: the screen's component is injected first, then its
 * layout is inflated and the binding handed to bindDataBinding, and its page view is tracked.
 * Granted permissions reach onPermissionsGranted.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    public abstract TrackingScreen getTrackingScreen();

    protected abstract void onInjectComponent();

    protected abstract void trackPageViewWhenResumed();

    protected void bindDataBinding(ViewDataBinding dataBinding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onInjectComponent();
        super.onCreate(savedInstanceState);
        bindDataBinding(DataBindingUtil.setContentView(this, getLayoutResId()));
        trackPageViewWhenResumed();
    }

    /**
     * The toolbar becomes the screen's action bar.
     */
    protected void setupToolbar(Toolbar toolbar, View toolbarLayout) {
        setSupportActionBar(toolbar);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
    }

    /**
     * The menu's actions are never blocked on these screens.
     */
    protected boolean isMenuActionBlocked() {
        return false;
    }

    protected boolean isMenuActionEnabled() {
        return true;
    }
}
