/*
 * Hosts one property-details subpage, chosen by a SubpageType extra, above a footer with a price
 * and a button. onCreate first uses the type to pick the theme. It then pulls the hotel context,
 * search model, search history and image result from the intent, and only after that builds the
 * fragment, because the map and the other subpages' arguments depend on the hotel context. The
 * footer is rebuilt on each resume from that context, and its button starts navigation with all
 * four models.
 */
package com.norbevia.android.modules.hotel.details.subpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.subpage.SubPageHost;
import com.norbevia.android.modules.common.widget.TypefacedTextView;
import com.norbevia.android.modules.hotel.details.card.map.PropertyDetailsMapFragment;
import com.norbevia.android.modules.hotel.details.price.PriceDisplayModel;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.RoomRates;
import com.norbevia.android.modules.hotelimage.model.HotelImageResult;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

/**
 * Handles rendering desired subpage depending on passed extra.
 */

public class PropertyDetailsPageSubPageActivity extends HcomBaseActivity implements SubPageHost {

    /**
     * The fragment last placed in the container; showFragment compares its class before attaching
     * the hotel context.
     */
    private Fragment currentFragment;
    private View footerView;
    private HotelDetailsContext hotelDetailsContext;
    private SearchModel searchModel;
    private SearchFormHistory searchFormHistory;
    private HotelImageResult hotelImageResult;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handling still runs, but the home item always ends in a back press and is
        // reported as handled.
        boolean superValue = super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return superValue;
    }

    @Override
    public void setActionBarTitle(String title) {
        // Replaces the standard title with an inflated custom view; it is inflated with no parent,
        // so full-size layout params are passed explicitly.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        final View customActionBarView = getLayoutInflater().inflate(R.layout.pdp_p_actionbar_custom_textview, null);
        final TextView tv = (TextView) customActionBarView.findViewById(R.id.pdp_custom_actionbar_title_tv);
        tv.setText(title);
        actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The intent must carry this extra as a SubpageType; it is read before super.onCreate
        // because setTheme only affects views created after it.
        SubpageType pageType = (SubpageType) getIntent().getExtras().get(IntentExtraKey.PDP_TAG_FRAGMENT_TO_SHOW.getKey());

        setTheme(pageType.hasNoTbShadow() ? R.style.DefaultTheme_NoTbShadow : R.style.DefaultTheme);
        super.onCreate(arg0);

        // For the map, the home indicator becomes a close icon, and through onOptionsItemSelected
        // it closes the page with a back press.
        if (pageType == SubpageType.MAP) {
            //Override the functionality of action bar's back button to close on click
            setActionBarTitle(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close);
        }

        Intent i = getIntent();
        hotelDetailsContext = (HotelDetailsContext) i.getSerializableExtra(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey());
        searchModel = i.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        searchFormHistory = i.getParcelableExtra(IntentExtraKey.SEARCH_FORM_HISTORY_KEY.getKey());
        hotelImageResult = (HotelImageResult) i.getSerializableExtra(IntentExtraKey.PDP_IMAGE_RESULT.getKey());

        // Must come after the reads above, since showFragment dereferences hotelDetailsContext.
        showFragment(pageType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pdp_p_subpage_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button listener and the price are set again each time the
        // page comes back to the foreground.
        setupFooter();
    }

    private void showFragment(SubpageType pageType) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment f;
        if (pageType == SubpageType.MAP) {
            // The map fragment gets the geolocation and the enabled-room flag directly, not the
            // context in its arguments.
            f = PropertyDetailsMapFragment.newInstance(hotelDetailsContext.getHotelDetails().getMap().getGeoloc(), hotelDetailsContext.hasEnabledRoom());
        } else {
            f = pageType.createFragment();
            // The context is attached when nothing is shown yet or the new fragment has a
            // different class; arguments made by createFragment are kept and the context is added
            // to them.
            if (currentFragment == null || !f.getClass().equals(currentFragment.getClass())) {
                Bundle arguments;
                if (f.getArguments() != null) {
                    arguments = f.getArguments();
                } else {
                    arguments = new Bundle();
                }
                arguments.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
                f.setArguments(arguments);
            }
        }

        // Skips the replace while the activity is finishing; commitAllowingStateLoss lets the
        // commit run even after state was saved, though that change is then lost if the activity
        // is restored.
        if (!isFinishing()) {
            currentFragment = f;
            transaction.replace(R.id.pdp_p_subpage_fragment_container, currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void setupFooter() {
        footerView = findViewById(R.id.pdp_p_subpage_footer);
        // The button is enabled again on each setup, before its listener is attached.
        footerView.findViewById(R.id.pdp_p_subpage_footer_button).setEnabled(true);

        setupFooterButton();
        setupFooterPrice();

        // the footer is hidden on tablets
        if (DeviceUtils.isTablet(this)) {
            footerView.setVisibility(View.GONE);
        }
    }

    private void setupFooterButton() {
        footerView.findViewById(R.id.pdp_p_subpage_footer_button).setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClicked(View view) {
                new NavigationBuilder().withParams(PropertyDetailsPageSubPageActivity.this, searchModel, searchFormHistory, hotelDetailsContext, hotelImageResult).start();
            }
        });
    }

    private void setupFooterPrice() {
        RoomRates roomRates = hotelDetailsContext.getHotelDetails().getRoomRates();
        // The price model is built from the room rates' low price, promotional low price and room
        // details.
        PriceDisplayModel priceModel = new PriceDisplayModel(roomRates.getLowPrice(), roomRates.getPromoLowPrice(), roomRates.getRoomDetails());

        String price = priceModel.getPriceDisplay().getFormattedPrice();
        String promoPrice = priceModel.getPriceDisplay().getPromoPriceText();

        TypefacedTextView priceTextView = (TypefacedTextView) footerView.findViewById(R.id.pdp_p_subpage_footer_price);

        // The formatted price comes first and the promo text is used only when it is null; if both
        // are null the view keeps its earlier text.
        if (price != null) {
            priceTextView.setText(price);
        } else if (promoPrice != null) {
            priceTextView.setText(promoPrice);
        }
    }
}
