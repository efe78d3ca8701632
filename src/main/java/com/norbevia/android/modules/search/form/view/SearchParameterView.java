/*
 * Holds the widgets of one search parameter row, found once under a given root view. The same row
 * layout serves check-in, nights, room count and each room. SearchParameterViewHelper decides
 * which of these widgets are visible and what they show. A null root causes a NullPointerException
 * on the first lookup.
 */
package com.norbevia.android.modules.search.form.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class SearchParameterView {
    private final TextView title;
    private final TextView subtitle;
    /**
     * Groups btnMinus, value and btnPlus, so hiding this container hides the whole counter.
     */
    private final LinearLayout buttonContainer;
    private final TextView value;
    private final Button btnMinus;
    private final Button btnPlus;
    /**
     * Shown only for the check-in row, which uses it in place of the counter buttons.
     */
    private final ImageView arrow;

    /**
     * The root is usually an inflated row view. A missing id leaves that field null.
     */
    public SearchParameterView(View rootView) {
        this.title = (TextView) rootView.findViewById(R.id.ser_for_p_searchform_parameter_txt_title);
        this.subtitle = (TextView) rootView.findViewById(R.id.ser_for_p_searchform_parameter_txt_subtitle);
        this.buttonContainer = (LinearLayout) rootView.findViewById(R.id.ser_for_p_searchform_parameter_btn_container);
        this.value = (TextView) rootView.findViewById(R.id.ser_for_p_searchform_parameter_txt_value);
        this.btnMinus = (Button) rootView.findViewById(R.id.ser_for_p_searchform_parameter_btn_minus);
        this.btnPlus = (Button) rootView.findViewById(R.id.ser_for_p_searchform_parameter_btn_plus);
        this.arrow = (ImageView) rootView.findViewById(R.id.ser_for_p_searchform_parameter_ic_arrow);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    public TextView getValue() {
        return value;
    }

    public Button getBtnMinus() {
        return btnMinus;
    }

    public Button getBtnPlus() {
        return btnPlus;
    }

    public ImageView getArrow() {
        return arrow;
    }
}
