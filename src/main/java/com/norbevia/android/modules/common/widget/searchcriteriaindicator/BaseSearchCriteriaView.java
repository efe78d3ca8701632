/*
 * Inflates a layout chosen by the subclass into this LinearLayout, binds five shared child views
 * from it and creates a presenter chosen by the subclass. The public setters then write the
 * destination, dates, guest counts and children visibility straight into those views. Subclasses
 * supply getLayout and createPresenter, and the base constructor calls both before any subclass
 * field initializer or constructor body runs.
 */
package com.norbevia.android.modules.common.widget.searchcriteriaindicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public abstract class BaseSearchCriteriaView extends LinearLayout {

    private TextView destinationView;
    private TextView checkinCheckoutView;
    private TextView personsView;
    private TextView childrenView;
    private ImageView childrenImage;
    private SearchCriteriaPresenter presenter;

    public BaseSearchCriteriaView(Context context) {
        this(context, null);
    }

    public BaseSearchCriteriaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here or in the four-argument constructor, so initViews runs once
     * per instance.
     */
    public BaseSearchCriteriaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseSearchCriteriaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public TextView getDestination() {
        return destinationView;
    }

    public void setDestination(String destinationText) {
        destinationView.setText(destinationText);
    }

    public void setCheckinCheckoutText(String checkinCeckoutDate) {
        checkinCheckoutView.setText(checkinCeckoutDate);
    }

    public void setNumberOfPersons(int number) {
        personsView.setText(String.valueOf(number));
    }

    public void setNumberOfChildren(int number) {
        childrenView.setText(String.valueOf(number));
    }

    /**
     * GONE rather than INVISIBLE, so the count and its icon stop taking layout space together.
     */
    public void setChildrenIndicatorVisibility(boolean isVisible) {
        childrenView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        childrenImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected abstract int getLayout();

    protected abstract SearchCriteriaPresenter createPresenter();

    /**
     * Subclasses cast this to the concrete type that their createPresenter returns.
     */
    protected SearchCriteriaPresenter getPresenter() {
        return presenter;
    }

    private void initViews(Context context) {

        final LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        final View view = layoutInflater.inflate(getLayout(), this, true);

        // Every layout from getLayout must contain these five ids; a missing one leaves its field
        // null, and the matching setter then throws NullPointerException.
        destinationView = (TextView)view.findViewById(R.id.dest_text);
        checkinCheckoutView = (TextView)view.findViewById(R.id.checkin_date_text);
        personsView = (TextView)view.findViewById(R.id.number_of_person);
        childrenView = (TextView)view.findViewById(R.id.number_of_children);
        childrenImage = (ImageView)view.findViewById(R.id.children_img);

        // Runs after the views are bound, so the new presenter can reach them through this view's
        // getters and setters.
        presenter = createPresenter();
    }
}
