/*
 * Abstract LinearLayout that inflates a subclass-chosen layout into itself and shows a
 * destination, a check-in/check-out text, a person count and a child count with icons. The base
 * constructor inflates the layout and looks up six child views by id, and the setters and
 * visibility methods then write to those views. Each layout returned by getLayout() must contain
 * all six ids, because the setters and visibility methods use the found views without null checks.
 */
package com.norbevia.android.presentation.common.widget.searchcriteriaindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public abstract class BaseSearchCriteriaView extends LinearLayout {

    private TextView destination;
    private TextView checkinCheckoutText;
    private ImageView childrenIcon;
    private TextView childrenText;
    private TextView personsText;
    private ImageView infoIcon;

    public BaseSearchCriteriaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSearchCriteriaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, before any subclass constructor body or field
        // initializer, so getLayout() must return a value that needs no subclass state.
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the inflated views are added under this view and the call
        // returns this view, so the lookups below search the new children.
        View view = inflater.inflate(getLayout(), this, true);

        destination = view.findViewById(R.id.destination);
        checkinCheckoutText = view.findViewById(R.id.checkin_checkout_text);
        personsText = view.findViewById(R.id.persons_text);
        childrenText = view.findViewById(R.id.children_text);
        childrenIcon = view.findViewById(R.id.children_icon);
        infoIcon = view.findViewById(R.id.info_icon);
    }

    /**
     * This and showIndicators switch every indicator except the destination text, which always
     * stays visible; GONE also removes the views from layout.
     */
    public void hideIndicators() {
        checkinCheckoutText.setVisibility(GONE);
        childrenText.setVisibility(GONE);
        personsText.setVisibility(GONE);
        childrenIcon.setVisibility(GONE);
        infoIcon.setVisibility(GONE);
    }

    public void showIndicators() {
        checkinCheckoutText.setVisibility(VISIBLE);
        childrenText.setVisibility(VISIBLE);
        personsText.setVisibility(VISIBLE);
        childrenIcon.setVisibility(VISIBLE);
        infoIcon.setVisibility(VISIBLE);
    }

    public TextView getDestination() {
        return destination;
    }

    public void setCheckinCheckoutText(String text) {
        checkinCheckoutText.setText(text);
    }

    /**
     * This affects only the children count and its icon: true gives VISIBLE and false gives GONE.
     */
    public void setChildrenIndicatorVisibility(boolean showIndicators) {
        int visibility = showIndicators ? VISIBLE : GONE;
        childrenText.setVisibility(visibility);
        childrenIcon.setVisibility(visibility);
    }

    public void setDestination(String text) {
        destination.setText(text);
    }

    /**
     * Counts are shown as plain decimal strings, for example 2 becomes "2", with no range check.
     */
    public void setNumberOfChildren(int numberOfChildren) {
        childrenText.setText(String.valueOf(numberOfChildren));
    }

    public void setNumberOfPersons(int numberOfPersons) {
        personsText.setText(String.valueOf(numberOfPersons));
    }

    /**
     * The subclass creates this presenter; the base class itself never calls this method.
     */
    protected abstract SearchCriteriaPresenter getPresenter();

    protected abstract int getLayout();
}
