package com.norbevia.android.presentation.common.base.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;

/**
 * Base of the screens drawn from a data-bound layout with a toolbar: the screen is injected
 * first, then its layout is inflated, its toolbar becomes the action bar and the screen binds its
 * view model.
 */
public abstract class BaseInboxActivity extends AppCompatActivity {

    protected abstract void injectDependencies();

    protected abstract int getLayoutId();

    /**
     * The screen sets its variables on the binding; the bindings run here.
     */
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        viewDataBinding.executePendingBindings();
    }

    /**
     * Sets up the screen's way to the trips list; a screen that shows the list itself opens it here.
     */
    public void setupTripsList() {
    }

    /**
     * A result that comes back with RESULT_OK and the user signed in, as sign-in's does, sets up
     * the trips list; any other result leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && AppComponent.AppComponentHelper.get(this).userService().isSignedIn()) {
            setupTripsList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        bindViewModel(binding);
    }
}
