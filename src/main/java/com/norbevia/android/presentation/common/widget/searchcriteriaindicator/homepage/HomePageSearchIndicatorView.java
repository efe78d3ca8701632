/*
 * Home page search indicator that adds a destination image and an action text to the base view and
 * owns a search presenter created during construction. bindSearch sets a placeholder and then asks
 * the presenter to search, and setRecentSearch hands a recent search to the same presenter.
 * Subclasses change the layout, placeholder and presenter through the overridable hooks.
 */
package com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.searchcriteriaindicator.BaseSearchCriteriaView;
import com.norbevia.android.presentation.common.widget.searchcriteriaindicator.SearchCriteriaPresenter;
import com.norbevia.android.ui.common.base.view.activity.BaseActivity;
import com.norbevia.android.util.CollectionUtils;

public class HomePageSearchIndicatorView extends BaseSearchCriteriaView {
    private SimpleDraweeView destinationImage;
    private TextView actionText;
    private SearchCriteriaPresenter mPresenter;

    public HomePageSearchIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageSearchIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs after the base constructor has inflated getLayout(), so the image and action
        // text views exist by now.
        initViews();
    }

    private void initViews() {
        // createPresenter is called from the constructor, so an override must not rely on its own
        // subclass fields.
        mPresenter = createPresenter(AppComponent.getInstance().getLowBandwidthModeProvider());
        destinationImage = findViewById(R.id.destination_image);
        actionText = findViewById(R.id.action_text);
    }

    protected HomePageSearchPresenter createPresenter(LowBandwidthModeProvider lowBandwidthModeProvider) {
        return new HomePageSearchPresenter(getContext(), lowBandwidthModeProvider, this);
    }

    public void setActionTextVisible(boolean visible) {
        actionText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void clearDestinationImage() {
        // The cast selects the String overload, because a bare null would be ambiguous between
        // String and Uri.
        destinationImage.setImageURI((String) null);
    }

    public SimpleDraweeView getDestinationImage() {
        return destinationImage;
    }

    @Override
    protected SearchCriteriaPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The casts here and in setRecentSearch hold because createPresenter's return type is
     * HomePageSearchPresenter.
     */
    public void bindSearch(BaseActivity activity, String tag, long id) {
        // The placeholder is set on every call, so the subclass's drawable applies even when no
        // search runs.
        destinationImage.getHierarchy().setPlaceholderImage(getPlaceholderImage());
        // The search runs only when CollectionUtils.isNotEmpty accepts the tag; otherwise only the
        // placeholder changes.
        if (CollectionUtils.isNotEmpty(tag)) {
            ((HomePageSearchPresenter) getPresenter()).search(activity, tag, id);
        }
    }

    protected int getPlaceholderImage() {
        return R.drawable.bg_default_image_destination;
    }

    public void setRecentSearch(RecentSearch recentSearch) {
        ((HomePageSearchPresenter) getPresenter()).bindRecentSearch(recentSearch);
    }

    @Override
    protected int getLayout() {
        return R.layout.widget_homepage_search_indicator;
    }
}
