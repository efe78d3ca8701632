package com.norbevia.android.presentation.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.norbevia.android.R;

/**
 * A snackbar drawn from the app's own layout, which holds its message (snackbar_message) and its
 * action button (snackbar_action). Pressing the action runs it and dismisses the snackbar.
 */
public final class HcomSnackbar extends BaseTransientBottomBar<HcomSnackbar> {

    /**
     * Told when the snackbar shows and when it is dismissed, with the dismissal's event.
     */
    public static class Callback extends BaseTransientBottomBar.BaseCallback<HcomSnackbar> {
    }

    private HcomSnackbar(ViewGroup parent, View content) {
        super(parent, content, new ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
            }

            @Override
            public void animateContentOut(int delay, int duration) {
            }
        });
    }

    /**
     * A snackbar of the layout, with the text, for the duration (BaseTransientBottomBar's
     * LENGTH_*), shown at the bottom of the view's screen.
     */
    public static HcomSnackbar make(View view, int layoutId, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        View content = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ((TextView) content.findViewById(R.id.snackbar_message)).setText(text);
        HcomSnackbar snackbar = new HcomSnackbar(parent, content);
        snackbar.setDuration(duration);
        return snackbar;
    }

    public HcomSnackbar setAction(int textId, View.OnClickListener listener) {
        TextView action = getView().findViewById(R.id.snackbar_action);
        action.setText(textId);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(view -> {
            listener.onClick(view);
            dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
        });
        return this;
    }

    /**
     * The nearest coordinator layout above the view, else the screen's content view.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        for (View current = view; current != null; ) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }
}
