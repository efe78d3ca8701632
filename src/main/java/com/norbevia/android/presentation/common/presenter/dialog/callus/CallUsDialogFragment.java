/*
 * Shows a call-us dialog with a title, a phone number and a call button that cancels it. onCreate
 * reads an optional number from the arguments and injects the presenter and formatter.
 * onActivityCreated puts the views built by getView into the dialog, and each onResume then
 * rebinds the texts and notifies the presenter. The number shown is the argument when it is
 * non-empty, otherwise the formatter's text built from the host's CallUsData.
 */
package com.norbevia.android.presentation.common.presenter.dialog.callus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ComponentProvider;
import com.norbevia.android.logic.callus.presenter.CallUsPresenter;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.ui.common.callus.data.CallUsData;
import com.norbevia.android.ui.common.callus.data.CallUsHost;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.util.ValidationUtils;

import com.annimon.stream.Optional;

public class CallUsDialogFragment extends HcomBaseDialogFragment {

    private static final String PHONE_NUMBER = "phoneNumber";

    private String phoneNumber;

    CallUsPresenter presenter;
    CallUsTextFormatter callUsFormatter;
    private Button callButton;
    private TextView titleView;
    private TextView subtitleView;

    public static CallUsDialogFragment newInstance() {
        CallUsDialogFragment answer = new CallUsDialogFragment();
        return answer;
    }

    public static CallUsDialogFragment newInstanceWithPhoneNumber(String phoneNumber) {
        CallUsDialogFragment answer = new CallUsDialogFragment();

        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        answer.setArguments(args);
        return answer;
    }

    @Override
    public View getView() {
        // Each call inflates a new layout and reassigns the three view fields, so later binding
        // writes to the views from the most recent call.
        View content = getActivity().getLayoutInflater().inflate(R.layout.call_us_dialog, null);

        titleView = content.findViewById(R.id.call_us_dialog_title);
        subtitleView = content.findViewById(R.id.call_us_dialog_subtitle);

        callButton = content.findViewById(R.id.call_us_dialog_button);
        callButton.setOnClickListener(view -> cancelDialog(view));

        return content;
    }

    private void bindHeader(CallUsData callUsData) {
        titleView.setText(R.string.call_us_dialog_title);
        bindPhoneNumber(callUsData);
    }

    private void bindData() {
        // When the host activity does not implement CallUsHost, null CallUsData is passed on to
        // the formatter.
        CallUsData callUsData = (getActivity() instanceof CallUsHost) ? ((CallUsHost) getActivity())
                .getScreenType() : null;
        bindHeader(callUsData);
    }

    private void bindPhoneNumber(CallUsData callUsData) {

        // newInstance sets no arguments, so phoneNumber is null and the formatter builds the text;
        // an empty string passed to newInstanceWithPhoneNumber takes the same path.
        if (ValidationUtils.isNotEmpty(phoneNumber)) {
            subtitleView.setText(phoneNumber);
        } else {
            String phoneNumberText = callUsFormatter.formatPhoneNumber(getActivity(), callUsData);
            subtitleView.setText(phoneNumberText);
        }
    }

    private void cancelDialog(View view) {
        getDialog().cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the Optional is empty and phoneNumber becomes null rather than
        // throwing.
        phoneNumber = Optional.ofNullable(getArguments()).map(argument -> argument.getString(PHONE_NUMBER)).orElse(null);
        ComponentProvider.Companion.create(getHcomActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // AndroidX's DialogFragment no longer puts getView() into the dialog as the support
        // library's did, so the content is set here.
        if (getDialog() != null) {
            getDialog().setContentView(getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Relies on onActivityCreated having called getView, which assigns the views, and on the
        // injection in onCreate for callUsFormatter and presenter.
        bindData();
        presenter.onResume();
    }

}
