/*
 * Builds a labelled slider for the review form by inflating a layout and setting up the
 * HCOMSeekBar inside it. The bar runs from 0 to maxValue and starts at half, so maxValue 10 starts
 * at 5 and maxValue 7 starts at 3 through integer division. Every progress change, and the
 * constructor itself, calls updateLabel. That rewrites the text above the bar and refreshes the
 * bubble, so the label is right before the first touch.
 */
package com.norbevia.android.common.widget.guestreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.seekbar.HCOMSeekBar;

/**
 * @description: Seekbar for the Review Submission module
 */
public class ReviewSubmitSeekBar extends LinearLayout {

    private RelativeLayout sliderLayout;
    private TextView valueLabel;
    private HCOMSeekBar seekBar;
    private int maxValue;

    public ReviewSubmitSeekBar(Context context, int maxValue) {
        super(context);

        this.maxValue = maxValue;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rev_sub_p_seekbar_layout, this);

        sliderLayout = (RelativeLayout) findViewById(R.id.rev_sub_p_seekbar_layout);
        valueLabel = (TextView) findViewById(R.id.rev_sub_p_seekbar_layout_value);
        seekBar = (HCOMSeekBar) findViewById(R.id.rev_sub_p_seekbar_layout_seek_bar);

        // The bubble layout has to be attached before the first updateLabel call at the end of the
        // constructor, because that call refreshes it.
        seekBar.setBubbleLayout(sliderLayout);
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.review_submit_seekbar));
        seekBar.setThumb(getResources().getDrawable(R.drawable.review_submit_thumb));
        seekBar.setMax(this.maxValue);
        seekBar.setMaxValue(this.maxValue);
        seekBar.setProgress(this.maxValue / 2);
        seekBar.setMinLabel("0");
        seekBar.setMaxLabel("");
        // With maxValue 10 the format is "%val%/10", and updateLabel fills in %val%.
        seekBar.setValueFormat("%val%/" + this.maxValue);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                updateLabel();
            }
        });

        updateLabel();
    }

    /**
     * Returns the raw SeekBar progress, which setMax holds between 0 and maxValue.
     */
    public final int getSelectedValue() {
        return seekBar.getProgress();
    }

    final void updateLabel() {
        // Substitutes the bar's value text for %val% in the format and wraps the result in the
        // shared bubble string resource.
        valueLabel.setText(getContext().getString(R.string.common_seek_bubble_selected, seekBar.getValueFormat().replace("%val%", seekBar.getValueText())));
        seekBar.updateBubble();
    }
}
