/*
 * Shows an app-update screen in one of two layouts, a hard variant or an optional one, chosen by a
 * boolean intent extra and bound to an injected UpdateViewModel. getLayoutId and bindDataBinding
 * both branch on the same flag, so the inflated layout and the binding cast stay in step. The
 * router methods open URIs in other apps through ACTION_VIEW intents, each with its own way of
 * handling a URI no app can open.
 */
package com.norbevia.android.presentation.update.router;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityUpdateAppHardBinding;
import com.norbevia.android.databinding.ActivityUpdateAppOptionalBinding;
import com.norbevia.android.d.a.r1.UpdateAppComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;

public class UpdateAppActivity extends BaseActivity implements UpdateAppRouter {

    com.norbevia.android.g.u.b.UpdateViewModel updateModel;
    boolean forceUpdate;
    UpdateAppComponent component;

    @Override
    protected void injectDependencies() {
        component = UpdateAppComponent.Companion.create(this);
        component.inject(this);
    }

    @Override
    public void openUrlIfAvailable(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no installed app can handle the URI, so in that case
        // nothing is started and no exception is raised.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void bindDataBinding(ViewDataBinding binding) {
        super.bindDataBinding(binding);
        if (forceUpdate) {
            ((ActivityUpdateAppHardBinding) binding).setViewModel(updateModel);
        } else {
            ((ActivityUpdateAppOptionalBinding) binding).setViewModel(updateModel);
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, in both the hard and the optional variant.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because getLayoutId and bindDataBinding depend on it; a
        // missing extra defaults to false, giving the optional layout.
        forceUpdate = getIntent().getBooleanExtra(IntentExtraKey.FORCE_UPDATE_AVAILABLE.name(), false);

        super.onCreate(savedInstanceState);

        // Hidden unconditionally, so neither layout variant shows the toolbar.
        getToolbarView().setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return forceUpdate ? R.layout.activity_update_app_hard : R.layout.activity_update_app_optional;
    }

    @Override
    public void openExternalUrl(String uri) {
        // This has no resolve check, unlike openUrlIfAvailable. When no app handles the URI,
        // ActivityNotFoundException is caught and nothing happens.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(uri)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
