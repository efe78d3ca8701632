/*
 * Tablet dialog that hosts a details sub-page. It shows the sub-page's title, creates the
 * sub-page's fragment, and hands that fragment the HotelDetailsContext under
 * PDP_TAG_FRAGMENT_MODEL. The fragment is placed in the dialog's own container through the child
 * fragment manager. Taps on the outer frame call a(false), while taps on the inner container do
 * nothing. On dismissal the dialog sets a flag on the hosting PropertyDetailsPageActivity.
 */
package com.norbevia.android.modules.hotel.details.subpage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.BundleKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.details.presenter.PropertyDetailsPageActivity;

public class SubpageDialogFragment extends DialogFragment {

    /**
     * Passed through the private constructor, not the arguments bundle, so newInstance is the only
     * way to build the dialog.
     */
    private final HotelDetailsContext details;
    private final Subpage subpage;

    private SubpageDialogFragment(HotelDetailsContext details, Subpage subpage) {
        this.details = details;
        this.subpage = subpage;
    }

    public static SubpageDialogFragment newInstance(HotelDetailsContext details, Subpage subpage) {
        return new SubpageDialogFragment(details, subpage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(1, R.style.pop_up_card_dialog_style);

    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        View view = inf.inflate(R.layout.pdp_p_tablet_subpage_dialog, container);
        TextView tvTitle = (TextView) view.findViewById(R.id.pdp_p_dialog_title_textview);
        // The subpage value provides both the title resource and the fragment factory used below.
        tvTitle.setText(getResources().getString(subpage.titleResId));

        Fragment child = subpage.createFragment();

        Bundle arguments;
        // Existing child arguments are reused, so values the sub-page set for itself survive; only
        // the model key is added or overwritten.
        if (child.getArguments() != null) {
            arguments = child.getArguments();
        } else {
            arguments = new Bundle();
        }

        // Map fragments read the model back under this same key in onActivityCreated.
        arguments.putSerializable(BundleKey.PDP_TAG_FRAGMENT_MODEL.getKey(), details);
        child.setArguments(arguments);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transation = manager.a();
        transation.a(R.id.pdp_p_subpage_fragment_container, child);
        transation.b();

        // Handles taps on the outer frame with a(false).
        view.findViewById(R.id.pdp_p_tablet_subpage_dialog_parent_frame).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                a(false);
            }
        });
        // consumes clicks so they don't reach the parent frame
        view.findViewById(R.id.filterContainer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast requires a PropertyDetailsPageActivity host; subpageDialogDismissed is set
        // after the superclass's own dismiss handling.
        super.onDismiss(dialog);
        ((PropertyDetailsPageActivity) getActivity()).subpageDialogDismissed = true;
    }
}
