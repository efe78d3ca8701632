/*
 * Shows a fixed-width dialog whose only control is a got-it button. Pressing the button cancels
 * the dialog and then notifies the optional listener that the factory set.
 */
package com.norbevia.android.modules.trips.common.presenter;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.modules.trips.common.listener.AddNightsListener;

public class AddNightsDialogFragment extends DialogFragment {

    public static final String TAG = AddNightsDialogFragment.class.getSimpleName();
    private AddNightsListener listener;
    private Button gotItButton;

    /**
     * The listener is kept only as a field on the new instance, so it is null in any fragment
     * instance not created here; the click handler checks for that.
     */
    public static AddNightsDialogFragment newInstance(AddNightsListener addNightsListener){
        AddNightsDialogFragment addNightsDialogFragment = new AddNightsDialogFragment();
        addNightsDialogFragment.setListener(addNightsListener);
        return addNightsDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then. The width comes from a
        // dimension resource and the height wraps the content.
        getDialog().getWindow().setLayout((int)getResources().getDimension(R.dimen.trp_det_multiroom_dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        // Each call inflates a fresh layout with no parent and binds a new click handler to its
        // button.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.trp_det_p_add_more_nights_dialog, null);
        gotItButton = (Button) layout.findViewById(R.id.trp_add_more_nights_gotit_button);
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled first and the listener is notified afterwards.
                getDialog().cancel();
                if (listener != null) {
                    listener.onGotItClicked();
                }
            }
        });
        return layout;
    }

    public void setListener(AddNightsListener listener) {
        this.listener = listener;
    }
}
