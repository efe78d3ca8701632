/*
 * Shows a fragment supplied by the caller inside a dialog with no title bar, using the pop-up card
 * style. The caller sets the content with setContentFragment and can chain putSerializableArgument
 * before showing the dialog. onCreateView then adds that fragment to a child container and reads
 * the title from the arguments. The content is held only in memory, so onResume closes an empty
 * dialog, and cancelling notifies a HybridBookingFragment content.
 */
package com.norbevia.android.modules.hotel.details.subpage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.modules.hotel.details.room.HybridBookingFragment;

import java.io.Serializable;

/**
 * This class is used to populate the fragment without frame and title bar.
 * If need to choose the any fragment then the fragment must replace with "setContentFragment" method.
 */
public class FrameLessDialogFragment<T extends Fragment> extends HcomBaseDialogFragment {

    /**
     * Set only by setContentFragment and never written to the saved state Bundle, so it is null
     * after the system recreates this fragment.
     */
    private T contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is built, so that STYLE_NO_TITLE takes effect.
        setStyle(STYLE_NO_TITLE, R.style.pop_up_card_dialog_style);
    }

    /**
     * Dismisses this dialog when the reference to the content fragment has been lost.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (contentFragment == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        View v = inflater.inflate(R.layout.pdp_p_tablet_subpage_dialog, container);
        View parentFrame = v.findViewById(R.id.pdp_p_tablet_subpage_dialog_parent_frame);
        TextView titleTextView = (TextView) v.findViewById(R.id.pdp_p_dialog_title_textview);

        // Populate the content fragments
        if (contentFragment != null) {
            // The content goes through the child fragment manager, so it is tied to this dialog's
            // lifecycle.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.pdp_p_subpage_fragment_container, contentFragment);
            ft.commit();
        }
        if (arguments != null) {
            // The title must be a String under DialogTitle; with no arguments the layout's default
            // text stays.
            titleTextView.setText(arguments.getString("DialogTitle"));
        }
        // Tapping the outer frame uses dismiss(), which does not call onCancel.
        parentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    public void setContentFragment(T contentFragment) {
        this.contentFragment = contentFragment;
    }

    // This method utilized for putting Serializable argument object
    public FrameLessDialogFragment<T> putSerializableArgument(String key, Serializable argument) {
        Bundle arguments;
        // Reusing the existing Bundle lets chained calls add up instead of replacing earlier
        // values.
        if (getArguments() != null) {
            arguments = getArguments();
        } else {
            arguments = new Bundle();
        }
        arguments.putSerializable(key, argument);
        setArguments(arguments);
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only on a cancel, such as a back press, and not on the frame-click dismiss path.
        if (contentFragment instanceof HybridBookingFragment) {
            ((HybridBookingFragment) contentFragment).trackHybridPrice();
        }
    }
}
