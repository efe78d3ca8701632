/*
 * Shows a fixed-width popup panel anchored under a given view. onCreateView inflates a dialog
 * shell, wraps it in a DialogViewHolder, sizes the content container to 300dp and sets its margins
 * so it sits centred under the anchor, clamped to the screen width. On SearchResultPageActivity it
 * is pushed down by the action bar height. The title and content layout are filled in, and clicks
 * on the outside area pop the fragment back stack. setupContent is an empty hook that runs last,
 * once all views exist.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.util.display.DensityUtil;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity;
import com.norbevia.android.modules.tablet.common.view.DialogViewHolder;

public class ActionBarDialogFragment extends Fragment {

    private final View anchorView;
    private final int titleResId = R.string.tab_call_us_popup_title;
    private final int layoutResId = R.layout.common_call_us_popup_container;
    private final int widthDp = 300;

    public DialogViewHolder views;

    public ActionBarDialogFragment(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.tab_ser_for_p_searchforminputdialog, null);
        views = new DialogViewHolder(layout);
        ViewGroup viewGroup = views.contentContainer;

        int width = DensityUtil.dpToPx(getActivity(), widthDp);
        DisplayMetrics disp = getActivity().getResources().getDisplayMetrics();
        int maxWidth = disp.widthPixels;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT;
        int[] location = new int[2];
        // Without an anchor this default stays, so the panel is right-aligned: its left edge sits
        // exactly one panel width from the screen's right edge.
        int leftMargin = maxWidth - width;

        // center the dialog under the anchor view, keeping it inside the screen
        if (anchorView != null) {
            anchorView.getLocationInWindow(location);
            // Centres the panel on the anchor's midpoint, e.g. anchor at x=1000 and 100px wide
            // with a 600px panel gives 1000 + 50 - 300 = 750.
            leftMargin = location[0] + anchorView.getWidth() / 2 - width / 2;

            if (leftMargin + width > maxWidth) {
                // Shifts the panel left by the overflow so its right edge meets the screen edge,
                // e.g. 750 + 600 - 1200 = 150, so leftMargin becomes 600.
                leftMargin -= leftMargin + width - maxWidth;
            }
        }

        int topMargin = 0;
        if (getActivity() instanceof SearchResultPageActivity) {
            topMargin = ActivityMenuHelper.getActionBarHeight((Context) getActivity());
        }

        // A negative margin from an anchor near the left edge is clamped to 0.
        lp.setMargins(Math.max(0, leftMargin), topMargin, 0, 0);

        viewGroup.setLayoutParams(lp);

        // inject the layout's content into the dialog's container and organise the layout params
        views.titleView.setText(titleResId);
        views.contentContainer.addView(inflater.inflate(layoutResId, null));
        views.outsideArea.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        views.outsideArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentManager fm = getActivity().getFragmentManager();
                    // Closing works by popping the topmost back-stack entry, and only while the
                    // host activity is alive and not finishing.
                    fm.popBackStack();
                }
            }
        });

        // Runs after the title, content and outside listener are set, so overrides can rely on
        // views being populated.
        setupContent();
        return layout;
    }

    protected void setupContent() {
    }
}
