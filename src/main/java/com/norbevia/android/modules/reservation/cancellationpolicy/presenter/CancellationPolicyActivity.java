/*
 * Shows a hotel's cancellation policy, which arrives as the "cancellationPolicy" intent extra, as
 * HTML-formatted text. On each resume it sends an analytics report that carries the
 * DO_NOT_REPORT_PAGE name.
 */
package com.norbevia.android.modules.reservation.cancellationpolicy.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.common.util.Formatters;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.reservation.cancellationpolicy.view.CancellationPolicyView;

/**
 *
 * Activity for displaying hotel's cancellation policy
 */
public class CancellationPolicyActivity extends HcomBaseActivity {

    private CancellationPolicyView views;

    private String cancellationPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_det_p_cancelationpolicy);

        Intent intent = getIntent();
        // The key is a plain string literal, so the sender must use exactly "cancellationPolicy".
        // A missing extra gives null, and that null is handed on to Formatters.formatHtml as is.
        cancellationPolicy = (String) intent.getSerializableExtra("cancellationPolicy");

        views = new CancellationPolicyView(getWindow());

        views.getRoomCancellationPolicyText().setText(Formatters.formatHtml(cancellationPolicy));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A report is still sent here; it is marked with DO_NOT_REPORT_PAGE rather than a real
        // page name.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.DO_NOT_REPORT_PAGE).build());
    }
}
