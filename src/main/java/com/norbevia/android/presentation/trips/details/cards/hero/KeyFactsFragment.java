/*
 * Builds the key-facts page: paragraphs for the key-facts attributes, then the
 * travelling-with-others attributes, then an optional check-in paragraph. The HotelDetailsDto
 * travels through the arguments bundle and is read in onCreate, before bindViews uses it to decide
 * whether the more-info link shows. Tapping that link hands control to the parent
 * AboutHotelFragment.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.g;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.SpecialCheckInInstructions;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.card.AboutHotelFragment;
import com.norbevia.android.presentation.hotel.details.model.HotelDetailsDto;
import com.norbevia.android.util.ValidationUtils;

import java.util.Collections;
import java.util.List;

public class KeyFactsFragment extends HeroCardPageFragment {

    private HotelDetailsDto hotelDetails;

    private LinearLayout paragraphHolder;

    public static HeroCardPageFragment newInstance(HotelDetailsDto hotelDetails) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ExtraKey.VIEW_DTO.getValue(), hotelDetails);

        final HeroCardPageFragment fragment = new KeyFactsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView, because bindViews already reads the small-print items
        // from this object.
        hotelDetails = (HotelDetailsDto) getArguments().getSerializable(ExtraKey.VIEW_DTO.getValue());
    }

    @Override
    protected void bindViews(View view) {
        paragraphHolder = (LinearLayout) view.findViewById(R.id.trp_about_this_hotel_paragraph_holder);

        final TextView moreInfo = (TextView) view.findViewById(R.id.trp_about_this_hotel_additional_info_message);
        // The link is hidden when ValidationUtils.isNull reports the small-print items, and shown
        // otherwise.
        moreInfo.setVisibility(ValidationUtils.isNull(hotelDetails.getSmallPrintItems()) ? View.GONE : View.VISIBLE);
        moreInfo.setOnClickListener(this::onInfoClicked);
    }

    private void onInfoClicked(View v) {
        // Requires this page to be a child fragment of an AboutHotelFragment; any other parent
        // type makes the cast throw ClassCastException.
        getAboutFragment().showAdditionalInfo();
    }

    @Override
    protected void populateContent() {
        final SpecialCheckInInstructions checkIn = hotelDetails.getCheckInInstructions();
        // Each chain starts from the at-a-glance data and goes through the sub-category getter,
        // then its getItems.
        final g<AtAGlance> atAGlance = g.b(hotelDetails.getAtAGlance());
        final g<List<Attribute>> keyFacts = atAGlance.a(AtAGlance::getKeyFactsAttributes).a(AtGlanceSubCategory::getItems);
        final g<List<Attribute>> travellingWithOthers = atAGlance.a(AtAGlance::getTravellingWithOthersAttributes).a(AtGlanceSubCategory::getItems);

        // clear existing views
        paragraphHolder.removeAllViews();

        // Both lists take Collections.emptyList() as their argument to c, so addAttributes
        // receives that list when no value comes out of the chain.
        final List<Attribute> travellingWithOthersAttributes = travellingWithOthers.c(Collections.emptyList());
        final List<Attribute> keyFactsAttributes = keyFacts.c(Collections.emptyList());

        // Order is fixed: key facts, then travelling with others, then check-in.
        addAttributes(keyFactsAttributes);
        addAttributes(travellingWithOthersAttributes);

        // Missing check-in instructions add nothing; otherwise the message is the title and the
        // free text goes in one row without a bullet, or no row if the text is empty.
        if (checkIn != null) {
            final View p = createParagraph(checkIn.getMessage());
            final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);
            addBulletText(pLl, checkIn.getFreeTextBlock(), false);
            paragraphHolder.addView(p);
        }
    }

    private void addAttributes(List<Attribute> attrList) {
        // Each attribute becomes one paragraph, even when all its item strings are empty and
        // addBulletText skips them.
        for (Attribute e : attrList) {
            final View p = createParagraph(e.getTitle());
            final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);

            for (String e1 : e.getItems()) {
                addBulletText(pLl, e1, true);
            }

            paragraphHolder.addView(p);
        }
    }

    private AboutHotelFragment getAboutFragment() {
        return (AboutHotelFragment) getParentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trp_about_hotel;
    }

    @Override
    protected int getTitleResId() {
        return R.string.hero_card_about_this_hotel_title;
    }

}
