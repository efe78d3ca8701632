package com.norbevia.android.presentation.common.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norbevia.android.R;

import com.norbevia.android.ui.common.presenter.base.activity.Toolbar;

/**
 * Sets up a screen's action bar; a screen without one is left as it is.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static void setTitle(ActionBar actionBar, int titleRes) {
        if (actionBar != null) {
            actionBar.setTitle(titleRes);
        }
    }

    /**
     * The title, with the up button shown.
     */
    public static void setupActionBar(ActionBar actionBar, int titleRes) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(titleRes);
        }
    }

    /**
     * The toolbar's navigation (up) button shows the icon; without an icon it stays as it is.
     */
    public static void setNavigationIcon(Toolbar toolbar, int iconRes) {
        if (toolbar != null && iconRes != 0) {
            toolbar.setNavigationIcon(iconRes);
        }
    }

    /**
     * The title shown now, in the colour (a title set later takes the toolbar's own colour); 0, a
     * colour the theme does not set, leaves it as it is.
     */
    public static void setTitleColor(ActionBar actionBar, int color) {
        if (actionBar != null && color != 0 && actionBar.getTitle() != null) {
            SpannableString title = new SpannableString(actionBar.getTitle());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(title);
        }
    }

    /**
     * The up button shown, with the icon (without an icon, the theme's).
     */
    public static void enableHomeAsUp(ActionBar actionBar, int iconRes) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setHomeAsUpIndicator(actionBar, iconRes);
        }
    }

    /**
     * The up button's icon; without an icon it stays the theme's.
     */
    public static void setHomeAsUpIndicator(ActionBar actionBar, int iconRes) {
        if (actionBar != null && iconRes != 0) {
            actionBar.setHomeAsUpIndicator(iconRes);
        }
    }

    /**
     * The up button shown, with the icon in the colour (0, a colour the theme does not set, leaves
     * the icon's own).
     */
    public static void setHomeIndicator(ActionBar actionBar, int iconRes, int color) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(actionBar.getThemedContext(), iconRes).mutate());
            if (color != 0) {
                DrawableCompat.setTint(icon, color);
            }
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    /**
     * The up button's icon (the theme's) in the colour.
     */
    public static void setNavigationIconColor(ActionBar actionBar, int color) {
        if (actionBar != null) {
            Drawable icon = ResourceHelper.getAttributeDrawable(actionBar.getThemedContext(), R.attr.homeAsUpIndicator);
            if (icon != null) {
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, color);
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    /**
     * The screen's menu is drawn again when its items may be used.
     */
    public static void updateMenuItem(Activity activity, boolean enabled) {
        if (enabled) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * The toolbar's up and overflow icons in the colour.
     */
    public static void tintIcons(androidx.appcompat.widget.Toolbar toolbar, int color) {
        if (toolbar.getNavigationIcon() != null) {
            DrawableCompat.setTint(toolbar.getNavigationIcon().mutate(), color);
        }
        if (toolbar.getOverflowIcon() != null) {
            DrawableCompat.setTint(toolbar.getOverflowIcon().mutate(), color);
        }
    }

    /**
     * The toolbar's background in the colour resource.
     */
    public static void applyToolbarColor(androidx.appcompat.widget.Toolbar toolbar, int colorRes) {
        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(toolbar.getContext(), colorRes));
    }

    /**
     * The action bar's background in the colour.
     */
    public static void setToolbarColor(ActionBar actionBar, int color) {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }

    /**
     * The up button's icon; without an icon it stays as it is.
     */
    public static void setNavigationIcon(ActionBar actionBar, Drawable icon) {
        if (actionBar != null && icon != null) {
            actionBar.setHomeAsUpIndicator(icon);
        }
    }
}
