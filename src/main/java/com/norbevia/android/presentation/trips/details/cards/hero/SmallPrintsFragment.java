/*
 * Builds the small-print page from the SmallPrintItems inside a HotelInfo: policies, mandatory
 * fees and optional extras, always in that order. Each section shows only when its title is
 * present, and its body text goes in rows without bullets through addBulletText, so empty text
 * adds no row. The HotelInfo comes through the arguments bundle and is read in onCreate.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.annimon.stream.Optional;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;
import com.norbevia.android.util.ValidationUtils;

public class SmallPrintsFragment extends HeroCardPageFragment {

    private HotelInfo hotelDetails;

    private LinearLayout paragraphHolder;

    public static HeroCardPageFragment newInstance(HotelInfo hotelDetails) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ExtraKey.VIEW_DTO.getValue(), hotelDetails);

        final HeroCardPageFragment fragment = new SmallPrintsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so populateContent can use it once onActivityCreated runs.
        hotelDetails = (HotelInfo) getArguments().getSerializable(ExtraKey.VIEW_DTO.getValue());
    }

    @Override
    protected void populateContent() {
        // clear existing views
        paragraphHolder.removeAllViews();
        // May be null; each section method checks for that itself, so a null value yields an empty
        // page.
        final SmallPrintItems smallPrintItems = hotelDetails.getSmallPrintItems();

        addPoliciesSection(smallPrintItems);
        addMandatoryFeesSection(smallPrintItems);
        addOptionalExtrasSection(smallPrintItems);
    }

    @Override
    protected void bindViews(View view) {
        paragraphHolder = (LinearLayout) view.findViewById(R.id.trp_about_this_hotel_paragraph_holder);
    }

    private void addPoliciesSection(SmallPrintItems smallPrintItems) {
        // The map step returns empty for a null title as well as for null items, so the title
        // decides whether the section exists; the content itself may be empty.
        if (Optional.ofNullable(smallPrintItems).map(SmallPrintItems::getPoliciesTitle).isPresent()) {
            final View p = createParagraph(smallPrintItems.getPoliciesTitle());
            final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);
            addBulletText(pLl, smallPrintItems.getPoliciesContent(), false);
            paragraphHolder.addView(p);
        }
    }

    private void addMandatoryFeesSection(SmallPrintItems smallPrintItems) {
        if (Optional.ofNullable(smallPrintItems).map(SmallPrintItems::getMandatoryFeesTitle).isPresent()) {
            final View p = createParagraph(smallPrintItems.getMandatoryFeesTitle());
            final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);
            addBulletText(pLl, smallPrintItems.getMandatoryFeesIntro(), false);
            // The intro row comes first, then each fee as its own row. Example: intro "", items
            // ["Resort fee","City tax"] gives a titled paragraph with two plain rows.
            if (ValidationUtils.hasElements(smallPrintItems.getMandatoryFeesItems())) {
                for (String e : smallPrintItems.getMandatoryFeesItems()) {
                    addBulletText(pLl, e, false);
                }
            }
            paragraphHolder.addView(p);
        }
    }

    private void addOptionalExtrasSection(SmallPrintItems smallPrintItems) {
        // Same rule as the other sections: present title, optional content, no bullet.
        if (Optional.ofNullable(smallPrintItems).map(SmallPrintItems::getOptionalExtrasTitle).isPresent()) {
            final View p = createParagraph(smallPrintItems.getOptionalExtrasTitle());
            final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);
            addBulletText(pLl, smallPrintItems.getOptionalExtrasContent(), false);
            paragraphHolder.addView(p);
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the about-hotel layout, which supplies the paragraph holder id bound in
        // bindViews.
        return R.layout.trp_about_hotel;
    }

    @Override
    protected int getTitleResId() {
        return R.string.hero_card_about_this_hotel_title;
    }
}
