/*
 * Shows local services around a location taken from the launching intent. initRouter injects
 * through LocalServicesRouterHelper, and bindLayout keeps the binding and gives it the presenter.
 * onCreate then styles the toolbar and has the presenter load with the intent's SUBJECT_LOCATION.
 * Preview reports go to the reporter under the intent's REPORT_NAME, and the presenter is released
 * when the screen is destroyed.
 */
package com.norbevia.android.presentation.concierge.localservices.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.LocalServicesBinding;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;

import app.core.base.injection.components.concierge.LocalServicesRouterHelper;
import app.core.base.logic.location.SubjectLocation;
import app.core.base.logic.reporting.concierge.LocalServicesReporter;
import app.core.base.presentation.common.base.activity.binding.BaseBindingActivity;
import app.core.base.presentation.concierge.localservices.presenter.LocalServicesPresenter;
import app.core.base.presentation.nearby.services.model.params.LocalServicesParams;

import java.util.List;

public class LocalServicesActivity extends BaseBindingActivity implements LocalServicesView {

    public LocalServicesPresenter presenter;

    public LocalServicesReporter reporter;
    LocalServicesBinding binding;

    LocalServicesRouterHelper servicesHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.local_services;
    }

    @Override
    protected void bindLayout(ViewDataBinding binding) {
        this.binding = (LocalServicesBinding) binding;
        this.binding.setPresenter(presenter);
    }

    /**
     * Intentionally empty: this screen does not open another screen for a subject.
     */
    @Override
    public void showSubject(SubjectLocation subject) {
    }

    @Override
    public void reportServices(List<String> previewIds) {
        // If the launcher set no REPORT_NAME extra, getStringExtra returns null, and that null is
        // passed as the report name.
        reporter.report(previewIds, getIntent().getStringExtra("REPORT_NAME"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is read right after super.onCreate, so the base class must already have
        // called bindLayout; otherwise this line throws.
        setupToolbar(binding.toolbar);
        ToolbarUtils.applyColor(getToolbar(), ResourceHelper.resolveColor(this, R.attr.theme_color_1));

        presenter.load(buildSubjectLocation(getIntent()));

    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void initRouter() {
        super.initRouter();
        servicesHelper = LocalServicesRouterHelper.Factory.create(this);
        servicesHelper.inject(this);
    }

    /**
     * A missing SUBJECT_LOCATION extra yields a null subject. City and country are always null
     * here, so only the coordinates drive the lookup.
     */
    private LocalServicesParams buildSubjectLocation(Intent intent) {
        SubjectLocation subject = (SubjectLocation) intent.getSerializableExtra("SUBJECT_LOCATION");

        return new LocalServicesParams(subject, null, null);
    }
}
