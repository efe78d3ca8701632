package com.norbevia.android.presentation.common.presenter.dialog.callus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ComponentProvider;
import com.norbevia.android.logic.callus.presenter.CallUsPresenter;
import com.norbevia.android.presentation.common.callus.CallUsTextFormatter;
import com.norbevia.android.presentation.common.callus.model.CallUsData;
import com.norbevia.android.presentation.common.callus.model.CallUsHost;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.util.ValidationUtils;

import d.b.a.g_2;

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

    /**
     * This phone number is shown as is and takes precedence over the host's CallUsData.
     */
    public static CallUsDialogFragment newInstanceWithPhoneNumber(String phoneNumber) {
        CallUsDialogFragment answer = new CallUsDialogFragment();

        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        answer.setArguments(args);
        return answer;
    }

    @Override
    public View getView() {
        // Each call inflates a new layout, and titleView, subtitleView and callButton then refer
        // to those views. bindData writes to whichever views were assigned last.
        View content = getActivity().getLayoutInflater().inflate(2131492983, null);

        titleView = content.findViewById(R.id.call_us_dialog_title);
        subtitleView = content.findViewById(R.id.call_us_dialog_subtitle);

        callButton = content.findViewById(R.id.call_us_dialog_button);
        // cancel() rather than dismiss(), so cancel listeners also fire.
        callButton.setOnClickListener(view -> cancelDialog(view));

        return content;
    }

    private void bindHeader(CallUsData callUsData) {
        titleView.setText(2131755091);
        bindPhoneNumber(callUsData);
    }

    private void bindData() {
        // If the host activity is not a CallUsHost, null is passed on and the formatter receives
        // null data.
        CallUsData callUsData = (getActivity() instanceof CallUsHost) ? ((CallUsHost) getActivity())
                .getCallUsData() : null;
        bindHeader(callUsData);
    }

    private void bindPhoneNumber(CallUsData callUsData) {

        // An empty phone number counts as absent and falls back to the formatted host number.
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
        // newInstance sets no arguments, so a missing Bundle must be handled here. Injection has
        // to finish before onResume uses presenter and callUsFormatter.
        phoneNumber = g_2.j(getArguments()).h(argument -> argument.getString(PHONE_NUMBER)).k(null);
        ComponentProvider.Companion.create(getHcomActivity()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        bindData();
        presenter.onResume();
    }

}
