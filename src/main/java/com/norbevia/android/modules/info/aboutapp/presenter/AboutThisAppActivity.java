/*
 * Shows a static "about" screen whose booking label text serves as a format template, filled with
 * deal, hotel and country counts read from integer resources. The page is reported to analytics
 * each time the screen resumes.
 */
package com.norbevia.android.modules.info.aboutapp.presenter;

import android.os.Bundle;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.ui.common.pos.PosManager;

import java.text.NumberFormat;

public class AboutThisAppActivity extends HcomBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inf_p_about_this_app);

        TextView booking = (TextView) findViewById(R.id.inf_p_about_this_app_lbl_book_textview);
        // The number format follows the locale of the current point of sale, so the hotel and deal
        // counts get that locale's digit grouping; for example, 85000 may show as "85,000" or
        // "85.000".
        NumberFormat format = NumberFormat.getInstance(PosManager.getInstance().getPos(getApplicationContext()).getAndroidLocale());
        String hotels = format.format(getResources().getInteger(R.integer.number_of_hotels));
        String deals = format.format(getResources().getInteger(R.integer.number_of_last_minute_deals));
        Integer countries = Integer.valueOf(getResources().getInteger(R.integer.number_of_countries));
        // The label's layout text is the format pattern, and its placeholders receive deals,
        // hotels and countries in that order, so the string resource must expect that order. The
        // country count is passed as a plain Integer, without locale grouping.
        booking.setText(String.format(booking.getText().toString(), deals, hotels, countries));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume rather than only on creation, so each return to the screen counts
        // as another page view.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.ABOUT_THIS_APP).build());
    }
}
