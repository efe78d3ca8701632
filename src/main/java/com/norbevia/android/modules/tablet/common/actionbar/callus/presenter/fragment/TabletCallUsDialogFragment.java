/*
 * Fills a tablet action-bar dialog with call-centre phone details and reports a page view while
 * the dialog is visible. setupContent reads the phone number for the current page type, plus a
 * from-abroad number, a cost note and opening hours from ConfigurationProvider. It writes them
 * into text views found in the inherited content container. onResume and onHiddenChanged share the
 * tracking path, so a report goes out on each resume and each time the dialog is shown again.
 */
package com.norbevia.android.modules.tablet.common.actionbar.callus.presenter.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.content.page.PageTypeProvider;
import com.norbevia.android.common.manager.PhoneNumberProvider;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.tablet.common.fragments.ActionBarDialogFragment;

/**
 * Dialog to display the call us details.
 */
public class TabletCallUsDialogFragment extends ActionBarDialogFragment {

    public TabletCallUsDialogFragment(View actionBarView) {
        super(actionBarView);
    }

    @Override
    protected final void setupContent() {
        // Activities that do not implement PageTypeProvider give a null page type, which is passed
        // to PhoneNumberProvider unchanged.
        PageType currentPage = getActivity() instanceof PageTypeProvider ? ((PageTypeProvider) getActivity()).getPageType() : null;

        ViewGroup content = views.contentContainer;
        Context ctx = getActivity().getApplicationContext();

        StringBuilder llCallUsText = new StringBuilder();
        llCallUsText.append(PhoneNumberProvider.getPhoneNumber(currentPage));

        String title = ctx.getResources().getString(R.string.apac_loc_p_toll_free);
        // The toll-free label is appended in brackets only when the resource is not empty; e.g.
        // number "0800 123" with label "Toll free" gives "0800 123 (Toll free)".
        if (ObjectUtils.isNotEmpty(title)) {
            llCallUsText.append(" (").append(title).append(")");
        }

        // From abroad phone number
        String fromAbroadNumber = ConfigurationProvider.getConfigValue(ConfigurationKey.LOCAL_TOLL_PHONE_NUMBER);
        // The from-abroad and hours views are made visible only when a from-abroad number is
        // configured; otherwise they keep their layout visibility.
        if (ObjectUtils.isNotEmpty(fromAbroadNumber)) {
            TextView fromAbroadTextView = (TextView) content.findViewById(R.id.call_us_from_abroad);
            TextView openingHoursTextView = (TextView) content.findViewById(R.id.call_us_open_hours);
            fromAbroadTextView.setText(fromAbroadNumber);
            fromAbroadTextView.setVisibility(View.VISIBLE);
            // and its opening hours
            String costDisclaimer = ConfigurationProvider.getConfigValue(ConfigurationKey.CALL_CENTRE_COST);
            String openingHours = ConfigurationProvider.getConfigValue(ConfigurationKey.CALL_CENTRE_OPENING_TIMES);
            // Shown when either value is present, with cost and then hours joined by a newline.
            if (ObjectUtils.isNotEmpty(costDisclaimer) || ObjectUtils.isNotEmpty(openingHours)) {
                openingHoursTextView.setText(costDisclaimer + "\n" + openingHours);
                openingHoursTextView.setVisibility(View.VISIBLE);
            }
        }

        TextView llCallUsTextView = (TextView) content.findViewById(R.id.call_us_toll_free);
        llCallUsTextView.setText(llCallUsText.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible, so the page report is sent on every resume.
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //Page tracking should only send if the dialog is visible
        if (!hidden) {
            SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_PHONE_NUMBERS_PAGE).build());
        }
    }

}
