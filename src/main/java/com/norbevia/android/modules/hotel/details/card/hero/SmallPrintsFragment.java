/*
 * Builds the small print sub-page from the hotel details placed in the fragment arguments.
 * newInstance stores the context under the PDP_TAG_FRAGMENT_MODEL key. setupView finds the
 * paragraph holder that onDetailsLoaded fills, so it must run first. onDetailsLoaded empties the
 * holder and adds up to seven paragraphs in a fixed order: policies, mandatory fees, optional
 * extras, welcome reward, accessibility, cancellation and terms. Each section is skipped when its
 * model is null, and accessibility is also skipped when its not-available text is empty.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintAccessibility;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintCancellationPolicy;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintContent;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintMandatoryFees;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintOptionalExtras;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintPolicies;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintTermsAndCondition;
import com.norbevia.android.modules.hoteldetails.model.SmallPrintWelcomeReward;

public class SmallPrintsFragment extends SubPageBaseFragment {

    private LinearLayout container;

    /**
     * The context goes into the bundle with putSerializable, so HotelDetailsContext must be
     * Serializable. The return type is the base class.
     */
    public static SubPageBaseFragment newInstance(HotelDetailsContext hotelDetailsContext) {
        Bundle args = new Bundle();
        args.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
        SmallPrintsFragment fragment = new SmallPrintsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDetailsLoaded(HotelDetailsContext hotelDetailsContext) {

        // Emptied first so a second details load does not add every paragraph again.
        container.removeAllViews();

        // getSmallPrints() and getContent() are dereferenced without checks, so both must be
        // non-null; only the individual sections are null-checked.
        SmallPrintContent smallPrintContent = hotelDetailsContext.getHotelDetails().getSmallPrints().getContent();

        addPolicies(smallPrintContent.getPolicies());
        addMandatoryFees(smallPrintContent.getMandatoryFees());
        addOptionalExtras(smallPrintContent.getOptionalExtras());
        addWelcomeReward(smallPrintContent.getWelcomeRewards());
        addAccessibility(smallPrintContent.getAccessibility());
        addCancellationPolicy(smallPrintContent.getCancelPolicy());
        addTermsAndConditions(smallPrintContent.getTermsAndCondition());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdp_about_hotel;
    }

    @Override
    protected void setupView(View view) {
        // container is set only here, and onDetailsLoaded needs it non-null.
        container = (LinearLayout) view.findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
    }

    @Override
    protected int getTitleResId() {
        return R.string.hero_card_about_this_hotel_title;
    }

    private void addPolicies(SmallPrintPolicies policies) {
        if (policies != null) {
            View view = createParagraph(policies.getTitle());
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            // The three policy groups are collected into one builder and added as a single HTML
            // row, not as one row per group.
            StringBuilder builder = new StringBuilder();
            // appendSection's return value is assigned back to builder each time, so the next
            // group goes into whatever builder comes back.
            builder = appendSection(policies.getServicePolicies(), builder);
            builder = appendSection(policies.getAdditionalPolicies(), builder);
            builder = appendSection(policies.getFacilityPolicies(), builder);

            addHtmlRow(table, builder.toString(), false);

            container.addView(view);
        }
    }

    private void addMandatoryFees(SmallPrintMandatoryFees mandatoryFees) {
        if (mandatoryFees != null) {
            View view = createParagraph(mandatoryFees.getTitle());
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            // Unlike the other sections, fees use addWebRow, one row per field in this order:
            // intro, deposits, fees, fees in booking and taxes.
            addWebRow(table, mandatoryFees.getIntro());
            addWebRow(table, mandatoryFees.getMandatoryDeposits());
            addWebRow(table, mandatoryFees.getMandatoryFees());
            addWebRow(table, mandatoryFees.getMandatoryFeesInBooking());
            addWebRow(table, mandatoryFees.getMandatoryTaxes());

            container.addView(view);
        }
    }

    private void addOptionalExtras(SmallPrintOptionalExtras optionalExtras) {
        if (optionalExtras != null) {
            View view = createParagraph(optionalExtras.getTitle());
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            // All seven fee groups are collected into one builder and added as a single HTML row.
            StringBuilder builder = new StringBuilder();
            builder = appendSection(optionalExtras.getFeesPolicy(), builder);
            builder = appendSection(optionalExtras.getFeesFacilities(), builder);
            builder = appendSection(optionalExtras.getFeesInroom(), builder);
            builder = appendSection(optionalExtras.getFeesDining(), builder);
            builder = appendSection(optionalExtras.getFeesTravelingWithKids(), builder);
            builder = appendSection(optionalExtras.getFeesTravelingWithPets(), builder);
            builder = appendSection(optionalExtras.getFeesServices(), builder);

            addHtmlRow(table, builder.toString(), false);

            container.addView(view);
        }
    }

    private void addWelcomeReward(SmallPrintWelcomeReward welcomeReward) {
        if (welcomeReward != null) {
            // The heading comes from a string resource, not from the model.
            View view = createParagraph(getResources().getString(R.string.tab_chp_p_menu_welcome_rewards_tm));
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            StringBuilder builder = new StringBuilder();
            builder = appendSection(welcomeReward.getCreditCardToGuarantee(), builder);
            builder = appendSection(welcomeReward.getPreferencesNotAvailable(), builder);
            builder = appendSection(welcomeReward.getReservationInfo(), builder);

            addHtmlRow(table, builder.toString(), false);

            container.addView(view);
        }
    }

    private void addAccessibility(SmallPrintAccessibility accessibility) {
        // Needs non-empty not-available text as well, since that text is this paragraph's only
        // row.
        if (accessibility != null && ObjectUtils.isNotEmpty(accessibility.getNotAvailable())) {
            View view = createParagraph(accessibility.getTitle());
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            addHtmlRow(table, accessibility.getNotAvailable(), false);

            container.addView(view);
        }
    }

    private void addCancellationPolicy(SmallPrintCancellationPolicy cancellationPolicy) {
        if (cancellationPolicy != null) {
            // The heading comes from a string resource, not from the model.
            View view = createParagraph(getResources().getString(R.string.hot_det_p_cancellation));
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            // Two rows in order: the cancel policy, then the second cancel-policy field.
            addHtmlRow(table, cancellationPolicy.getCancelPolicy(), false);
            addHtmlRow(table, cancellationPolicy.getCancelPolicyCanvary(), false);

            container.addView(view);
        }
    }

    private void addTermsAndConditions(SmallPrintTermsAndCondition termsAndCondition) {
        if (termsAndCondition != null) {
            View view = createParagraph(termsAndCondition.getTitle());
            LinearLayout table = (LinearLayout) view.findViewById(R.id.pdp_about_this_paragraph_holder);

            // Five rows in a fixed order: two disclaimers, then the check-in policy, the currency
            // disclaimer and the tax-excluded disclaimer.
            addHtmlRow(table, termsAndCondition.getAdditionalDisclaimerGds1(), false);
            addHtmlRow(table, termsAndCondition.getAdditionalDisclaimerGds2(), false);
            addHtmlRow(table, termsAndCondition.getCheckInPolicyText(), false);
            addHtmlRow(table, termsAndCondition.getCurrencyDisclaimer(), false);
            addHtmlRow(table, termsAndCondition.getTaxExcludedDisclaimer(), false);

            container.addView(view);
        }
    }

}
