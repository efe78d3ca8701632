/*
 * Five-star rating picker with a tap-and-drag strip and minus and plus buttons. The current rating
 * lives in one field. Every route that changes it goes through setRating, which clamps it to 1..5
 * and then redraws the stars with updateStars. The rating starts at 0, so all stars are off and
 * getRating returns 0 until the user acts or setRating is called. From 0, plus moves to 1 and
 * minus does nothing.
 */
package com.norbevia.android.common.widget.guestreview;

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
    /**
     * 0 means nothing chosen yet; once a rating is set it stays within 1 to 5.
     */
    int rating;
    private List<ImageView> stars;
    private ImageView minusSign;
    private ImageView plusSign;
    LinearLayout digitizer;

    public ReviewSubmitSlider(Context context) {
        super(context);
        initViews();
    }

    public ReviewSubmitSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // The rating is set before the stars are looked up, so the updateStars call below turns
        // all five off.
        rating = 0;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rev_sub_p_slider_widget, this);

        stars = new ArrayList<ImageView>();
        // The list order must match star position, because updateStars treats index i as star i+1.
        stars.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_1));
        stars.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_2));
        stars.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_3));
        stars.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_4));
        stars.add((ImageView) findViewById(R.id.rev_sub_p_slider_value_5));
        updateStars();

        digitizer = (LinearLayout) findViewById(R.id.rev_sub_p_slider_digitizer);
        minusSign = (ImageView) findViewById(R.id.rev_sub_p_slider_minus_sign);
        plusSign = (ImageView) findViewById(R.id.rev_sub_p_slider_plus_sign);

        digitizer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Maps the touch x to fifths of the width. On a 500px strip, x=120 gives
                // ceil(1.2)=2. x=0 gives 0, which setRating raises to 1, and x past the right edge
                // gives 6, which setRating lowers to 5. A press is always consumed, so the drag
                // that follows arrives here; otherwise returns false when the rating is unchanged.
                int newRating = (int)Math.ceil(event.getX()/digitizer.getWidth()*5);
                // The raw value is compared before clamping. With the rating at 5, a drag past the
                // edge gives 6, which differs, so setRating(6) runs, stays at 5, and the event is
                // consumed.
                if (rating != newRating) {
                    setRating(newRating);
                    return true;
                } else {
                    return event.getActionMasked() == MotionEvent.ACTION_DOWN;
                }
            }
        });

        minusSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps minus from going below 1. From 0 it does nothing.
                if (rating > 1) {
                    setRating(rating - 1);
                }
            }
        });

        plusSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 0 this goes to 1. At 5 the press is ignored.
                if (rating < 5) {
                    setRating(rating + 1);
                }
            }
        });
    }

    private void updateStars() {
        for (int i = 0; i < 5; i++) {
            // Star i is on when i < rating, so a rating of 3 turns on indices 0 to 2 and turns off
            // 3 and 4.
            stars.get(i).setEnabled(i <= rating - 1);
        }
    }

    /**
     * Any caller, including the listeners above, is clamped here: 0 or less becomes 1 and more
     * than 5 becomes 5.
     */
    public final void setRating(int rating) {
        this.rating = rating;
        if (this.rating <= 0) {
            this.rating = 1;
        }

        if (this.rating > 5) {
            this.rating = 5;
        }

        updateStars();
    }

    public final int getRating() {
        return rating;
    }


}
