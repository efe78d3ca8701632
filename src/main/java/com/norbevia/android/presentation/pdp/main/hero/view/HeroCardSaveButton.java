/*
 * Text switcher whose factory builds each child as a centred, single-line, all-caps text view that
 * auto-sizes, so switching labels animates between views styled alike.
 */
package com.norbevia.android.presentation.pdp.main.hero.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import thirdparty.view.ExtendedTextSwitcher;

public class HeroCardSaveButton extends ExtendedTextSwitcher {

    public HeroCardSaveButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The factory is installed in the constructor, so both child views exist before any text
        // is set.
        initFactory(context);
    }

    private ViewSwitcher.ViewFactory createViewFactory(final Context context) {
        // Called once per child view, returning a freshly styled view each time.
        return () -> {
            AppCompatTextView textView = new AppCompatTextView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);

            textView.setTextAppearance(context, 2131821917);
            textView.setAllCaps(true);
            textView.setMaxLines(1);
            // Auto-sizing shrinks the text first; the end ellipsis appears only when the smallest
            // size still does not fit one line.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Unit 2 is scaled pixels, so the size steps through 14, 12, 10 and 8 sp in increments
            // of 2.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 14, 2, 2);
            return textView;
        };
    }

    private void initFactory(Context context) {
        ViewSwitcher.ViewFactory factory = createViewFactory(context);
        setFactory(factory);
    }
}
