/*
 * Wraps a Material Snackbar and adds two optional touches, each applied only when called.
 * applyStyle takes the action text colour from the theme's colorAccent when the accent flag is
 * set, and setOffset shifts the snackbar's view upward. Callers make it, set the action, apply the
 * style and offset as needed, then show it.
 */
package com.norbevia.android.presentation.common.widget;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar with the app's action colour and an offset from the bottom.
 */
public class CustomSnackbar {

    private final Snackbar snackbar;
    private final boolean actionColor;

    private CustomSnackbar(Snackbar snackbar, boolean actionColor) {
        this.snackbar = snackbar;
        this.actionColor = actionColor;
    }

    public static CustomSnackbar make(View view, int textRes, int duration, boolean actionColor) {
        return new CustomSnackbar(Snackbar.make(view, textRes, duration), actionColor);
    }

    public void setAction(int textRes, View.OnClickListener listener) {
        snackbar.setAction(textRes, listener);
    }

    public void applyStyle() {
        if (actionColor) {
            snackbar.setActionTextColor(ResourceHelper.resolveColor(snackbar.getContext(), androidx.appcompat.R.attr.colorAccent));
        }
    }

    public void setOffset(int offset) {
        View view = snackbar.getView();
        // A negative translation moves the view up: setOffset(48) sets translationY to -48, which
        // lifts the bar 48 pixels above its usual bottom place.
        view.setTranslationY(-offset);
    }

    public void show() {
        snackbar.show();
    }
}
