/*
 * Base for hotel-detail sub-page fragments. onCreateView inflates the subclass layout and passes
 * it to setupView. Later, onActivityCreated sets the host title on phones, reads the
 * HotelDetailsContext from the arguments and hands it to onDetailsLoaded. Because of that order,
 * setupView runs before the model exists, so subclasses fill their views in onDetailsLoaded. The
 * protected helpers add location-name rows, HTML rows, WebView rows and titled paragraphs to a
 * LinearLayout, and join text sections with newlines.
 */
package com.norbevia.android.modules.common.subpage;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.util.HtmlUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

/**
 * Intermediate superclass for sub page fragments.
 *
 */
public abstract class SubPageBaseFragment extends HcomBaseFragment {

    /**
     * Assigned in onActivityCreated, so getDetailsContext returns null while setupView runs.
     */
    private HotelDetailsContext detailsContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied as
        // parent layout params.
        View view = inflater.inflate(getLayoutId(), null);
        setupView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void setupView(View v);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On tablets no title is set. On phones the hosting activity must implement SubPageHost,
        // or the cast throws ClassCastException.
        if (!DeviceUtils.isTablet(getActivity())) {
            ((SubPageHost) getActivity()).setTitle(getResources().getString(getTitleResId()));
        }

        // notify subclass that model is loaded
        Bundle bundle = getArguments();
        // The arguments must be set, or this throws NullPointerException. If the key is absent,
        // null reaches onDetailsLoaded.
        detailsContext = (HotelDetailsContext) bundle.getSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey());
        onDetailsLoaded(detailsContext);
    }

    protected abstract void onDetailsLoaded(HotelDetailsContext details);

    public HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    protected abstract int getTitleResId();

    /**
     * Adds one inflated row per name, in list order, and an empty list adds nothing. Inflating
     * against the container with attachToRoot false gives each row the container's layout params
     * before addView attaches it.
     */
    protected void addLocationNames(LinearLayout locationContentLayout, List<String> locationNames) {
        for (String name : locationNames) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View rowView = inflater.inflate(R.layout.pdp_about_this_location_row, locationContentLayout, false);
            TextView textView = (TextView) rowView.findViewById(R.id.pdp_about_this_location_name_tv);
            textView.setText(name);
            locationContentLayout.addView(rowView);
        }
    }

    /**
     * Returns the inner TextView, not the inflated row, and does not attach anything; the caller
     * adds it. With addIcon false, the compound drawables set in the row layout are removed.
     */
    protected TextView createLocationRow(boolean addIcon, ViewGroup rootContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rowView = inflater.inflate(R.layout.pdp_about_this_location_row, rootContainer, false);
        TextView textView = (TextView) rowView.findViewById(R.id.pdp_about_this_location_name_tv);
        if (!addIcon) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return textView;
    }

    /**
     * Returns without adding anything when the text is empty according to ObjectUtils.isNotEmpty.
     * Otherwise the text is rendered as HTML in a location row.
     */
    protected void addHtmlRow(LinearLayout locationContentLayout, String text, boolean addIcon) {
        if(!ObjectUtils.isNotEmpty(text)) return;
        TextView textView = createLocationRow(addIcon, locationContentLayout);
        textView.setText(Html.fromHtml(text));
        locationContentLayout.addView(textView);
    }

    /**
     * Empty text adds nothing. Otherwise HtmlUtils wraps the text in an HTML page using the dark
     * sub-page text color, and the WebView loads it against HtmlUtils' base URL as UTF-8.
     */
    protected void addWebRow(LinearLayout locationContentLayout, String text) {
        if(!ObjectUtils.isNotEmpty(text)) return;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rowView = inflater.inflate(R.layout.pdp_sub_page_html_layout, locationContentLayout, false);
        WebView textView = (WebView) rowView.findViewById(R.id.pdp_webview);
        textView.loadDataWithBaseURL(HtmlUtils.getBaseUrl(), HtmlUtils.buildHtml(getActivity(),
                R.color.pdp_subpage_text_color_dark, text), "text/html", "utf-8", null);
        locationContentLayout.addView(textView);
    }

    /**
     * Returns the same builder for chaining. Example: with an empty builder and "A", the result is
     * "A"; then adding "B" gives "A\nB"; an empty section leaves it unchanged.
     */
    protected StringBuilder appendSection(String section, StringBuilder builder) {
        if(ObjectUtils.isNotEmpty(section)) {
            appendNewline(builder);
            builder.append(section);
        }
        return builder;
    }

    /**
     * Adds a separator only between sections, never before the first.
     */
    protected void appendNewline(StringBuilder builder) {
        if(builder.length() != 0) builder.append("\n");
    }

    /**
     * Builds a titled paragraph with its card separator hidden. It is inflated without a parent,
     * so the caller must add it to a container.
     */
    protected View  createParagraph(String title) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.pdp_about_this_property_paragraph, null);
        TextView titleTextView = (TextView) v.findViewById(R.id.pdp_about_this_paragraph_title_tv);

        v.findViewById(R.id.pdp_card_separator).setVisibility(View.GONE);
        titleTextView.setText(title);
        return v;
    }

}
