/*
 * Activity showing a cancellation policy: the injected view model is bound into the layout, the
 * toolbar from the binding gets a title and up indicator, and a dismiss callback from
 * CancellationDismissListener finishes the activity.
 */
package com.norbevia.android.presentation.pdp.subpage.cancellation.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.CancellationPolicyActivityBinding;
import com.norbevia.android.di.component.pdp.CancellationPolicyComponent;
import com.norbevia.android.features.common.view.activity.base.BaseActivity;
import com.norbevia.android.features.pdp.subpage.cancellation.viewmodel.CancellationPolicyViewModel;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

import javax.inject.Inject;

public class CancellationPolicyActivity extends BaseActivity implements CancellationDismissListener {

    @Inject
    CancellationPolicyViewModel viewModel;
    CancellationPolicyActivityBinding binding;

    @Override
    protected void injectDependencies() {
        CancellationPolicyComponent.Factory.create(this).inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pdp_p_mrp_cancellation_policy;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        this.binding = (CancellationPolicyActivityBinding) binding;
        // Bound through a generic variable id rather than a typed setter; setVariable returns
        // false when the layout declares no variable with that id.
        this.binding.setVariable(569, viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is read from the binding, so onBindingCreated must have assigned it before
        // this line or it throws NullPointerException.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.cancellation_policy_title);
        ToolbarHelper.enableHomeAsUp(getSupportActionBar(), ResourceHelper.resolveAttribute(this, R.attr.homeAsUpIndicator));
    }

    @Override
    public void onDismiss() {
        // Dismissing the policy closes this activity and returns to the previous screen.
        finish();
    }
}
