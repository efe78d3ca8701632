package com.norbevia.android.modules.common.widget.seekbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * SeekBar implementation for HCOM.
 * <p/>
 * The seekbar utilizes the progress value to calculate the value that should be associated with the selected
 * progress. The displayed value can be formatted, and filled with other static text.
 * <p/>
 * Steps for a proper integration:
 * - Create the HCOMSeekBar view
 * - Call the {@link #setMaxValue(int)} method to set the maximum seekbar value (the value, realized as max progress)
 * - Call the {@link #setBubbleParent(android.view.ViewGroup)} method to set the bubble parent, so the HCOMSeekBar can
 * create the bubble view and add as a child to the parent
 * The HCOMSeekBar won't work properly without setting the maximum value and the bubble's parent!
 * <p/>
 * Behaviour:
 * - The bubble view will be shown, if the user touches the seekbar <b>AND</b> the seekbar is enabled.
 * - If the user relases the seekbar, the bubble view will hide after a configurable delay
 * - the displayed value can have a format, where a special patten, %val% will be substituted with the value associated
 * with the current progress
 * - if the seekbar progress is zero, a configurable static text will be displayed instead of the value
 */
public class HCOMSeekBar extends SeekBar {

    private ViewGroup bubbleView;
    private TextView bubbleText;
    private Handler hideHandler;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Milliseconds between ACTION_UP and the start of the fade-out.
     */
    private int fadeOutWait = 1000;
    /**
     * The default shows only the value.
     */
    private String formatString = "%val%";
    private String zeroValue = "0";
    private int maxValue;
    private NumberFormat numberFormat;
    private StringBuilder valueBuilder;
    private String maxValuePostfix = "+";

    public HCOMSeekBar(Context context) {
        super(context);
        init();
    }

    public HCOMSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HCOMSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*
            Check User Touch to show/hide views.
         */
        if (bubbleView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showBubble();
            } else if (MotionEvent.ACTION_UP == event.getAction()
                    || MotionEvent.ACTION_CANCEL == event.getAction()) {
                scheduleHide();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the parent of the bubble, so applying a custom view to the bubble can happen
     * in the view that contains the HCOMSeekBar view
     *
     * @param parent bubble's parent
     */
    public void setBubbleParent(ViewGroup parent) {
        // Each call inflates a fresh bubble and adds it to parent. A bubble from an earlier call
        // stays where it was.
        createBubble();
        parent.addView(bubbleView);
    }

    /**
     * Returns the format string.
     *
     * @return Format String
     */
    public String getFormatString() {
        return formatString;
    }

    /**
     * Sets the string that the value is applied to.
     * Use %val% to place value in the string. If the string
     * doesn't contains the format string, no value will be displayed
     *
     * @param formatString String that the value is applied to
     */
    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }


    /**
     * Sets the time in milliseconds before the bubble starts to hide itself after the user
     * releases the dragbar
     *
     * @param fadeOutWait Wait time
     */
    public void setFadeOutWait(int fadeOutWait) {
        this.fadeOutWait = fadeOutWait;
    }

    /**
     * Sets the fade in/out duration of the bubble.
     *
     * @param duration Duration in millis
     */
    public void setFadeInOutDuration(int duration) {
        fadeInAnimation.setDuration(duration);
        fadeOutAnimation.setDuration(duration);
    }

    /**
     * Sets the static value that is shown when the progress
     * is at zero
     *
     * @param zeroValue zero value
     */
    public void setZeroValue(String zeroValue) {
        this.zeroValue = zeroValue;
    }

    /**
     * Sets the maximum value, the value that it is mapped to progress max value
     *
     * @param maxValue max value
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Moves the bubble view after the progress handle
     */
    public void updateBubble() {

        /*
            Move bubble
         */
        ((ViewGroup.MarginLayoutParams) bubbleView.getLayoutParams()).leftMargin = (int) ((float) getProgress() /
                (float) (getMax()) * (float) (getRight() - getLeft() - getPaddingLeft() - getPaddingRight())) -
                (bubbleView.getWidth() / 2) + getPaddingLeft() + getLeft();

        // The margin above centres the bubble on the thumb. Example: progress 25 of max 100, left
        // 10, right 410, paddings 20 each: 0.25 * 360 = 90, minus half of a 60 px bubble = 60,
        // plus 20 + 10 = 90. getLeft() is in the seekbar parent's coordinates, so the margin
        // matches only when the bubble parent has the same origin.
        bubbleText.setText(formatString.replace("%val%", getProgressStringValue()));
    }

    public String getProgressStringValue() {

        int progress = getProgress();

        // The builder is reused across calls. toString() returns a separate String, so clearing
        // the builder afterwards is harmless.
        if (valueBuilder == null) {
            valueBuilder = new StringBuilder();
        } else {
            valueBuilder.setLength(0);
        }

        // Zero shows zeroValue as given, without number formatting or the postfix.
        if (progress == 0) {
            valueBuilder.append(zeroValue);
        } else {
            // The long cast keeps maxValue * progress from overflowing int. Division truncates:
            // maxValue 500, progress 33, max 100 gives 165; maxValue 10, progress 33 gives 3.
            // getMax() is non-zero here because progress is non-zero.
            valueBuilder.append(numberFormat.format((long) maxValue * progress / getMax()));

            /*
                Max value, the max value postfix should be added
             */
            if (progress == getMax()) {
                // Only the exact maximum gets the postfix.
                valueBuilder.append(maxValuePostfix);
            }
        }
        return valueBuilder.toString();
    }

    public void setMaxValuePostfix(String maxValuePostfix) {
        this.maxValuePostfix = maxValuePostfix;
    }

    /**
     * Create the temporary bubble view.
     */
    private void createBubble() {
        // No root is given, so the layout params come from the parent in addView. updateBubble
        // casts them to MarginLayoutParams, so the parent must create margin params.
        bubbleView = (ViewGroup) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.common_seek_bubble, null);
        bubbleText = (TextView) bubbleView.findViewById(R.id.common_seek_bubble_text);
        // initially invisible
        bubbleView.setAlpha(0f);
        // Kept VISIBLE with zero alpha so it is laid out and has a width for centring. The alpha
        // is what hides it.
        bubbleView.setVisibility(View.VISIBLE);
    }

    private void showBubble() {
        // Cancels a pending hide, so touching again within fadeOutWait keeps the bubble up.
        hideHandler.removeMessages(0);
        // A disabled seekbar shows no bubble, but ACTION_UP still schedules a hide.
        if (isEnabled()) {
            bubbleView.startAnimation(fadeInAnimation);
        }

    }

    private void scheduleHide() {
        /*
            Schedule hide
         */
        hideHandler.sendEmptyMessageDelayed(0, fadeOutWait);
    }

    private void init() {
        // Captures the locale at construction. Later locale changes are not picked up.
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        valueBuilder = new StringBuilder();
        createFadeIn();
        createFadeOut();
        // Bound to the looper of the thread that builds the view.
        hideHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bubbleView.startAnimation(fadeOutAnimation);
            }
        };
    }

    private void createFadeIn() {
        /*
            Create fade in animation
         */
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(250);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Move to front
                bubbleView.setAlpha(1f);
                // Has an effect only when the bubble parent is also this seekbar's parent.
                getParent().bringChildToFront(bubbleView);
                updateBubble();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not persist its end alpha, so the final visibility is set on
                // the view.
                bubbleView.setAlpha(1f);
                updateBubble();
            }
        });
    }

    private void createFadeOut() {
        /*
            Create fade out animation
         */
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(250);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the bubble hidden once the fade-out finishes.
                bubbleView.setAlpha(0f);
            }
        });
    }

}
