/*
 * A seek bar widget for a review score from 0 to maxValue, with a bubble text that shows the
 * current value. The constructor inflates the layout and sets up the bar's drawables, range and
 * format. It then refreshes the bubble text at setup and on every progress change.
 */
package com.norbevia.android.modules.common.widget.guestreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.seekbar.HCOMSeekBar;

public class ReviewSubmitSeekBar extends LinearLayout {
	
	private HCOMSeekBar seekBar;
	private TextView valueText;
	private RelativeLayout bubbleLayout;
	
	private int maxValue;

	/**
	 * There is only a code constructor, and maxValue must be stored before setUpViews because it
	 * sets the range and the start value.
	 */
	public ReviewSubmitSeekBar(Context context, int maxValue) {
		super(context);
		this.maxValue = maxValue;
		setUpViews();
	}

	public HCOMSeekBar getSeekBar(){
		return seekBar;
	}
	
	public int getValue(){
		return seekBar.getProgress();
	}
	
	private void setUpViews(){
		
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.rev_sub_p_seekbar_layout, this);
		
		bubbleLayout = (RelativeLayout)findViewById(R.id.rev_sub_p_seekbar_layout);
		valueText = (TextView)findViewById(R.id.rev_sub_p_seekbar_layout_value);
		seekBar = (HCOMSeekBar)findViewById(R.id.rev_sub_p_seekbar_layout_seek_bar);
		
		seekBar.setBubbleParent(bubbleLayout);
		seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.review_submit_seekbar));
		seekBar.setThumb(getResources().getDrawable(R.drawable.review_submit_thumb));
		seekBar.setMax(maxValue);
		seekBar.setMaxValue(maxValue);
		// The bar starts in the middle, using integer division: maxValue 10 starts at 5 and
		// maxValue 7 at 3.
		seekBar.setProgress(maxValue/2);
		seekBar.setZeroValue("0");
		seekBar.setMaxValuePostfix("");
		// With maxValue 10 the format is %val%/10; updateBubbleText puts the progress string in
		// place of %val%.
		seekBar.setFormatString("%val%/" + maxValue);
		
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateBubbleText();				
			}
		});
		
		// Called once here so the bubble shows the start value before any change.
		updateBubbleText();
	}
	
	private void updateBubbleText(){
		valueText.setText(getContext().getString(
				R.string.common_seek_bubble_selected, 
				seekBar.getFormatString().replace("%val%", seekBar.getProgressStringValue())));
		seekBar.updateBubble();
	}
}
