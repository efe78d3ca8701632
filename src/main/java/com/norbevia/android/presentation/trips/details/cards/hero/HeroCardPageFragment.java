/*
 * Base page that inflates a subclass layout, sets the host title and then has the subclass build
 * its content. onCreateView calls bindViews, and onActivityCreated calls populateContent after it,
 * so view fields are bound before any content is built. The helpers make titled paragraphs and
 * text rows that subclasses nest inside their paragraph holders.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.subpage.SubpageHost;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;
import com.norbevia.android.util.ValidationUtils;

import java.util.List;

public abstract class HeroCardPageFragment extends TripsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params are applied to the root; the
        // returned view is attached by the fragment framework.
        View v = inflater.inflate(getLayoutId(), null);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is pushed only when the host activity implements SubpageHost; other hosts keep
        // their own title.
        if (getActivity() instanceof SubpageHost) {
            ((SubpageHost) getActivity()).setActionBarTitle(getResources().getString(getTitleResId()));
        }
        // Reads an AboutHotelData stored under the PDP_OMNITURE_DATA key, which differs from the
        // VIEW_DTO key the subclasses use for their own data; populateContent runs only after this
        // step.
        setViewDto((AboutHotelData) getArguments().getSerializable(ExtraKey.PDP_OMNITURE_DATA.getValue()));
        populateContent();
    }

    protected void addBulletList(LinearLayout ll, List<String> list) {
        for (String e : list) {
            // One row per entry, inflated with attachToRoot false and then added explicitly; the
            // text is set as plain text, not HTML.
            View b = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_bulleted_row, ll, false);
            final TextView tv = (TextView) b.findViewById(R.id.pdp_bulleted_row);
            tv.setText(e);

            ll.addView(b);
        }
    }

    protected TextView createBulletRow(boolean hasBullet, ViewGroup vg) {
        LayoutInflater i = LayoutInflater.from(getActivity());

        View v = i.inflate(R.layout.pdp_bulleted_row, vg, false);
        final TextView tv = (TextView) v.findViewById(R.id.pdp_bulleted_row);

        if (!hasBullet) {
            // Clears all four compound drawables the row layout sets, so the row shows only its
            // text.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return tv;
    }

    protected void addBulletText(LinearLayout ll, String e, boolean hasBullet) {
        // empty check
        if (ValidationUtils.isNotEmpty(e)) {
            final TextView tv = createBulletRow(hasBullet, ll);
            tv.setText(Html.fromHtml(e));

            ll.addView(tv);
        }
    }

    protected View createParagraph(String title) {
        // Callers find the paragraph holder inside this view, add rows to it, then add the whole
        // paragraph to their own holder.
        final View v = getActivity().getLayoutInflater().inflate(R.layout.trp_about_this_property_paragraph, null);
        ((TextView) v.findViewById(R.id.trp_about_this_paragraph_title_tv)).setText(title);
        return v;
    }

    protected abstract void populateContent();

    protected abstract void bindViews(View view);

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();
}
