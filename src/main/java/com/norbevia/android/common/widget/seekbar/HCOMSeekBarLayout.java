/*
 * Wraps a custom seek bar and a value bubble, both inflated from one layout, and keeps the
 * bubble's text and position in step with the bar. initView inflates the layout into this view and
 * links the bar to the bubble. It then installs a listener whose progress callback calls
 * updateBubble. The same method runs once at the end of setup, so the bubble shows the starting
 * value before any touch.
 */
package com.norbevia.android.common.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;

public class HCOMSeekBarLayout extends RelativeLayout {

    private HCOMSeekBar seekBar;
    private RelativeLayout bubbleLayout;
    private TextView valueView;

    public HCOMSeekBarLayout(final Context context) {
        super(context);
        initView();
    }

    public HCOMSeekBarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HCOMSeekBarLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.common_seek_bubble_layout, this);

        bubbleLayout = (RelativeLayout) findViewById(R.id.common_seek_bubble_layout);
        valueView = (TextView) findViewById(R.id.common_seek_bubble_layout_value);
        seekBar = (HCOMSeekBar) findViewById(R.id.common_seek_bubble_layout_seek_bar);

        // The bar gets the bubble layout here because updateBubble later asks the bar, not this
        // class, to reposition the bubble.
        seekBar.setBubbleLayout(bubbleLayout);
        seekBar.setDefaultText("-");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                updateBubble();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // called when user first touches SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // called after user finishes moving the SeekBar
            }
        });

        updateBubble();
    }

    final void updateBubble() {
        // In the template from getValueFormat, every %val% is swapped for getValueText, since
        // String.replace changes all occurrences. The result then fills the placeholder of the
        // common_seek_bubble_selected string.
        valueView.setText(getContext().getString(R.string.common_seek_bubble_selected, seekBar.getValueFormat().replace("%val%", seekBar.getValueText())));
        seekBar.updateBubblePosition();
    }

}
