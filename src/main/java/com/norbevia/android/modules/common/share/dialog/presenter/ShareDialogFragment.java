/*
 * Shows a dialog offering email, message and link sharing for a SharedInfo passed in through the
 * fragment arguments. newInstance stores the info and a ShareType; onCreateView reads the info,
 * binds the views and wires the click listeners; onActivityCreated then creates the ShareExecutor
 * those listeners use. The ShareType picks which share option, email text generator and tracker
 * all three choices use. A click builds the matching share action, runs it, reports its tracking
 * name and closes the dialog.
 */
package com.norbevia.android.modules.common.share.dialog.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.common.share.tracking.ShareTracker;
import com.norbevia.android.modules.common.share.executor.ShareExecutor;
import com.norbevia.android.modules.common.share.dialog.view.ShareDialogViewHolder;
import com.norbevia.android.modules.common.share.option.common.ShareOption;
import com.norbevia.android.modules.common.share.option.common.PdpShareOption;
import com.norbevia.android.modules.common.share.option.common.ShareAction;
import com.norbevia.android.modules.common.share.option.common.TripsShareOption;
import com.norbevia.android.modules.common.share.option.message.ShareMessageOption;
import com.norbevia.android.modules.common.share.option.link.LinkShareOption;
import com.norbevia.android.modules.common.share.option.email.EmailShareOption;
import com.norbevia.android.modules.common.share.option.email.model.EmailMessageGenerator;
import com.norbevia.android.modules.common.share.option.email.model.PDPEmailMessageGenerator;
import com.norbevia.android.modules.common.share.option.email.model.TripsEmailMessageGenerator;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;
import com.norbevia.android.modules.hotel.details.tracking.HotelDetailsShareTracker;
import com.norbevia.android.modules.trips.tracking.TripsAnalyticsTracker;

public class ShareDialogFragment extends HcomBaseDialogFragment {

	private SharedInfo sharedInfo;
	private ShareDialogViewHolder viewHolder;
	private ShareExecutor sharePresenter;

	/**
	 * Both values go into the arguments Bundle under the keys read back by loadSharedInfo and
	 * setUpOptionListeners, so they are kept if the framework recreates the fragment.
	 */
	public static ShareDialogFragment newInstance(SharedInfo sharedInfo, ShareType type) {
		ShareDialogFragment fragment = new ShareDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(".shared_info", sharedInfo);
		args.putSerializable(".type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.pop_up_card_dialog_style_share);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_dialog, container);
		// bindViews must run before setUpOptionListeners, which calls the viewHolder getters
		// straight away; sharedInfo is only read later, when a choice is clicked.
		loadSharedInfo();
		bindViews(view);
		setUpOptionListeners();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// shareVia calls this executor on every click, so it must be set before any share choice
		// is used.
		sharePresenter = new ShareExecutor(getHcomActivity());
	}

	private void loadSharedInfo() {
		this.sharedInfo = (SharedInfo) getArguments().getSerializable(".shared_info");
	}

	private void bindViews(View view) {
		viewHolder = new ShareDialogViewHolder(view);
	}

	private void setUpOptionListeners() {
		final HcomBaseActivity activity = getHcomActivity();
		final ShareOption shareOption;
		final EmailMessageGenerator messageGenerator;
		final ShareTracker shareTracker;
		// Must be present in the arguments because equals is called on it. Any value other than
		// TRIPS, including PDP, takes the hotel details branch.
		ShareType shareType = (ShareType) getArguments().getSerializable(".type");
		// Trips and hotel details differ in share content, email text and tracking
		if (shareType.equals(ShareType.TRIPS)) {
			shareOption = new TripsShareOption(activity);
			messageGenerator = new TripsEmailMessageGenerator(activity);
			shareTracker = new TripsAnalyticsTracker(activity.getSiteCatalystReporter());
		} else {
			shareOption = new PdpShareOption(activity);
			messageGenerator = new PDPEmailMessageGenerator(activity);
			shareTracker = new HotelDetailsShareTracker(activity.getSiteCatalystReporter());
		}
		// Each click builds a new share action from the current sharedInfo, the activity and the
		// option, generator and tracker chosen above.
		viewHolder.getEmailShareView().setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				// Only email uses the message generator; the message and link choices below take
				// shareOption instead.
				EmailShareOption shareOption = new EmailShareOption(sharedInfo, activity, messageGenerator);
				shareVia(shareOption, shareTracker);
			}
		});
		viewHolder.getMessageShareView().setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				ShareMessageOption messageShareOption = new ShareMessageOption(sharedInfo, activity, shareOption);
				shareVia(messageShareOption, shareTracker);
			}
		});
		viewHolder.getLinkShareView().setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				LinkShareOption linkShareOption = new LinkShareOption(sharedInfo, activity, shareOption);
				shareVia(linkShareOption, shareTracker);
			}
		});

	}

	/**
	 * The action runs first, then its tracking name is reported, then the dialog closes. For
	 * example, in a TRIPS dialog a link tap runs a LinkShareOption built with TripsShareOption and
	 * reports to TripsAnalyticsTracker.
	 */
	private void shareVia(ShareAction shareOption, ShareTracker shareTracker) {
		sharePresenter.execute(shareOption);
		shareTracker.trackShare(shareOption.getTrackingName());
		dismiss();
	}

	public enum ShareType {
		PDP,
		TRIPS
	}
}
