/*
 * Inflates a bubble container, a value label and an HCOMSeekBar into this RelativeLayout, and
 * makes the container the seek bar's bubble parent. It keeps the label in step with the progress:
 * every progress change rewrites the label and repositions the bubble through updateValueText.
 */
package com.norbevia.android.modules.common.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Arranges a HCOMSeekBar and sets the relative layout as the parent of the HCOM seekbar
 */

public class HCOMSeekBarLayout extends RelativeLayout {

    private TextView valueText;
    private RelativeLayout bubbleLayout;
    private HCOMSeekBar seekBar;

    public HCOMSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HCOMSeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public HCOMSeekBar getSeekBar() {
        return seekBar;
    }

    private void initViews() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a non-null root and no attach flag, the inflated children are added to this layout,
        // so findViewById below finds them.
        layoutInflater.inflate(R.layout.common_seek_bubble_layout, this);

        bubbleLayout = ((RelativeLayout) findViewById(R.id.common_seek_bubble_layout));
        valueText = (TextView) findViewById(R.id.common_seek_bubble_layout_value);
        seekBar = (HCOMSeekBar) findViewById(R.id.common_seek_bubble_layout_seek_bar);

        // Must come before updateValueText, since updateBubble dereferences the bubble view that
        // setBubbleParent creates.
        seekBar.setBubbleParent(bubbleLayout);
        // At progress 0, the label and bubble show "-" in place of a number.
        seekBar.setZeroValue("-");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls also refresh the label.
                updateValueText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //no op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //no op
            }
        });

        updateValueText();

    }

    private void updateValueText() {
        // Example: with format "%val%", max value 500 and getMax 100, progress 50 yields "250" and
        // progress 100 yields "500+". The result is placed into the common_seek_bubble_selected
        // string.
        valueText.setText(getContext().getString(R.string.common_seek_bubble_selected,
                seekBar.getFormatString().replace("%val%", seekBar.getProgressStringValue())));
        seekBar.updateBubble();

    }
}
