/*
 * Fills the cancellation-policy screen once from its view model. setViewModel sets the title,
 * rebuilds one TextView per term and points the dismiss button at the view model. It can also be
 * reached through setVariable with the VIEW_MODEL id, which casts the value and forwards it.
 * Nothing observes the view model, so later changes to its title or terms appear only after
 * setViewModel is called again.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.subpage.cancellation.viewmodel.CancellationPolicyViewModel;

/**
 * Binding of layout/activity_pdp_p_mrp_cancellation_policy (tag layout/cancellation_policy_activity_0):
 * the toolbar, the policy's title, a line per cancellation term and the dismiss button. Its one
 * variable, the view model, is set by id (VIEW_MODEL).
 */
public class CancellationPolicyActivityBinding extends ViewDataBinding {

    /** The data binding id of the view model variable. */
    public static final int VIEW_MODEL = 569;

    public final Toolbar toolbar;
    public final TextView cancellationPolicyTitle;
    public final LinearLayout cancellationPolicyTerms;
    public final Button cancellationPolicyDismiss;

    private CancellationPolicyViewModel viewModel;

    protected CancellationPolicyActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        cancellationPolicyTitle = root.findViewById(R.id.cancellationPolicyTitle);
        cancellationPolicyTerms = root.findViewById(R.id.cancellationPolicyTerms);
        cancellationPolicyDismiss = root.findViewById(R.id.cancellationPolicyDismiss);
    }

    public static CancellationPolicyActivityBinding bind(View root) {
        return new CancellationPolicyActivityBinding(root);
    }

    /**
     * The view model must not be null; an empty term list leaves the terms container empty.
     */
    public void setViewModel(CancellationPolicyViewModel viewModel) {
        this.viewModel = viewModel;
        cancellationPolicyTitle.setText(viewModel.getTitle());
        // Without this clearing, a second call would append its terms after those from the first
        // call.
        cancellationPolicyTerms.removeAllViews();
        for (String term : viewModel.getTerms()) {
            TextView line = new TextView(cancellationPolicyTerms.getContext());
            line.setText(term);
            cancellationPolicyTerms.addView(line);
        }
        cancellationPolicyDismiss.setOnClickListener(v -> viewModel.onDismiss());
    }

    public CancellationPolicyViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Any id other than VIEW_MODEL returns false and changes nothing; a value of the wrong type
     * for VIEW_MODEL throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == VIEW_MODEL) {
            setViewModel((CancellationPolicyViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Empty because setViewModel writes to the views directly, so there is nothing to rebind.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
