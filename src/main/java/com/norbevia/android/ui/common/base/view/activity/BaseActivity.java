package com.norbevia.android.ui.common.base.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens with a bound layout that their view model drives: the screen is injected,
 * its layout set and the binding handed to bindViewModel, all inside onCreate. A screen that shows
 * the layout's toolbar (id toolbar) as its app bar says so in shouldShowToolbar. The answers to a
 * permission request reach onPermissionsGranted and onPermissionsDenied.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Whether the screen is wide (600dp and more), set in onCreate.
     */
    protected boolean isWideScreen;

    protected abstract int getLayoutId();

    protected void injectDependencies() {
    }

    /**
     * Called with the bound layout inside onCreate; the screen sets its variables first. By
     * default it hands the binding to onBindingCreated.
     */
    protected void bindViewModel(ViewDataBinding dataBinding) {
        onBindingCreated(dataBinding);
        dataBinding.executePendingBindings();
    }

    /**
     * The bound layout, for the screens that set their variables here.
     */
    protected void onBindingCreated(ViewDataBinding dataBinding) {
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        isWideScreen = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (shouldShowToolbar()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setupToolbar(toolbar, null);
            }
        }
        bindViewModel(binding);
    }

    /**
     * Makes the toolbar the screen's app bar with an up button, and the title when one is given.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * The Kotlin default-argument form: bit 2 of the mask leaves the title out.
     */
    public static void setupToolbar$default(BaseActivity activity, Toolbar toolbar, String title, int mask, Object marker) {
        activity.setupToolbar(toolbar, (mask & 2) != 0 ? null : title);
    }

    public FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * The layout's progress indicator (id progress_indicator).
     */
    public ContentLoadingProgressBar getProgressIndicator() {
        return findViewById(R.id.progress_indicator);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
