/*
 * Recent-search card for the home page. It reuses the base view's criteria fields and adds a
 * destination image view, looked up after the base constructor has inflated the layout. Image
 * loading and the binding of a RecentSearch are delegated to the HomePageSearchPresenter that
 * createPresenter supplies.
 */
package com.norbevia.android.modules.common.widget.searchcriteriaindicator.homepage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.norbevia.android.R;
import com.norbevia.android.util.StringUtil;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.searchcriteriaindicator.BaseSearchCriteriaView;
import com.norbevia.android.modules.common.widget.searchcriteriaindicator.SearchCriteriaPresenter;
import com.norbevia.android.modules.recentsearches.model.RecentSearch;

import thirdparty.image.fresco.custom.MaterialDraweeView;

public class HomePageSearchIndicatorView extends BaseSearchCriteriaView {

    private MaterialDraweeView destinationImage;

    public HomePageSearchIndicatorView(Context context) {
        this(context, null);
    }

    public HomePageSearchIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageSearchIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned only after super returns, so destinationImage is still null while the base
        // constructor calls createPresenter.
        destinationImage = (MaterialDraweeView)findViewById(R.id.destination_image);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomePageSearchIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        destinationImage = (MaterialDraweeView)findViewById(R.id.destination_image);
    }

    @Override
    protected int getLayout() {
        return R.layout.hp_p_recent_search_item;
    }

    @Override
    protected SearchCriteriaPresenter createPresenter() {
        return new HomePageSearchPresenter(getContext(), this);
    }

    /**
     * The hierarchy call with the placeholder drawable runs for every url. Only a url that
     * StringUtil.isNotEmpty accepts is passed, with the activity and timestamp, to the presenter.
     */
    public void loadImage(HcomBaseActivity baseActivity, String url, long timeStamp) {
        destinationImage.getHierarchy().b(R.drawable.recent_searches_placeholder_city);
        if(StringUtil.isNotEmpty(url)){
            ((HomePageSearchPresenter) getPresenter()).loadImage(baseActivity, url, timeStamp);
        }

    }

    public void clearImage(){
        // Passes a null URI to the image view directly, without going through the presenter.
        destinationImage.setImageURI(null);
    }

    /**
     * The cast is valid because createPresenter here always returns a HomePageSearchPresenter.
     */
    public void setRecentSearch(RecentSearch recentSearch){
        ((HomePageSearchPresenter)getPresenter()).setRecentSearch(recentSearch);
    }

    public MaterialDraweeView getDestinationImage() {
        return destinationImage;
    }

}
