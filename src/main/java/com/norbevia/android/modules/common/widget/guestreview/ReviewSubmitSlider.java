/*
 * A five-step rating control with a strip of five value images, where touching or dragging picks a
 * value, plus minus and plus buttons that step it. The value starts at 0 with all images disabled.
 * Every setValue clamps the value to 1 through 5 and enables the images up to it.
 */
package com.norbevia.android.modules.common.widget.guestreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewSubmitSlider extends RelativeLayout {

	private ImageView minusSign;
	private ImageView plusSign;
	private LinearLayout digitizer;
	private List<ImageView> valueViews;

	private int value;

	public ReviewSubmitSlider(Context context) {
		super(context);
		init();
	}

	public ReviewSubmitSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		value = 0;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.rev_sub_p_slider_widget, this);
		findViews();
		setListeners();
	}

	private void findViews() {
		valueViews = new ArrayList<ImageView>();
		valueViews.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_1));
		valueViews.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_2));
		valueViews.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_3));
		valueViews.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_4));
		valueViews.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_5));
		updateValueViews();

		digitizer = (LinearLayout) findViewById(R.id.rev_sub_p_slider_digitizer);
		minusSign = (ImageView) findViewById(R.id.rev_sub_p_slider_minus_sign);
		plusSign = (ImageView) findViewById(R.id.rev_sub_p_slider_plus_sign);
	}

	private void setListeners() {
		digitizer.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean consumed = event.getActionMasked() == MotionEvent.ACTION_DOWN;
				// Maps the touch x to a step: on a 500 px strip, x 230 gives ceil(2.3) = 3. A
				// touch at the left edge or past the strip gives 0 or more than 5, which setValue
				// clamps to 1 or 5.
				int number = (int) Math.ceil((event.getX() / digitizer.getWidth()) * 5);
				if (value != number) {
					setValue(number);
					consumed = true;
				}
				// The event is consumed when a press starts or the value changes; otherwise it goes
				// on to the strip's own touch handling.
				return consumed;
			}
		});

		minusSign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				decrement();
			}
		});

		plusSign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				increment();
			}
		});
	}

	private void updateValueViews() {
		for (int i = 0; i < 5; i++) {
			// Enables the first value images: value 3 enables indices 0 to 2, and value 0 enables
			// none.
			valueViews.get(i).setEnabled(i <= value - 1);
		}
	}

	/**
	 * From the start value 0 this goes to 1.
	 */
	private void increment() {
		if (value < 5) {
			setValue(value + 1);
		}
	}

	/**
	 * Stops at 1, and from the start value 0 it does nothing.
	 */
	private void decrement() {
		if (value > 1) {
			setValue(value - 1);
		}
	}

	/**
	 * Public so callers can preset a rating. Any int is clamped, so 9 becomes 5 and -2 becomes 1.
	 */
	public void setValue(int value) {
		this.value = value;
		if (this.value < 1) {
			this.value = 1;
		}
		if (this.value > 5) {
			this.value = 5;
		}
		updateValueViews();
	}

	public int getValue() {
		return value;
	}
}
