/*
 * Draws a clear-text icon inside an edit field and clears the text when that icon area is tapped.
 * Styled attributes are read once in the constructor into mode, icon, insets and the original
 * paddings. Each onDraw computes the icon rectangle, which also rewrites the padding to reserve or
 * release the icon's space, and then paints the bitmap. onTouchEvent uses the same visibility rule
 * and the resulting padding to decide whether a release hit the icon.
 */
package thirdparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.norbevia.android.R;
import com.norbevia.android.util.AppSchedulers;

/**
 * A custom edit text widget which can be configured to show a button
 * to clear its contents.
 */
public class EditTextField extends AppCompatEditText {

    public enum VisibilityMode {
        NEVER, ALWAYS, WHILEEDITING, UNLESSEDITING
    }

    private VisibilityMode visibilityMode;
    private Bitmap clearIcon;
    private Paint iconPaint;
    /**
     * Captured once before any padding change, so every recalculation starts from the XML padding
     * instead of growing on top of padding already enlarged for the icon.
     */
    private int originalPaddingRight;
    private int originalPaddingLeft;
    /**
     * These four offsets are dp attribute values converted to pixels in readAttributes.
     */
    private int rightInset;
    private int leftInset;
    private int topOffset;
    private int bottomOffset;
    /**
     * Applied on both sides of the icon, so a visible icon reserves its width plus twice this
     * margin.
     */
    private int iconMargin = AppSchedulers.dpToPixels(getContext(), 3);


    // required TextView cstructors
    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    //  Draw the icon according to the visibility mode
    //////////////////////////////////////////////////////
    private void drawIcon(Canvas canvas) {
        // NEVER and unmatched modes compute with visible false, which yields an empty rectangle
        // and restores the original padding; UNLESSEDITING does neither, so the padding keeps
        // whatever the last draw set.
        switch (visibilityMode) {
            case ALWAYS:
                drawIconInBounds(canvas, computeIconBounds(true));
                break;
            case WHILEEDITING:
                boolean visible = hasFocus() && getText().length() > 0;
                drawIconInBounds(canvas, computeIconBounds(visible));
                break;
            case UNLESSEDITING:
                break;
            case NEVER:
            default:
                drawIconInBounds(canvas, computeIconBounds(false));
                break;
        }
    }

    // Draw the visible icon
    //////////////////////////////////////////////////////
    private void drawIconInBounds(Canvas canvas, Rect bounds) {
        if (bounds != null) {
            // A null source rectangle scales the whole bitmap into the bounds.
            canvas.drawBitmap(clearIcon, null, bounds, iconPaint);
        }
    }

    // drawable to bitmap, if needed
    //////////////////////////////////////////////////////
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The drawable is rasterized at its intrinsic size, and ARGB_8888 keeps its transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Culc values about where the icon must be draw
    //////////////////////////////////////////////////////
    private Rect computeIconBounds(boolean visible) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // In right-to-left layouts the icon sits at the left edge: left is leftInset plus one
        // margin, and right adds rightInset and the icon width.
        if (AppSchedulers.isRightToLeft()) {
            if (visible) {
                left = leftInset + iconMargin;
            }
            if (visible) {
                right = rightInset + left + clearIcon.getWidth();
            }
        } else {
            // Adding getScrollX keeps the icon fixed while the text scrolls; with width 300,
            // margin 6, icon 40, no insets and no scroll, right is 288 and left 248.
            if (visible) {
                right = rightInset + getScrollX() + getMeasuredWidth() - iconMargin - iconMargin - leftInset;
            }
            if (visible) {
                left = right - rightInset - clearIcon.getWidth();
            }
        }

        // Centers the icon vertically: a height of 100 and an icon of 40 give top 30 and bottom
        // 70, before the offsets.
        if (visible) {
            top = topOffset + (getMeasuredHeight() - clearIcon.getHeight()) / 2;
        }
        if (visible) {
            bottom = bottomOffset + top + clearIcon.getHeight();
        }

        // Side effect: every bounds calculation also resets the padding, so the text area tracks
        // the icon's visibility on each draw.
        setPadding(visible);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Retrieve the custom draw attributes
     *//////////////////////////////////////////////////////
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);

        // Attribute value 1 maps to ALWAYS, 2 to WHILEEDITING, 3 to UNLESSEDITING, and any other
        // value, including a missing one, to WHILEEDITING.
        switch (array.getInteger(3, 0)) {
            case 1:
                visibilityMode = VisibilityMode.ALWAYS;
                break;
            case 2:
                visibilityMode = VisibilityMode.WHILEEDITING;
                break;
            case 3:
                visibilityMode = VisibilityMode.UNLESSEDITING;
                break;
            default:
                visibilityMode = VisibilityMode.WHILEEDITING;
        }
        clearIcon = drawableToBitmap(getContext(), array.getInteger(1, R.drawable.ic_clear_light));
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        originalPaddingRight = getPaddingRight();
        originalPaddingLeft = getPaddingLeft();
        rightInset = AppSchedulers.dpToPixels(getContext(), array.getInteger(4, 0));
        leftInset = AppSchedulers.dpToPixels(getContext(), array.getInteger(2, 0));
        topOffset = AppSchedulers.dpToPixels(getContext(), array.getInteger(5, 0));
        bottomOffset = AppSchedulers.dpToPixels(getContext(), array.getInteger(0, 0));

        // The TypedArray must be recycled once all values have been read.
        array.recycle();
    }

    // Padding must change according to the space given to the icon
    //////////////////////////////////////////////////////
    private void setPadding(boolean visible) {
        int paddingRight = originalPaddingRight;

        if (visible) {
            // The end-side padding grows by the icon width plus both margins; in right-to-left
            // layouts the sides are swapped below, so the space is reserved on the left.
            paddingRight += clearIcon.getWidth() + iconMargin + iconMargin;
        }

        int paddingLeft = originalPaddingLeft;
        setPadding(AppSchedulers.isRightToLeft() ? paddingRight : paddingLeft, getPaddingTop(),
                AppSchedulers.isRightToLeft() ? paddingLeft : paddingRight, getPaddingBottom());
    }

    // Called to draw the icon
    //////////////////////////////////////////////////////
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restore keep any canvas state changed while drawing the icon from reaching
        // later drawing.
        canvas.save();
        drawIcon(canvas);
        canvas.restore();
    }

    //  Clear the edittext
    //////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is checked. In right-to-left layouts a release within two
        // margins plus the icon width of the left edge clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (AppSchedulers.isRightToLeft()) {
                if (isIconVisible() && event.getX() - (iconMargin + iconMargin + clearIcon.getWidth()) <= 0) {
                    this.setError(null);
                    this.setText("");
                }
            } else {
                // A release at or past the reserved right padding, while the icon is shown, clears
                // the text and error; the event still reaches the superclass.
                if (isIconVisible() && event.getX() - (getMeasuredWidth() - getPaddingRight()) >= 0) {
                    this.setError(null);
                    this.setText("");
                }
            }
        }
        // The superclass always receives the event, so normal cursor and focus handling still
        // happens after a clear.
        return super.onTouchEvent(event);
    }

    // Whether the clear icon is currently shown, matching drawIcon
    private boolean isIconVisible() {
        switch (visibilityMode) {
            case ALWAYS:
                return true;
            case WHILEEDITING:
                return hasFocus() && getText().length() > 0;
            default:
                return false;
        }
    }
}
