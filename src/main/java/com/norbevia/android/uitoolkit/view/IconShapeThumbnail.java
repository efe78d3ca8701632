/*
 * A thumbnail view that layers, within its padded area, a shape drawn by IconShapeRenderer in
 * iconShapeColor, an optional centered bitmap and an optional centered text. Colors, the drawable
 * resource, the text, the size ratio and the vertical offset come from styled attributes. The
 * bitmap is built once in the constructor. The text size is fitted either in onSizeChanged or in
 * setDay, whichever runs when both the text and a height exist. The color setters and setDay
 * invalidate so that the next onDraw uses the new values.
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

public class IconShapeThumbnail extends View {

    private Bitmap bitmap;
    private IconShapeRenderer iconShape;
    private int iconShapeColor;
    private Paint paint;
    private String text;
    private int textColor;
    private int textOffset;
    private float textRatio;

    public IconShapeThumbnail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconShapeThumbnail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconShapeThumbnail);
        try {
            // Attributes are read by index in R.styleable.IconShapeThumbnail; both colors fall
            // back to fixed color resources when unset.
            textColor = a.getColor(4,
                getResources().getColor(2131100317));
            iconShapeColor = a.getColor(2,
                getResources().getColor(2131100254));
            // A resource id of 0 means no drawable was given, so bitmap stays null and onDraw
            // skips it.
            int drawableRes = a.getResourceId(1, 0);
            Drawable drawable = drawableRes != 0
                    ? DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)) : null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable != null) {
                bitmap = drawableToBitmap(drawable);
            }
            // Text may be null here; it is then drawn and fitted only after setDay supplies it.
            text = a.getString(3);
            textRatio = a.getFloat(0, 0.3f);
            textOffset = a.getDimensionPixelSize(5, 0);
        } finally {
            a.recycle();
        }
        // The paint captures textColor at construction, which is why setTextColor must also update
        // the paint.
        paint = new Paint() {
            {
                setColor(textColor);
                setStyle(Paint.Style.FILL);
                setTextAlign(Paint.Align.CENTER);
                setAntiAlias(true);
            }
        };
        iconShape = new IconShapeRenderer();
    }

    // Scales the text so its glyph height is textRatio of the available height.
    private void fitTextSize(String dayText, int availableHeight) {
        // Measures at size 100 and scales: a height of 60, a ratio of 0.3 and a measured glyph
        // height of 72 give 60*0.3/72*100 = 25.
        paint.setTextSize(100);
        paint.setTextScaleX(1);
        Rect rect = new Rect();
        paint.getTextBounds(dayText, 0, dayText.length(), rect);
        int textHeight = rect.bottom - rect.top;
        float textSize = availableHeight * textRatio / textHeight * 100f;
        paint.setTextSize(textSize);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // Unlike a view-sized conversion, this renders at the drawable's intrinsic size, since no
        // view size exists yet in the constructor.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingEnd() - getPaddingStart();
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // The shape is drawn first, so the bitmap and the text paint over it.
        iconShape.draw(canvas, contentWidth, contentHeight, getPaddingStart(), getPaddingTop(), iconShapeColor);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getPaddingStart() + contentWidth / 2 - bitmap.getWidth() / 2,
                    getPaddingTop() + contentHeight / 2 - bitmap.getHeight() / 2, null);
        }
        if (text != null) {
            canvas.drawText(text, getPaddingStart() + contentWidth / 2,
                    getPaddingTop() + ((contentHeight - (paint.descent() + paint.ascent())) / 2) + textOffset, paint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No fitting while text is null; setDay fits the size once text is set after layout.
        if (text != null) {
            fitTextSize(text, h - getPaddingTop() - getPaddingBottom());
        }
    }

    /**
     * Sets text, fits its size when already laid out, and redraws.
     */
    public void setDay(final byte day) {
        this.text = NumberFormatter.format(day, 2, 0);
        // Before the first layout the height is 0, so fitting is left to onSizeChanged, which will
        // see a non-null text.
        if (getHeight() > 0) {
            fitTextSize(text, getHeight() - getPaddingTop() - getPaddingBottom());
        }
        invalidate();
    }

    public void setIconShapeColor(final int iconShapeColor) {
        // The shape color is read on each draw, so only a redraw is needed.
        this.iconShapeColor = iconShapeColor;
        invalidate();
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
        invalidate();
    }
}
