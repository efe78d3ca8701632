/*
 * Renders a trip's check-in instructions as stacked paragraphs inside one LinearLayout. onCreate
 * reads the CheckInInstructions model from the fragment arguments, initViews finds the container
 * and draws once, and onResume draws again, so refreshContent must clear and rebuild rather than
 * append. Each attribute becomes a titled paragraph with one bulleted row per item, and the
 * free-text instructions follow as a last paragraph holding one row without a bullet.
 */
package com.norbevia.android.presentation.trips.details.subpage.checkin;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;

import app.core.base.util.ValidationUtil;

import java.util.List;

public class TripCheckInInstructionsFragment extends TripDetailsSubPageBaseFragment {
    private LinearLayout container;
    private CheckInInstructions instructions;

    private void refreshContent() {
        // Runs from both initViews and onResume; without clearing, every resume would append
        // another copy of each section.
        container.removeAllViews();
        // With no model in the arguments the container is left empty.
        if (instructions != null) {
            if (instructions.getAttributes() != null) {
                addAttributeSections(instructions.getAttributes());
            }
            if (instructions.getFreeTextInstructions() != null) {
                // The free-text paragraph comes after all attribute sections and is titled by its
                // message.
                View parent = createParagraphView(instructions.getFreeTextInstructions().getMessage());
                LinearLayout sectionContainer = (LinearLayout) parent.findViewById(R.id.check_in_paragraph_holder);
                addBulletText(sectionContainer, instructions.getFreeTextInstructions().getFreeTextBlock(), false);
                container.addView(parent);
            }
        }
    }

    private void addAttributeSections(List<Attribute> attributes) {
        for (Attribute attribute : attributes) {
            View parent = createParagraphView(attribute.getTitle());
            LinearLayout sectionContainer = (LinearLayout) parent.findViewById(R.id.check_in_paragraph_holder);
            // Items that ValidationUtil.isNotEmpty rejects add no row, so a paragraph can keep its
            // title with no rows under it.
            for (String item : attribute.getItems()) {
                addBulletText(sectionContainer, item, true);
            }
            container.addView(parent);
        }
    }

    private View createParagraphView(String title) {
        View parent = getActivity().getLayoutInflater().inflate(R.layout.check_in_paragraph, null);
        ((TextView) parent.findViewById(R.id.check_in_paragraph_title_tv)).setText(title);
        return parent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.check_in_instructions_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.check_in_instructions_title;
    }

    @Override
    protected void initViews(View view) {
        container = (LinearLayout) view.findViewById(R.id.check_in_instructions_container);
        refreshContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(EXTRA_MODEL_KEY)) {
            instructions = (CheckInInstructions) getArguments().getSerializable(EXTRA_MODEL_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    private void addBulletText(LinearLayout sectionContainer, String text, boolean hasBullet) {
        if (ValidationUtil.isNotEmpty(text)) {
            TextView bulletRow = inflateBulletRow(hasBullet, sectionContainer);
            // The text is parsed as HTML, so markup in the model shows as styled text rather than
            // literally.
            bulletRow.setText(Html.fromHtml(text));
            sectionContainer.addView(bulletRow);
        }
    }

    private TextView inflateBulletRow(boolean hasBullet, ViewGroup sectionContainer) {
        // Inflated against the section but not attached, so layout params suit the section while
        // the caller decides when to add the row.
        TextView bulletRowTv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.check_in_bulleted_row, sectionContainer, false)
                .findViewById(R.id.check_in_bulleted_row);
        // Clearing all four compound drawables is how a row loses its bullet; rows with hasBullet
        // true keep what the layout defines.
        if (!hasBullet) {
            bulletRowTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return bulletRowTv;
    }
}
