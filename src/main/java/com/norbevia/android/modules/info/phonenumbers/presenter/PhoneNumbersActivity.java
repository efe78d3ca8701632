/*
 * Fills a phone contact screen from two sources: a page-specific number looked up for the PageType
 * passed in the intent, and configuration values for the local toll number, its hint, the call
 * cost and the opening hours. An empty value leaves that text view as the layout set it, except
 * for the hint and the extra-info view, which are hidden instead. Both number views get click
 * listeners built from the same page type and views. On each resume the page is reported to
 * analytics under the name from getPageName, which subclasses can override.
 */
package com.norbevia.android.modules.info.phonenumbers.presenter;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.manager.PhoneNumberProvider;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.info.phonenumbers.presenter.listener.PhoneNumberClickListener;
import com.norbevia.android.modules.info.phonenumbers.view.PhoneNumbersViews;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

public class PhoneNumbersActivity extends HcomBaseActivity {

    private PhoneNumbersViews views;

    /**
     * Null when the intent carries no page-specific extra; that null is passed both to the number
     * lookup and to the click listeners.
     */
    private PageType pagePhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hot_pho_p_phonenumbers);

        views = new PhoneNumbersViews(getWindow());

        // Set explicitly before the optional read, so a missing extra always means null.
        pagePhoneNumber = null;
        if(getIntent().hasExtra(IntentExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey())) {
            pagePhoneNumber = (PageType) getIntent().getSerializableExtra(IntentExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey());
        }

        // The lookup runs even when no page type was supplied, with null as its argument.
        String pagePhoneNumberText = PhoneNumberProvider.getPhoneNumber(pagePhoneNumber);
        // If the lookup gives nothing, the view keeps whatever text the layout gives it.
        if(ValidationUtils.isNotEmpty(pagePhoneNumberText)) {
            views.pagePhoneNumberText.setText(pagePhoneNumberText);
        }
        // The toll number view is never hidden; with an empty config value it simply keeps its
        // layout text.
        String tollPhoneNumber = ConfigurationProvider.getConfigValue(ConfigurationKey.LOCAL_TOLL_PHONE_NUMBER);
        if(ValidationUtils.isNotEmpty(tollPhoneNumber)) {
            views.tollPhoneNumberText.setText(tollPhoneNumber);
        }

        String tollPhoneNumberHint = ConfigurationProvider.getConfigValue(ConfigurationKey.LOCAL_TOLL_PHONE_NUMBER_HINT);
        if(ValidationUtils.isNotEmpty(tollPhoneNumberHint)) {
            views.hintText.setText(tollPhoneNumberHint);
        } else {
            //no hint, make this element 'gone'
            views.hintText.setVisibility(View.GONE);
        }

        String costDisclaimer = ConfigurationProvider.getConfigValue(ConfigurationKey.CALL_CENTRE_COST);
        String openingHours = ConfigurationProvider.getConfigValue(ConfigurationKey.CALL_CENTRE_OPENING_TIMES);

        // The extra-info view is hidden only when both the cost and the hours are empty; if either
        // one is present, the view is filled.
        if(ValidationUtils.isNotEmpty(costDisclaimer) || ValidationUtils.isNotEmpty(openingHours)) {
            StringBuilder addInfo = new StringBuilder();
            if(ValidationUtils.isNotEmpty(costDisclaimer)) {
                addInfo.append(costDisclaimer);
                if(ValidationUtils.isNotEmpty(openingHours)) {
                    // The newline is added only when both parts are present, so a single part has
                    // no stray separator. For example, cost "X" and hours "Y" give "X\nY", while
                    // cost "X" alone stays "X".
                    addInfo.append("\n");
                }
            }
            if(ValidationUtils.isNotEmpty(openingHours)) {
                addInfo.append(openingHours);
            }
            views.additionalInfoText.setText(addInfo.toString());
        } else {
            //no additional info, make this element 'gone'
            views.additionalInfoText.setVisibility(View.GONE);
        }

        // register the listener for the page specific phone number
        views.pagePhoneNumberText.setOnClickListener(new PhoneNumberClickListener(this, views, pagePhoneNumber));

        // register the listener for the local toll number
        views.tollPhoneNumberText.setOnClickListener(new PhoneNumberClickListener(this, views, pagePhoneNumber));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from the overridable getPageName, so a subclass can report this
        // screen under a different name without changing onResume.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(getPageName()).build());
    }

    /**
     * The page name that the screen is reported under.
     */
    protected SiteCatalystPagename getPageName() {
        return SiteCatalystPagename.PHONE_NUMBERS_PAGE;
    }
}
