package com.norbevia.android.modules.info.phonenumbers.presenter;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.ExtraKey;
import com.norbevia.android.common.config.ConfigKey;
import com.norbevia.android.common.config.ConfigProvider;
import com.norbevia.android.common.manager.PhoneNumberProvider;
import com.norbevia.android.common.manager.model.PhoneNumberPage;
import com.norbevia.android.common.util.Validator;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.info.phonenumbers.presenter.listener.PhoneNumberClickListener;
import com.norbevia.android.modules.info.phonenumbers.view.PhoneNumbersViews;

public class PhoneNumbersActivity extends HcomBaseActivity {

    private PhoneNumbersViews views;

    private PhoneNumberPage pagePhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hot_pho_p_phonenumbers);

        views = new PhoneNumbersViews(getWindow());

        pagePhoneNumber = null;
        // When the extra is absent, pagePhoneNumber stays null and is still passed on to the
        // provider and to both click listeners below.
        if(getIntent().hasExtra(ExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey())) {
            pagePhoneNumber = (PhoneNumberPage) getIntent().getSerializableExtra(ExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey());
        }

        String pagePhoneNumberText = PhoneNumberProvider.getPhoneNumber(pagePhoneNumber);
        // When the provider gives no number, the view keeps the text from the layout.
        if(Validator.isNotEmpty(pagePhoneNumberText)) {
            views.pagePhoneNumberText.setText(pagePhoneNumberText);
        }
        String tollPhoneNumber = ConfigProvider.getValue(ConfigKey.LOCAL_TOLL_PHONE_NUMBER);
        // Same rule as the page number: an empty config value leaves the layout text in place.
        if(Validator.isNotEmpty(tollPhoneNumber)) {
            views.tollPhoneNumberText.setText(tollPhoneNumber);
        }

        String tollPhoneNumberHint = ConfigProvider.getValue(ConfigKey.LOCAL_TOLL_PHONE_NUMBER_HINT);
        if(Validator.isNotEmpty(tollPhoneNumberHint)) {
            views.hintText.setText(tollPhoneNumberHint);
        } else {
            //no hint, make this element 'gone'
            views.hintText.setVisibility(View.GONE);
        }

        String costDisclaimer = ConfigProvider.getValue(ConfigKey.LOCAL_TOLL_PHONE_NUMBER_COST_DISCLAIMER);
        String openingHours = ConfigProvider.getValue(ConfigKey.LOCAL_TOLL_PHONE_NUMBER_OPENING_HOURS);

        // The extra-info view is shown when at least one of the two texts exists, and hidden only
        // when both are empty.
        if(Validator.isNotEmpty(costDisclaimer) || Validator.isNotEmpty(openingHours)) {
            StringBuilder addInfo = new StringBuilder();
            if(Validator.isNotEmpty(costDisclaimer)) {
                addInfo.append(costDisclaimer);
                // The newline goes in only when both parts exist, so neither part alone gets a
                // blank line. For example, "X" and "Y" give "X\nY", and "X" alone gives "X".
                if(Validator.isNotEmpty(openingHours)) {
                    addInfo.append("\n");
                }
            }
            if(Validator.isNotEmpty(openingHours)) {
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
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen reports it again.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPageName(SiteCatalystPagename.PHONE_NUMBERS_PAGE).build());
    }
}
