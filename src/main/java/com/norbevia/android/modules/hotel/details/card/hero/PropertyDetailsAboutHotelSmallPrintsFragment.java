/*
 * Renders the hotel's small print as titled paragraph blocks in one holder, in a fixed order. The
 * order is policies, mandatory fees, optional extras, welcome rewards, accessibility,
 * cancellation, then terms. Any section returned as null is skipped, and accessibility is also
 * skipped when its not-available text is empty. Some sections join several texts with
 * appendIfNotEmpty into a single row without a dot. Others add each text as its own row through
 * addParagraph, which drops empty texts. Welcome rewards and cancellation take their titles from
 * string resources; the other sections take them from the section objects.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.util.StringUtil;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.SmallPrintAccessibility;
import com.norbevia.android.common.model.details.SmallPrintCancellationPolicy;
import com.norbevia.android.common.model.details.SmallPrintContent;
import com.norbevia.android.common.model.details.SmallPrintMandatoryFees;
import com.norbevia.android.common.model.details.SmallPrintOptionalExtras;
import com.norbevia.android.common.model.details.SmallPrintPolicies;
import com.norbevia.android.common.model.details.SmallPrintTermsAndCondition;
import com.norbevia.android.common.model.details.SmallPrintWelcomeReward;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;

public class PropertyDetailsAboutHotelSmallPrintsFragment extends PDPSubPageBaseFragment {

    private LinearLayout paragraphHolder;

    public static PDPSubPageBaseFragment newInstance(HotelDetailsContext hotelDetailsContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
        PDPSubPageBaseFragment fragment = new PropertyDetailsAboutHotelSmallPrintsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pdp_about_hotel;
    }

    @Override
    protected final void initViews(View v) {
        paragraphHolder = (LinearLayout) v.findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.pdp_p_hero_card_about_this_hotel_title;
    }

    @Override
    protected final void bindContent(HotelDetailsContext hotelDetailsContext) {
        paragraphHolder.removeAllViews();
        // getSmallPrints() and its content are dereferenced without checks; only the individual
        // sections below are null-checked.
        final SmallPrintContent smallPrints = hotelDetailsContext.getHotelDetails().getSmallPrints().getContent();

        SmallPrintPolicies policies = smallPrints.getPolicies();
        if (policies != null) {
            View pdpAboutThisPropertyParagraph = createParagraphView(policies.getTitle());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);

            // The three policy texts are joined line by line into one row. For example, service
            // "A", an empty additional text and facility "C" give "A\nC". If all three are empty
            // the joined string is empty, addParagraph adds no row, and the block shows only its
            // title.
            StringBuilder sb = new StringBuilder();
            sb =  appendIfNotEmpty(policies.getServicePolicies(), sb);
            sb = appendIfNotEmpty(policies.getAdditionalPolicies(), sb);
            sb =appendIfNotEmpty(policies.getFacilityPolicies(), sb);

            addParagraph(pdpAboutThisPropertyParagraphHolder, sb.toString(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }

        SmallPrintMandatoryFees mandatoryFees = smallPrints.getMandatoryFees();
        if (mandatoryFees != null) {
            View pdpAboutThisPropertyParagraph = createParagraphView(mandatoryFees.getTitle());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);

            // Each fee text becomes its own row with the dot kept, in this order. Empty texts are
            // skipped by addParagraph.
            addParagraph(pdpAboutThisPropertyParagraphHolder, mandatoryFees.getIntro(), true);
            addParagraph(pdpAboutThisPropertyParagraphHolder, mandatoryFees.getMandatoryDeposits(), true);
            addParagraph(pdpAboutThisPropertyParagraphHolder, mandatoryFees.getMandatoryFees(), true);
            addParagraph(pdpAboutThisPropertyParagraphHolder, mandatoryFees.getMandatoryFeesInBooking(), true);
            addParagraph(pdpAboutThisPropertyParagraphHolder, mandatoryFees.getMandatoryTaxes(), true);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }

        SmallPrintOptionalExtras optionalExtras = smallPrints.getOptionalExtras();
        if (optionalExtras != null) {
            View pdpAboutThisPropertyParagraph = createParagraphView(optionalExtras.getTitle());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            // Seven fee texts are joined into one row without a dot, in this order: policy,
            // facilities, in-room, dining, kids, pets, services.
            StringBuilder sb = new StringBuilder();
            sb  = appendIfNotEmpty(optionalExtras.getFeesPolicy(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesFacilities(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesInroom(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesDining(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesTravelingWithKids(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesTravelingWithPets(), sb);
            sb  = appendIfNotEmpty(optionalExtras.getFeesServices(), sb);

            addParagraph(pdpAboutThisPropertyParagraphHolder, sb.toString(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }
        SmallPrintWelcomeReward welcomeRewards = smallPrints.getWelcomeRewards();
        if (welcomeRewards != null) {
            // The title here comes from a string resource, not from the section object.
            View pdpAboutThisPropertyParagraph = createParagraphView(getResources().getString(R.string.tab_chp_p_menu_welcome_rewards_tm));
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            // The three reward texts are joined line by line into one row without a dot.
            StringBuilder sb = new StringBuilder();
            sb  = appendIfNotEmpty(welcomeRewards.getCreditCardToGuarantee(), sb);
            sb  = appendIfNotEmpty(welcomeRewards.getPreferencesNotAvailable(), sb);
            sb  = appendIfNotEmpty(welcomeRewards.getReservationInfo(), sb);
            addParagraph(pdpAboutThisPropertyParagraphHolder, sb.toString(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }
        SmallPrintAccessibility accessibility = smallPrints.getAccessibility();
        // Unlike the other sections, this one also checks its text, so an empty not-available text
        // removes the whole block, title included.
        if (accessibility != null && StringUtil.isNotEmpty(accessibility.getNotAvailable())) {
            View pdpAboutThisPropertyParagraph = createParagraphView(accessibility.getTitle());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            addParagraph(pdpAboutThisPropertyParagraphHolder, accessibility.getNotAvailable(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }
        SmallPrintCancellationPolicy cancellationPolicy = smallPrints.getCancelPolicy();
        if (cancellationPolicy != null) {
            // Titled from a string resource. The two cancellation texts become separate rows
            // without a dot.
            View pdpAboutThisPropertyParagraph = createParagraphView(getResources().getString(R.string.hot_det_p_cancellation));
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            addParagraph(pdpAboutThisPropertyParagraphHolder, cancellationPolicy.getCancelPolicy(), false);
            addParagraph(pdpAboutThisPropertyParagraphHolder, cancellationPolicy.getCancelPolicyCanvary(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }
        SmallPrintTermsAndCondition termsAndCondition = smallPrints.getTermsAndCondition();
        if (termsAndCondition != null) {
            // Each of the five disclaimer and policy texts becomes its own row without a dot, in
            // the order shown.
            View pdpAboutThisPropertyParagraph = createParagraphView(termsAndCondition.getTitle());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);

            addParagraph(pdpAboutThisPropertyParagraphHolder, termsAndCondition.getAdditionalDisclaimerGds1(), false);
            addParagraph(pdpAboutThisPropertyParagraphHolder, termsAndCondition.getAdditionalDisclaimerGds2(), false);
            addParagraph(pdpAboutThisPropertyParagraphHolder, termsAndCondition.getCheckInPolicyText(), false);
            addParagraph(pdpAboutThisPropertyParagraphHolder, termsAndCondition.getCurrencyDisclaimer(), false);
            addParagraph(pdpAboutThisPropertyParagraphHolder, termsAndCondition.getTaxExcludedDisclaimer(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }

    }
}
