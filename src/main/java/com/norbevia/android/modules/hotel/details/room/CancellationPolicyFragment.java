/*
 * Dialog fragment that shows a cancellation policy rendered from HTML, with an optional title.
 * newInstance stores the text under "PolicyText", and addArgument can add more entries, such as
 * "DialogTitle", before the dialog is shown. onCreateView reads both entries and binds them to the
 * views. A tap on the root frame dismisses the dialog, while taps on filterContainer are
 * swallowed.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;

import java.io.Serializable;

public class CancellationPolicyFragment extends HcomBaseDialogFragment {

    private TextView policyTextView;

    /**
     * Creates a fresh instance with the text in its arguments; the text is only rendered later, in
     * onCreateView.
     */
    public static CancellationPolicyFragment newInstance(String policyText) {
        CancellationPolicyFragment fragment = new CancellationPolicyFragment();
        Bundle args = new Bundle();
        args.putString("PolicyText", policyText);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title card style applies before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.pop_up_card_dialog_style);
    }

    /**
     * Merges into the existing arguments bundle, or creates one when there is none. Returns this
     * so the call can be chained after newInstance.
     */
    public CancellationPolicyFragment addArgument(String key, Serializable value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(key, value);
        setArguments(args);

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View popupContainer = inflater.inflate(R.layout.pdp_p_cancellation_policy_dialog, null);
        View rootFrameLayout = popupContainer.findViewById(R.id.pdp_p_cancellation_dialog_parent_frame);
        View filterContainer = popupContainer.findViewById(R.id.filterContainer);
        policyTextView = (TextView) rootFrameLayout.findViewById(R.id.pdp_p_cacnellation_policy_textview);
        TextView dialogTitle = (TextView) rootFrameLayout.findViewById(R.id.pdp_p_dialog_title_textview);

        Bundle args = getArguments();
        if (args != null) {
            String policyText = args.getString("PolicyText");
            setPolicyText(policyText);

            // "DialogTitle" exists only when added through addArgument. Otherwise getString
            // returns null and the title view shows no text.
            String title = args.getString("DialogTitle");
            dialogTitle.setText(title);
        }

        // The root frame covers the popup, so any tap that reaches it closes the dialog.
        rootFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consumes clicks so they do not reach the dismissing parent frame
        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return rootFrameLayout;
    }

    /**
     * Depends on policyTextView, which is assigned only in onCreateView, so this must not be
     * called before the view is created.
     */
    public void setPolicyText(String policyText) {
        policyTextView.setText(Html.fromHtml(policyText));
    }

}
