/*
 * A clickable row with a star icon and a label that flips between an active and an inactive look
 * on each click. The constructor inflates its layout into itself, takes the label text from the
 * first styleable attribute, starts inactive and installs a do-nothing listener. setToggleState
 * records the flag and restyles the background, icon and text color through applyStyle.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbevia.android.R;

public class RatingToggle extends LinearLayout implements View.OnClickListener {

    private final int activeTextColor;
    private final int inactiveTextColor;
    private final int activeStarRes = R.drawable.ic_star;
    private final int activeBackgroundRes = R.drawable.btn_active_selector;
    private final int inactiveStarRes = R.drawable.ic_star_disabled;
    private final int inactiveBackgroundRes = R.drawable.btn_off_selector;
    private boolean toggled;
    private TypefacedTextView label;
    private ImageView icon;
    private ToggleListener listener;

    public RatingToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeTextColor = getResources().getColor(R.color.filter_page_rating_toggle_blue_text);
        inactiveTextColor = getResources().getColor(R.color.filter_page_grey_text);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rating_toggle_button, this, true);

        label = (TypefacedTextView) findViewById(R.id.rating_toggle_text);
        icon = (ImageView) findViewById(R.id.rating_toggle_icon);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatingToggle, 0, 0);
        // Index 0 is the first RatingToggle attribute. If it is absent, the text is null and the
        // label shows empty.
        String text = styledAttributes.getString(0);
        styledAttributes.recycle();
        label.setText(text);

        setOnClickListener(this);
        setGravity(Gravity.CENTER);
        applyStyle(inactiveStarRes, inactiveBackgroundRes, inactiveTextColor);

        // onClick calls the listener without a null check, so setToggleListener must not be given
        // null.
        listener = new ToggleListener() {
            @Override
            public void onToggle() {
                // nothing happens
            }
        };
    }

    private void applyStyle(int starRes, int backgroundRes, int textColor) {
        setBackgroundResource(backgroundRes);
        icon.setImageResource(starRes);
        label.setTextColor(textColor);
    }

    public void setToggleState(boolean toggled) {
        this.toggled = toggled;
        if (this.toggled) {
            applyStyle(activeStarRes, activeBackgroundRes, activeTextColor);
        } else {
            applyStyle(inactiveStarRes, inactiveBackgroundRes, inactiveTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener runs, so the listener sees the new value through
        // isToggled.
        setToggleState(!toggled);
        listener.onToggle();
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.listener = toggleListener;
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Package-private, so only code in this package, such as StarRatingIntervalChooser, can
     * implement it.
     */
    interface ToggleListener {
        void onToggle();
    }
}
