/*
 * Shows the current search criteria in the action bar, with an edit button whose clicks are
 * forwarded to an OnEditListener. The button is hidden once at construction on tablets or in
 * landscape. It is also hidden on each measure pass when it is wider than its maximum, or when the
 * measured content plus paddings exceeds the available width. Nothing here makes it visible again.
 * Its presenter is an ActionBarSearchPresenter, and updateWithResult and updateWithSearch simply
 * forward to it.
 */
package com.norbevia.android.modules.common.widget.searchcriteriaindicator.actionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtil;
import com.norbevia.android.util.LayoutUtil;
import com.norbevia.android.modules.common.widget.searchcriteriaindicator.BaseSearchCriteriaView;
import com.norbevia.android.modules.common.widget.searchcriteriaindicator.SearchCriteriaPresenter;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

public class ActionBarSearchIndicatorView extends BaseSearchCriteriaView {

    private final Handler handler = new Handler();
    private final Runnable editRunnable;
    private final RelativeLayout contentWrapper;
    private final int availableWidth;
    private final TextView changeSearchButton;
    private final int contentPadding;
    private final int safetyPadding;
    private final int editButtonMaxWidth;

    public interface OnEditListener {
        void onEditClicked();
    }
    /**
     * By the time this body runs, the base constructor has already inflated the layout and created
     * the presenter, so the findViewById calls below find the inflated children.
     */
    public ActionBarSearchIndicatorView(Context context, final OnEditListener listener) {
        super(context);
        // Holds the listener; a null listener throws NullPointerException on the first click.
        editRunnable = new Runnable() {
            @Override
            public void run() {
                listener.onEditClicked();
            }
        };

        contentWrapper = (RelativeLayout)findViewById(R.id.ser_res_p_criteria_indicator_main_content_wrapper);
        availableWidth = DeviceUtil.getAvailableWidth(context);
        changeSearchButton = (TextView)findViewById(R.id.ser_res_p_actionbar_change_search_button);
        changeSearchButton.setText(context.getString(R.string.ser_res_p_actionbar_search_indicator_edit_text));
        changeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editRunnable.run();
            }
        });
        // Runs before the padding fields are assigned and reads only the context and the button.
        updateVisibility();
        contentPadding = LayoutUtil.getContentPadding(context);
        safetyPadding = context.getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_safety_padding);
        editButtonMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_indicator_edit_button_maxWidth);
    }

    @Override
    protected int getLayout() {
        return R.layout.ser_res_p_actionbar_search_criteria_indicator;
    }

    @Override
    protected SearchCriteriaPresenter createPresenter() {
        // Called from the base constructor before this class's fields are assigned, so it relies
        // only on getContext().
        return new ActionBarSearchPresenter(getContext(), this,
                getContext().getString(R.string.ser_for_p_location_name));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int contentWidth = contentWrapper.getMeasuredWidth();
        final int editButtonWidth = changeSearchButton.getMeasuredWidth();

        /*
            Hide the edit button when it is wider than allowed or the content doesn't fit
         */
        final boolean exceedsMaxWidth = editButtonWidth > editButtonMaxWidth;
        // Example: content 300 px, contentPadding 16, safetyPadding 8 and availableWidth 320 give
        // 324 > 320, so the button is hidden.
        final boolean exceedsAvailableWidth = (contentWidth + contentPadding + safetyPadding) > availableWidth;

        if (exceedsMaxWidth || exceedsAvailableWidth) {
            changeSearchButton.setVisibility(GONE);
        }
    }

    private void updateVisibility() {
        final boolean isTablet = DeviceUtil.isTablet(getContext());
        final boolean isLandscape = getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        if (isTablet || isLandscape) {

            changeSearchButton.setVisibility(GONE);
        }
    }

    /**
     * The cast holds because createPresenter here returns an ActionBarSearchPresenter.
     */
    public void updateWithResult(SearchResultModel pResultModel) {
        ((ActionBarSearchPresenter)getPresenter()).updateWithResult(pResultModel);
    }

    public void updateWithSearch(SearchModel search, String defaultString) {
        ((ActionBarSearchPresenter) getPresenter()).updateWithSearch(search, defaultString);
    }
}
