/*
 * Hosts a paged big box on the home page inside a frame layout. initView inflates the shared pager
 * layout, adds it to this frame and configures the pager. It also attaches a page change listener
 * built from the model and the activity's Apptimize reporter. Subclasses implement bindAdapter to
 * build an adapter from their data and set it on that pager, so initView has to run first. reload
 * only calls bindAdapter again. shouldRefreshFrom compares this renderer with the one passed in,
 * and the base class always answers true.
 */
package com.norbevia.android.modules.chp.bigbox.base.presenter;

import android.view.View;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.chp.analytics.CHPApptimizeReporter;
import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.chp.bigbox.base.presenter.listener.CHPBigBoxPageChangeListener;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

public abstract class CHPBigBoxBaseRenderer extends FrameLayout {

    private final HcomBaseActivity activity;
    /**
     * May be null: CHPWelcomeRenderer passes null because it renders from a CHPState instead.
     */
    private final CHPModel model;

    private SafeViewPager viewPager;
    private CHPBigBoxBaseAdapter adapter;

    public CHPBigBoxBaseRenderer(HcomBaseActivity activity, CHPModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
    }

    public abstract void bindAdapter();

    /**
     * Base rule: always refresh; subclasses return false only when the renderer passed in shows
     * equal data.
     */
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        return true;
    }

    public void initView() {
        // Inflated with no parent and then added, so the common layout becomes the single child of
        // this frame.
        View commonView = inflate(getContext(), R.layout.chp_p_big_box_common_pager_layout, null);
        addView(commonView);
        viewPager = (SafeViewPager) commonView.findViewById(R.id.chp_menu_p_viewpager);
        viewPager.setClipChildren(false);
        viewPager.setDrawingCacheEnabled(true);
        // Only phones get the card margin between pages; tablets keep the pager's default spacing.
        if (!DeviceUtils.isTablet(getContext())) {
            int pageMargin = (int) getResources().getDimension(R.dimen.chp_card_margin);
            viewPager.setPageMargin(pageMargin);
        }
        viewPager.setOnPageChangeListener(new CHPBigBoxPageChangeListener(model,
                new CHPApptimizeReporter(activity.getApptimizeReporter())));
    }

    public void reload() {
        bindAdapter();
    }

    public CHPModel getModel() {
        return model;
    }


    public HcomBaseActivity getActivity() {
        return activity;
    }

    public SafeViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(SafeViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public CHPBigBoxBaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CHPBigBoxBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
