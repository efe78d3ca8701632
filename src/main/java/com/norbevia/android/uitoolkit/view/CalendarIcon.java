/*
 * A custom view that draws a calendar-page drawable centered in its padded area, with the day
 * number, formatted by NumberFormatter, drawn centered on top. The constructor reads the styled
 * attributes, picks one of two drawable and color resources by a filled flag, and builds the text
 * paint. onSizeChanged sizes the text to the content height, onLayout renders the drawable into a
 * bitmap, and onDraw paints the bitmap and then the text. setDay changes the number and redraws.
 */
package com.norbevia.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norbevia.android.R;
import com.norbevia.android.util.NumberFormatter;

public class CalendarIcon extends View {

    private Drawable drawable;
    private Bitmap bitmap;
    private int color;
    private int day;
    private Paint paint;
    private int textOffset;
    private float textRatio;

    public CalendarIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in R.styleable.CalendarIcon; the defaults are: not
        // filled, day 0, text ratio 0.3, offset 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarIcon);
        try {
            boolean filled = a.getBoolean(1, false);
            drawable = filled ? DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), 2131231718)) :
                DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), 2131231717));
            color = filled ? ContextCompat.getColor(context, 2131099800) : ContextCompat.getColor(context, 2131100317);
            day = a.getInt(2, 0);
            textRatio = a.getFloat(0, 0.3f);
            textOffset = a.getDimensionPixelSize(3, 0);
        } finally {
            a.recycle();
        }
        // The anonymous Paint's initializer runs after the try block, so it picks up the color
        // already chosen by the filled flag.
        paint = new Paint() {
            {
                setColor(color);
                setStyle(Paint.Style.FILL);
                setTextAlign(Paint.Align.CENTER);
                setAntiAlias(true);
            }
        };
    }

    // Scales the text so its glyph height is textRatio of the available height.
    private void fitTextSize(String dayText, int availableHeight) {
        // Measures at a reference size of 100 and scales linearly: an available height of 80, a
        // ratio of 0.3 and a measured glyph height of 70 give 80*0.3/70*100, about 34.3.
        paint.setTextSize(100);
        paint.setTextScaleX(1);
        Rect rect = new Rect();
        paint.getTextBounds(dayText, 0, dayText.length(), rect);
        int textHeight = rect.bottom - rect.top;
        float textSize = availableHeight * textRatio / textHeight * 100f;
        paint.setTextSize(textSize);
    }

    private void loadBitmap() {
        // Runs on every layout pass, so a non-bitmap drawable is re-rendered at the current view
        // size each time.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable != null) {
            bitmap = drawableToBitmap(drawable);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the full view size, padding included, so onDraw's centering puts it at
        // the origin when start and end padding are equal (width 100, padding 10 each: 10+40-50 =
        // 0).
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private String getDayOfMonthText() {
        return NumberFormatter.format(day, 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingEnd() - getPaddingStart();
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getPaddingStart() + contentWidth / 2 - bitmap.getWidth() / 2,
                    getPaddingTop() + contentHeight / 2 - bitmap.getHeight() / 2, null);
        }
        // Ascent is negative, so subtracting descent+ascent centers the glyphs vertically: with a
        // content height of 80, ascent -30 and descent 8, the baseline sits at (80+22)/2 = 51
        // below the top padding, plus textOffset.
        canvas.drawText(getDayOfMonthText(), getPaddingStart() + contentWidth / 2,
                getPaddingTop() + ((contentHeight - (paint.descent() + paint.ascent())) / 2) + textOffset, paint);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadBitmap();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text size depends on the content height, so it is refitted whenever the view is resized.
        fitTextSize(getDayOfMonthText(), h - getPaddingTop() - getPaddingBottom());
    }

    public void setDay(final int day) {
        this.day = day;
        invalidate();
    }
}
