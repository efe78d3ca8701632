/*
 * Base pager adapter for the big box. Each page is one inflated card whose title and line below
 * come from the subclass's getTitle and getSubtitle for that position; subclasses also supply
 * getCount. The card view itself is the page's key object, which is why isViewFromObject compares
 * by identity and destroyItem can remove it directly.
 */
package com.norbevia.android.modules.chp.bigbox.base.presenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

/**
 * The big box's pages: one card per item, with a title and a line below it.
 */
public abstract class CHPBigBoxBaseAdapter extends PagerAdapter {

    private final HcomBaseActivity activity;
    private final SafeViewPager viewPager;

    protected CHPBigBoxBaseAdapter(HcomBaseActivity activity, SafeViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    protected abstract String getTitle(int position);

    protected abstract String getSubtitle(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The card is inflated without attaching so it takes the container's layout params. It is
        // then added by hand, as the pager expects instantiateItem to do.
        View card = LayoutInflater.from(activity).inflate(R.layout.chp_p_big_box_card, container, false);
        ((TextView) card.findViewById(R.id.chp_p_card_title)).setText(getTitle(position));
        ((TextView) card.findViewById(R.id.chp_p_card_subtitle)).setText(getSubtitle(position));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public HcomBaseActivity getActivity() {
        return activity;
    }

    public SafeViewPager getViewPager() {
        return viewPager;
    }
}
