/*
 * Shows a guest review form in a tablet dialog, submits it, and can then show a thank-you with a
 * follow-up feedback form. newInstance packs the itinerary id, the loaded HotelReviewResult and an
 * optional origin into the arguments. onActivityCreated builds the views, presenter and analytics
 * tracker, then shows an error, a default error or the review form. Submit runs ReviewSubmitTask
 * and the feedback button runs FeedbackSubmitTask; onResponse handles both kinds of service
 * response, switching to the feedback content or showing a thank-you toast and closing.
 * formPresenter owns the item widgets, and this fragment adds their views and flips their
 * selection through the ReviewSubmitListener callbacks.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystMicroReport;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.model.response.ServiceResponse;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.common.presenter.task.ResponseListener;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.hotel.reviewsubmit.ReviewAnalyticsTracker;
import com.norbevia.android.modules.hotel.reviewsubmit.ReviewAnalyticsTracker.ReviewAnalyticsKey;
import com.norbevia.android.modules.hotel.reviewsubmit.ReviewAnalyticsTracker.ReviewFormStep;
import com.norbevia.android.modules.hotel.reviewsubmit.listener.ReviewSubmitListener;
import com.norbevia.android.modules.hotel.reviewsubmit.presenter.ReviewFormPresenter;
import com.norbevia.android.modules.hotel.reviewsubmit.presenter.ReviewItemWidget;
import com.norbevia.android.modules.hotel.reviewsubmit.task.FeedbackSubmitTask;
import com.norbevia.android.modules.hotel.reviewsubmit.task.ReviewSubmitTask;
import com.norbevia.android.modules.hotel.reviewsubmit.view.ReviewFormViews;
import com.norbevia.android.modules.initial.presenter.InitialActivity;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackRemoteResult;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackResponse;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackResult;
import com.norbevia.android.modules.reviewsubmission.model.HotelReviewRemoteResult;
import com.norbevia.android.modules.reviewsubmission.model.HotelReviewResult;
import com.norbevia.android.modules.reviewsubmission.model.ReviewSubmissionErrors;
import com.norbevia.android.util.NumberUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

public class GuestReviewTabletDialogFragment extends TabletBaseDialogFragment implements ResponseListener<ServiceResponse>, ReviewSubmitListener {

	public static GuestReviewTabletDialogFragment newInstance(String itineraryId, HotelReviewResult hotelReviewResult, String origin,
			boolean fromDeepLink) {
		GuestReviewTabletDialogFragment fragment = new GuestReviewTabletDialogFragment();
		Bundle args = new Bundle();
		args.putString("itineraryId", itineraryId);
		args.putSerializable("hotelReviewResult", hotelReviewResult);
		// Origin is stored only when non-empty, so onCreate's containsKey check leaves the field
		// null otherwise.
		if (ObjectUtils.isNotEmpty(origin)) {
			args.putString("origin", origin);
		}
		args.putBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), fromDeepLink);
		fragment.setArguments(args);

		return fragment;
	}

	private ReviewFormViews formViews;
	private ReviewFormPresenter formPresenter;
	private ReviewAnalyticsTracker reporter;
	private HotelReviewResult hotelReviewResult;
	private HComFeedbackResult feedbackResult;
	private String itineraryId;
	private String origin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base class's setStyle in super.onCreate, so the review dialog theme
		// replaces the base tablet dialog theme.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Review);
		itineraryId = getArguments().getString("itineraryId");
		hotelReviewResult = (HotelReviewResult) getArguments().getSerializable("hotelReviewResult");
		if (getArguments().containsKey("origin")) {
			origin = getArguments().getString("origin");
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// when hosted directly by the initial activity, close it as well
		if (getActivity() instanceof InitialActivity) {
			getActivity().finish();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initPresenters and the tracker must be set up before the checks below, because
		// showErrors reads formViews and calls reporter.
		initPresenters();
		reporter = new ReviewAnalyticsTracker(((HcomBaseActivity) (getActivity())).getApptimizeReporter()) {
			@Override
			protected void addPageNames() {
				Map<ReviewAnalyticsKey, Object> pageNames = new HashMap<ReviewAnalyticsKey, Object>();
				pageNames.put(ReviewAnalyticsKey.HOTELS_FORM_PAGE_NAME, SiteCatalystPagename.TABLET_GUEST_REVIEW_SUBMISSION_HOTELS_FORM);
				pageNames.put(ReviewAnalyticsKey.HOTEL_FORM_PAGE_NAME, SiteCatalystPagename.TABLET_GUEST_REVIEW_SUBMISSION_HOTEL_FORM);
				pageNames.put(ReviewAnalyticsKey.SUCCESSFUL_REVIEW_SUBMISSION_MICRO_KEY,
						SiteCatalystMicroReport.TABLET_HOTEL_REVIEW_SUBMISSION_SUCCESS);
				setPageNames(pageNames);
			}
		};
		// Page names from getDependencies() are applied once the tracker exists; the anonymous
		// subclass supplies the tablet page names through addPageNames.
		reporter.setPageNames(getDependencies().getPageNames());
		// first check if there are any errors
		if (hotelReviewResult.isFailed()) {
			showErrors(hotelReviewResult.getErrorObject(), ReviewFormStep.INIT_FORM);
			dismiss();
		// then check if there is a form
		} else {
			if (hotelReviewResult.getReviewForm() == null || ObjectUtils.isEmpty(hotelReviewResult.getReviewForm().getFromBlocks())) {
				new DialogPresenter().showDefaultError(getActivity());
				dismiss();
			} else {
				if (hotelReviewResult.getReviewForm() != null) {
					showReviewForm(hotelReviewResult.getReviewForm());
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.guest_review_tab_dialog, container);
	}

	private void initPresenters() {
		formViews = new ReviewFormViews(getDialog().getWindow());
		formPresenter = new ReviewFormPresenter(getActivity(), this);
	}

	private void showReviewForm(HotelReviewRemoteResult remoteResult) {
		formViews.getContainer().setVisibility(View.VISIBLE);
		formViews.getReviewContent().setVisibility(View.VISIBLE);
		formViews.getFeedbackContent().setVisibility(View.GONE);
		formViews.getTitleView().setText(remoteResult.getTellAboutStayTitle());
		formViews.getHotelNameView().setText(remoteResult.getHotelName());
		formViews.getHotelImageView().setImage(ReviewFormPresenter.createHotelImage(remoteResult.getHotelImage()));

		// hides rating bar if there is no starRatingValue
		if (remoteResult.getStarRatingValue() == null) {
			formViews.getRatingBar().setVisibility(View.GONE);
		} else {
			formViews.getRatingBar().setVisibility(View.VISIBLE);
			formViews.getRatingBar().setRating(NumberUtils.toFloat(remoteResult.getStarRatingValue()));
		}
		// If there is no average rating, show number of reviews instead.
		if (remoteResult.getGuestRating() == null) {
			formViews.getGuestRatingView().setText(remoteResult.getNoGuestReviews());
		} else {
			// Example: a guest rating of 4.2 renders as a bold "4.2" followed by a small " / 5".
			formViews.getGuestRatingView().setText(Html.fromHtml("<span><b>" + remoteResult.getGuestRating() + "</b><small> / 5</small>"));
		}

		formViews.getDisclaimerTitleView().setText(remoteResult.getDisclaimerTitle());
		formViews.getDisclaimerTextView().setText(remoteResult.getDisclaimerText());

		formViews.getSubmitButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitReview();
			}
		});

		// The container is sized to the display height minus 80 pixels, keeping the layout's
		// width; a display 1600 pixels high gives a container 1520 pixels high.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y - 80;// -80 so the dialog is actually smaller then the display
		int width = formViews.getContainer().getLayoutParams().width;
		formViews.getContainer().setLayoutParams(new FrameLayout.LayoutParams(width, height));// we need only the height here, width is from
																																										// original layout

		addReviewViews(remoteResult);

		// The review is tracked only after every view and widget has been bound.
		reporter.trackReview(itineraryId);
	}

	private void showFeedbackThanks(HComFeedbackRemoteResult remoteResult) {
		formViews.getReviewContent().setVisibility(View.GONE);
		formViews.getFeedbackContent().setVisibility(View.VISIBLE);
		formViews.getThankYouView().setText(remoteResult.getThankyouMessage());
		formViews.getHeaderView().setText(remoteResult.getHeaderMessage());

		formViews.getFeedbackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFeedbackForm();
			}
		});

		addFeedbackViews(remoteResult);

		reporter.trackFeedback();
	}

	private void openFeedbackForm() {
		// feedbackResult is set only when onResponse receives an HComFeedbackResult, so before
		// that the feedback button does nothing.
		if (feedbackResult != null) {
			String feedbackUrl = feedbackResult.getFeedbackForm().getFeedbackUrl();
			// The task gets the feedback URL, and the presenter's current form data as its single
			// parameter; its response comes back through onResponse because this fragment is the
			// listener.
			TaskExecutor.execute(new FeedbackSubmitTask(getActivity(), this, feedbackUrl), new Map[]{formPresenter.getFormData()});
		}
	}

	private void submitReview() {
		TaskExecutor.execute(new ReviewSubmitTask(getActivity(), this), new Map[]{formPresenter.getFormData()});
	}

	@Override
	public void onResponse(ServiceResponse response) {
		// A null response is ignored and the dialog stays as it is.
		if (response == null) {
			return;
		}
		// A failed feedback result reports the HOTEL_FORM step; a missing form or one with no
		// questions shows the default error and dismisses; otherwise the thanks and feedback
		// content is shown.
		if (response instanceof HComFeedbackResult) {
			feedbackResult = (HComFeedbackResult) response;
			if (feedbackResult.isFailed()) {
				showErrors(feedbackResult.getErrorObject(), ReviewFormStep.HOTEL_FORM);
			} else {
				if (feedbackResult.getFeedbackForm() == null || ObjectUtils.isEmpty(feedbackResult.getFeedbackForm().getQuestions())) {
					new DialogPresenter().showDefaultError(getActivity());
					dismiss();
				} else {
					if (feedbackResult.getFeedbackForm() != null) {
						showFeedbackThanks(feedbackResult.getFeedbackForm());
					}
				}
			}
		} else if (response instanceof HComFeedbackResponse) {
			HComFeedbackResponse responseResult = (HComFeedbackResponse) response;
			if (responseResult.isFailed()) {
				// A failed response reports the HOTELS_FORM step; otherwise its thank-you text
				// goes to showToast, which closes the dialog only when that text is non-empty.
				showErrors(responseResult.getErrorObject(), ReviewFormStep.HOTELS_FORM);
			} else if (responseResult.getMessages() != null) {
				showToast(responseResult.getMessages().getThakYouText());
			}
		}
	}

	private void showErrors(ReviewSubmissionErrors errors, ReviewFormStep reviewFormStep) {
		Resources resources = getActivity().getResources();
		AlertDialogConfig alertConfig = new AlertDialogConfig();
		alertConfig.setTitle(resources.getString(R.string.common_alert_title));
		// The errors' toString() is the message, with the generic submit error used when it is
		// empty; errors must not be null.
		String errorMessage = ObjectUtils.isNotEmpty(errors.toString()) ? errors.toString()
				: getActivity().getResources().getString(R.string.rev_sub_p_submit_error);
		alertConfig.setMessage(errorMessage);
		alertConfig.setPositiveButton(resources.getString(R.string.btn_common_ok));
		// when errors in first form (we have no form) close the dialog
		if (formViews.getReviewContent().getVisibility() == View.GONE && formViews.getFeedbackContent().getVisibility() == View.GONE) {
			alertConfig.setOnClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dismiss();
				}
			});
		}
		new DialogPresenter().show(getActivity(), alertConfig, false);
		reporter.trackError(reviewFormStep, errorMessage);
	}

	private void showToast(String message) {
		if (ObjectUtils.isNotEmpty(message)) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			// Success is tracked and the dialog dismissed only for a non-empty message; an empty
			// one leaves the dialog open with no toast.
			reporter.trackSubmissionSuccess(itineraryId);
			dismiss();
		}
	}

	private void addReviewViews(HotelReviewRemoteResult remoteResult) {
		formPresenter.bindReview(remoteResult, origin);
		// Widgets without a view are skipped, and views are added in the map's iteration order.
		for (ReviewItemWidget widget : formPresenter.getItemWidgets().values()) {
			if (widget.getView() != null) {
				formViews.getReviewItemsContainer().addView(widget.getView());
			}
		}
	}

	private void addFeedbackViews(HComFeedbackRemoteResult feedbackForm) {
		formPresenter.bindFeedback(feedbackForm);
		// The widget map is read after bindFeedback, so the widgets bound here go into the
		// feedback container rather than the review one.
		for (ReviewItemWidget widget : formPresenter.getItemWidgets().values()) {
			if (widget.getView() != null) {
				formViews.getFeedbackItemsContainer().addView(widget.getView());
			}
		}
	}

	@Override
	public void onClose() {
		dismiss();
	}

	@Override
	public void onItemSelected(String kind) {
		// kind must be a key of the presenter's widget map; the selection state is kept on the
		// widget itself.
		ReviewItemWidget widget = formPresenter.getItemWidgets().get(kind);
		widget.setSelected(true);
	}

	@Override
	public void onItemDeselected(String kind) {
		ReviewItemWidget widget = formPresenter.getItemWidgets().get(kind);
		widget.setSelected(false);
	}
}
