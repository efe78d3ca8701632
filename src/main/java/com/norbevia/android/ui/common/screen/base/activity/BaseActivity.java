package com.norbevia.android.ui.common.screen.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Base of the screens that set their layout by id: the screen is injected, its layout set and, for
 * a bound layout, the binding handed to bindViewModel, all inside onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void inject();

    /**
     * Called with the bound layout inside onCreate (a layout without binding skips it).
     */
    protected void bindViewModel(ViewDataBinding dataBinding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding != null) {
            bindViewModel(binding);
        }
    }

    /**
     * Whether leaving the screen goes to the home screen rather than back: so for a screen opened
     * from a deep link (its FROM_DEEPLINK extra), which has no screen of the app behind it.
     */
    protected boolean shouldNavigateHome() {
        return getIntent().getBooleanExtra(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
    }
}
