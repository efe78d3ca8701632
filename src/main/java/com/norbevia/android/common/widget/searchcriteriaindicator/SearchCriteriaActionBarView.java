/*
 * Action-bar view that shows search criteria (destination, check-in date, persons) with an edit
 * button, and hides that button when it would not fit. The constructor inflates the layout, builds
 * a CriteriaFormatter from a resource date pattern and hides the button at once for logged-in
 * users or landscape orientation. On each measure, the content width plus the resolved action bar
 * size plus a safety padding is compared with the screen width. When the criteria do not fit, or
 * the button is wider than its maximum, the button is set GONE and the listener is notified
 * through a posted callback.
 */
package com.norbevia.android.common.widget.searchcriteriaindicator;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.util.LoginChecker;

import java.text.SimpleDateFormat;

public class SearchCriteriaActionBarView extends LinearLayout {

    private final TextView destinationView;
    final TextView checkinDateView;
    final TextView personsView;
    private final TextView editButton;
    private final ImageView personImage;
    public final CriteriaFormatter formatter;

    private final RelativeLayout contentWrapper; // measured to recognise that the criteria do not fit the screen

    private final int safetyPadding;

    private final int editButtonMaxWidth;

    private final int screenWidth;

    private final int actionBarSize;

    private final Handler handler = new Handler();

    private final Runnable updateRunnable;

    public SearchCriteriaActionBarView(final Context context, final CriteriaListener listener) {
        super(context);
        // The listener is captured here so onMeasure can post the notification instead of calling
        // it during the measure pass.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                listener.onEditButtonHidden();
            }
        };
        setBackgroundResource(R.drawable.ab_edit_menu_btn);

        String format;
        View content;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        content = inflater.inflate(R.layout.ser_res_p_actionbar_search_criteria_indicator, this, true);
        contentWrapper = (RelativeLayout) content.findViewById(R.id.ser_res_p_criteria_indicator_main_content_wrapper);
        screenWidth = LoginChecker.getScreenWidth(context);

        destinationView = (TextView) content.findViewById(R.id.ser_res_p_actionbar_search_criteria_dest_text);
        checkinDateView = (TextView) content.findViewById(R.id.ser_res_p_actionbar_search_criteria_checkin_date_text);
        personsView = (TextView) content.findViewById(R.id.ser_res_p_actionbar_search_criteria_number_of_person);
        editButton = (TextView) content.findViewById(R.id.ser_res_p_actionbar_change_search_button);
        personImage = (ImageView) content.findViewById(R.id.ser_res_p_actionbar_person_img);

        format = context.getString(R.string.ser_res_p_searchcriteria_indicator_date_format);
        // The one-argument SimpleDateFormat constructor formats with the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateDivider = context.getString(R.string.ser_for_p_location_name);
        formatter = new CriteriaFormatter(sdf, this, dateDivider);

        editButton.setText(context.getString(R.string.ser_res_p_actionbar_search_indicator_edit_text));
        boolean isLoggedIn = LoginChecker.isLoggedIn(getContext());
        final boolean isLandscape = getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (isLoggedIn || isLandscape) {
            editButton.setVisibility(View.GONE);
        }

        Context appContext = context.getApplicationContext();
        TypedValue tv = new TypedValue();
        // The platform attribute is tried first, then the app's own actionBarSize attribute; if
        // neither resolves, actionBarSize is 0 and the fit check uses only the content width and
        // the padding.
        if (appContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true) || appContext.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, appContext.getResources().getDisplayMetrics());
        } else {
            actionBarSize = 0;
        }

        safetyPadding = context.getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_safety_padding);
        editButtonMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_indicator_edit_button_maxWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the children carry their sizes from this pass.
        int mainContentWidth = contentWrapper.getMeasuredWidth();
        int editButtonWidth = editButton.getMeasuredWidth();
        int actionBarWidthNeeededWithoutEditButton = mainContentWidth + actionBarSize;
        // Example: a content width of 300px, an action bar size of 56px and a padding of 16px need
        // 372px, which exceeds a 360px screen, so the button is hidden.
        int actionBarPotentionalWidthNeeded = safetyPadding + actionBarWidthNeeededWithoutEditButton;
        boolean isEditButtonTooBig = editButtonWidth > editButtonMaxWidth;
        boolean doesCriteriaFitTheScreen = actionBarPotentionalWidthNeeded <= screenWidth;

        if (isEditButtonTooBig || !doesCriteriaFitTheScreen) {
            // Nothing in this class sets the button back to VISIBLE once it has been hidden here
            // or in the constructor.
            editButton.setVisibility(View.GONE);
            // The listener runs after the measure pass returns; the check repeats on every
            // measure, so a layout that keeps failing it posts the callback each time.
            handler.post(updateRunnable);
        }
    }

    public final void setDestination(String szovegInput) {
        destinationView.setText(szovegInput);
    }

}
