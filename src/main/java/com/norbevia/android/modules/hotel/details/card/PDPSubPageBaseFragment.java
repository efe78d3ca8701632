/*
 * Base for hotel detail sub-page fragments. onCreateView inflates the subclass's layout and passes
 * the root view to initViews. onActivityCreated then sets the action bar title on non-tablets,
 * reads the HotelDetailsContext from the arguments into the shared public field, and passes it to
 * bindContent. Subclasses must therefore find their views in initViews, because bindContent fills
 * them afterwards. The helper methods build titled paragraph blocks and single text rows, and join
 * strings line by line while skipping empty ones.
 */
package com.norbevia.android.modules.hotel.details.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.core.device.DeviceUtil;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.util.StringUtil;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.details.subpage.PropertyDetailsPageSubPageActivity;

public abstract class PDPSubPageBaseFragment extends Fragment {

    /**
     * Set in onActivityCreated from the fragment arguments, so it is still null during onCreate
     * and onCreateView.
     */
    public HotelDetailsContext hotelDetailsContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // On non-tablets the host activity must be a PropertyDetailsPageSubPageActivity, because
        // the title step casts to it. Tablets skip the title entirely.
        super.onActivityCreated(savedInstanceState);
        //set up action bar
        if (!DeviceUtil.isTablet(getActivity())) {
            ((PropertyDetailsPageSubPageActivity) getActivity()).setActionBarTitle(getResources().getString(getTitleResId()));
        }
        // The arguments must hold the context under the PDP_TAG_FRAGMENT_MODEL key. The
        // newInstance factories in the subclasses store it there.
        hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey());
        bindContent(hotelDetailsContext);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View v);

    protected abstract void bindContent(HotelDetailsContext hotelDetailsContext);

    protected abstract int getTitleResId();

    /**
     * Adds one row to holder showing text parsed as HTML. Text that StringUtil.isNotEmpty rejects
     * adds nothing. With drawDot false, all compound drawables on the row's TextView are removed,
     * so the row shows plain text.
     */
    public final void addParagraph(LinearLayout holder, String text, boolean drawDot) {
        if (StringUtil.isNotEmpty(text)) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            View aboutThisLocationRow = inflater.inflate(R.layout.pdp_about_this_location_row, holder, false);
            TextView rowTextView = (TextView) aboutThisLocationRow.findViewById(R.id.pdp_about_this_location_name_tv);
            if (!drawDot) {
                rowTextView.setCompoundDrawables(null, null, null, null);
            }
            rowTextView.setText(Html.fromHtml(text));

            holder.addView(rowTextView);
        }
    }

    /**
     * Inflates a titled paragraph block with its separator hidden. Callers fill its inner
     * pdp_about_this_paragraph_holder with rows and then attach the block to their own holder.
     */
    public final View createParagraphView(String title) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pdp_about_this_property_paragraph, null);
        TextView paragraphTitle = (TextView) view.findViewById(R.id.pdp_about_this_paragraph_title_tv);
        View separator = view.findViewById(R.id.pdp_card_separator);
        separator.setVisibility(View.GONE);
        paragraphTitle.setText(title);
        return view;
    }

    /**
     * Appends source as a new line, putting a newline only between entries and never before the
     * first. Sources rejected by StringUtil.isNotEmpty are skipped. For example, feeding "A", ""
     * and "B" into an empty builder gives "A\nB". Returns the same builder, so callers can
     * reassign or chain.
     */
    public static StringBuilder appendIfNotEmpty(String source, StringBuilder builder) {
        if (StringUtil.isNotEmpty(source)) {
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(source);
        }
        return builder;
    }

}
