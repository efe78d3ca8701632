/*
 * Loads a hotel review form from a URL passed in the launching intent, shows it (or a shorter
 * feedback form), and submits the guest's answers. onCreate reads the intent extras, builds the
 * analytics tracker and the two form helpers, then starts LoadReviewFormTask, handing it this
 * activity. Every response reaching handleServiceResponse is dispatched by runtime type: a review
 * result shows the review form, a feedback result shows the feedback form, and a feedback response
 * shows a thank-you toast and closes the screen. Both forms share one ReviewFormPresenter, whose
 * widget map supplies the views that are added and the answers that are sent by SubmitReviewTask
 * or SubmitFeedbackTask.
 */
package com.norbevia.android.modules.hotel.reviewsubmit.presenter;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.util.NumberUtil;
import com.norbevia.android.util.ActionBarUtil;
import com.norbevia.android.util.ValidationUtil;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystMicroReport;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.model.response.ServiceResponse;
import com.norbevia.android.modules.common.presenter.async.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.async.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.hotel.reviewsubmit.ReviewAnalyticsTracker;
import com.norbevia.android.modules.hotel.reviewsubmit.listener.ReviewSubmitListener;
import com.norbevia.android.modules.hotel.reviewsubmit.task.LoadReviewFormTask;
import com.norbevia.android.modules.hotel.reviewsubmit.task.SubmitFeedbackTask;
import com.norbevia.android.modules.hotel.reviewsubmit.task.SubmitReviewTask;
import com.norbevia.android.modules.hotel.reviewsubmit.view.ReviewFormViews;
import com.norbevia.android.modules.hotel.reviewsubmit.form.ReviewFormPresenter;
import com.norbevia.android.modules.hotel.reviewsubmit.form.ReviewItemWidget;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackRemoteResult;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackResponse;
import com.norbevia.android.modules.reviewsubmission.model.HComFeedbackResult;
import com.norbevia.android.modules.reviewsubmission.model.HotelReviewRemoteResult;
import com.norbevia.android.modules.reviewsubmission.model.HotelReviewResult;
import com.norbevia.android.modules.reviewsubmission.model.ReviewSubmissionErrors;

import java.util.HashMap;
import java.util.Map;

public class ReviewSubmitActivity extends HcomBaseActivity implements AsyncTaskObserver<ServiceResponse>,
        ReviewSubmitListener {

    /**
     * Kept after the form loads so a later failure can read its error object.
     */
    private HotelReviewResult hotelReviewResult;
    /**
     * Also read by openFeedbackUrl, which takes the submit URL from this result's form.
     */
    private HComFeedbackResult feedbackResult;
    /**
     * Anonymous subclass built in onCreate; records form shown, error and success events for
     * analytics.
     */
    private ReviewAnalyticsTracker reviewPresenter;

    private String reviewUrl;
    private String itineraryId;
    /**
     * Stays null unless the intent carries the deep-link origin extra; passed through to widget
     * creation.
     */
    private String deeplinkOrigin;

    private ReviewFormViews formViews;
    private ReviewFormPresenter ratingController;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass supplies the page names for the hotels-form and hotel-form steps and the
        // micro-report key for a successful submission, registered as one map.
        reviewPresenter = new ReviewAnalyticsTracker(getApptimizeReporter()) {

            @Override
            protected void putFormPageNames() {
                Map<ReviewAnalyticsKey, Object> analyticsMap = new HashMap<ReviewAnalyticsKey, Object>();
                analyticsMap.put(ReviewAnalyticsKey.HOTELS_FORM_PAGE_NAME, SiteCatalystPagename.GUEST_REVIEW_SUBMISSION_HOTELS_FORM);
                analyticsMap.put(ReviewAnalyticsKey.HOTEL_FORM_PAGE_NAME, SiteCatalystPagename.GUEST_REVIEW_SUBMISSION_HOTEL_FORM);
                analyticsMap.put(ReviewAnalyticsKey.SUCCESSFUL_REVIEW_SUBMISSION_MICRO_KEY, SiteCatalystMicroReport.HOTEL_REVIEW_SUBMISSION_SUCCESS);
                this.registerPageNames(analyticsMap);
            }
        };
        reviewPresenter.setFromDeepLink(isFromDeepLink());
        reviewUrl = getIntent().getStringExtra(IntentExtraKey.RESERVATION_REVIEW_URL_KEY.getKey());
        itineraryId = getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey());

        if (getIntent().hasExtra(IntentExtraKey.DEEPLINK_ORIGIN.getKey())) {
            deeplinkOrigin = getIntent().getStringExtra(IntentExtraKey.DEEPLINK_ORIGIN.getKey());
        }

        // Must run before the load task starts, because handleServiceResponse uses formViews and
        // ratingController as soon as a result arrives.
        initPresenters();
        ActionBarUtil.setTitle(getSupportActionBar(), R.string.leave_a_review_page_title);
        // The empty String array is the task's argument list; the review URL goes in through the
        // constructor instead.
        AsyncTaskRunner.execute(new LoadReviewFormTask(this, this, reviewUrl), new String[0]);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.rev_sub_p_layout;
    }

    @Override
    public void handleServiceResponse(ServiceResponse serviceResponse) {
        // A null response is ignored, leaving the screen as it is.
        if (serviceResponse != null) {

            if (serviceResponse instanceof HotelReviewResult) {

                hotelReviewResult = (HotelReviewResult) serviceResponse;

                if (hotelReviewResult.isFailed()) {
                    showErrorDialog(hotelReviewResult.getErrorObject(), ReviewAnalyticsTracker.ReviewFormStep.INIT_FORM);
                }
                else {
                    // The form is shown only when it has at least one block; a missing form or
                    // empty block list shows the no-result dialog and closes the screen instead.
                    if (hotelReviewResult.getReviewForm() != null && !ValidationUtil.isEmpty(hotelReviewResult.getReviewForm().getFromBlocks())) {
                        if (hotelReviewResult.getReviewForm() != null) {
                            showReviewForm(hotelReviewResult.getReviewForm());
                        }
                    }
                    else {
                        new DialogPresenter().showNoResultDialog(this);
                        // The activity finishes right after the dialog is requested, so the dialog
                        // cannot lead back into this screen.
                        this.finish();
                    }

                }

            }
            else {

                // Feedback form failures are tracked against the hotel-form step, while failures
                // of the final feedback response use the hotels-form step.
                if (serviceResponse instanceof HComFeedbackResult) {

                    feedbackResult = (HComFeedbackResult) serviceResponse;
                    if (feedbackResult.isFailed()) {
                        showErrorDialog(feedbackResult.getErrorObject(), ReviewAnalyticsTracker.ReviewFormStep.HOTEL_FORM);
                    }
                    else {
                        // Same rule as the review form: at least one question is needed, otherwise
                        // no-result dialog and finish.
                        if (feedbackResult.getFeedbackForm() != null && !ValidationUtil.isEmpty(feedbackResult.getFeedbackForm().getQuestions())) {
                            if (feedbackResult.getFeedbackForm() != null) {
                                showFeedbackForm(feedbackResult.getFeedbackForm());
                            }
                        }
                        else {
                            new DialogPresenter().showNoResultDialog(this);
                            this.finish();
                        }
                    }

                }
                else {

                    // Response types other than these three fall through and are ignored.
                    if (serviceResponse instanceof HComFeedbackResponse) {

                        HComFeedbackResponse feedbackShortResponse = (HComFeedbackResponse) serviceResponse;

                        if (feedbackShortResponse.isFailed()) {
                            showErrorDialog(feedbackShortResponse.getErrorObject(), ReviewAnalyticsTracker.ReviewFormStep.HOTELS_FORM);

                        }
                        else if (feedbackShortResponse.getMessages() != null) {
                            showThankYou(feedbackShortResponse.getMessages().getThakYouText());
                        }

                    }
                }
            }
        }
    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.common_p_call_us_ab_menu, menu);
        return true;
    }

    @Override
    public void selectWidget(String widgetKey) {
        // Keys index the presenter's widget map, which is filled by createReviewWidgets or
        // createFeedbackWidgets.
        ReviewItemWidget currentWidget = ratingController.getWidgets().get(widgetKey);
        currentWidget.setSelected(true);
    }

    @Override
    public void deselectWidget(String widgetKey) {
        ReviewItemWidget currentWidget = ratingController.getWidgets().get(widgetKey);
        currentWidget.setSelected(false);
    }

    private void initPresenters() {
        formViews = new ReviewFormViews(getWindow());
        ratingController = new ReviewFormPresenter(this, this);
    }

    private void showReviewForm(final HotelReviewRemoteResult reviewForm) {

        // Only one container is visible at a time; showErrorDialog relies on this visibility to
        // decide whether an error closes the screen.
        formViews.getReviewFormContainer().setVisibility(View.VISIBLE);
        formViews.getFeedbackFormContainer().setVisibility(View.GONE);

        formViews.getTellAboutStayTitle().setText(reviewForm.getTellAboutStayTitle());
        formViews.getHotelName().setText(reviewForm.getHotelName());
        formViews.getHotelImage().setImage(ReviewFormPresenter.buildHotelImage(reviewForm.getHotelImage()));

        // A null star rating hides the bar; otherwise the value is converted with
        // NumberUtil.toFloat before being set.
        if (reviewForm.getStarRatingValue() == null) {
            formViews.getStarRating().setVisibility(View.GONE);
        }
        else {
            formViews.getStarRating().setVisibility(View.VISIBLE);
            formViews.getStarRating().setRating(NumberUtil.toFloat(reviewForm.getStarRatingValue()));
        }

        // A rating of "4.2" renders as a bold 4.2 followed by a small " / 5"; with no rating the
        // no-reviews text is shown instead.
        formViews.getGuestRating().setText(
                (reviewForm.getGuestRating() == null) ? reviewForm.getNoGuestReviews() : Html.fromHtml("<span><b>" +
                        reviewForm.getGuestRating() + "</b><small> / 5</small>"));
        formViews.getDisclaimerTitle().setText(reviewForm.getDisclaimerTitle());
        formViews.getDisclaimerText().setText(reviewForm.getDisclaimerText());
        formViews.getReviewSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuestReview();
            }
        });

        // Widgets are created and added before tracking, so the form is complete when it is
        // reported as shown.
        bindReviewWidgets(reviewForm);
        reviewPresenter.trackReviewFormShown(itineraryId);
    }

    private void showFeedbackForm(HComFeedbackRemoteResult feedbackResult) {

        this.formViews.getReviewFormContainer().setVisibility(View.GONE);
        this.formViews.getFeedbackFormContainer().setVisibility(View.VISIBLE);

        this.formViews.getThankYouMessage().setText(feedbackResult.getThankyouMessage());
        this.formViews.getHeaderMessage().setText(feedbackResult.getHeaderMessage());

        this.formViews.getFeedbackSubmitButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFeedbackUrl();
            }
        });

        bindFeedbackWidgets(feedbackResult);
        reviewPresenter.trackFeedbackFormShown();
    }

    private void showThankYou(String text) {
        // Empty text means no toast, no success tracking and no finish, so the activity remains
        // open.
        if (ValidationUtil.isNotEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            reviewPresenter.trackSubmissionSuccess(itineraryId);
            this.finish();
        }
    }

    private void showErrorDialog(ReviewSubmissionErrors errorObject, ReviewAnalyticsTracker.ReviewFormStep formType) {

        Resources resources = this.getResources();
        AlertDialogConfig alertConfig = new AlertDialogConfig();
        alertConfig.setTitle(resources.getString(R.string.common_alert_title));

        // The error object's string form becomes the message; when it is empty a generic
        // submit-error string is used, and the same text is tracked.
        String errorMessage = ValidationUtil.isNotEmpty(errorObject.toString()) ? errorObject.toString() :
                this.getString(R.string.rev_sub_p_submit_error);

        alertConfig.setMessage(errorMessage);
        alertConfig.setPositiveButtonText(resources.getString(R.string.btn_common_ok));

        // When neither form container is visible there is no form to return to, so OK finishes the
        // activity; while a form is shown, OK only dismisses and the answers remain for another
        // try.
        if (formViews.getReviewFormContainer().getVisibility() == View.GONE &&
                formViews.getFeedbackFormContainer().getVisibility() == View.GONE) {

            alertConfig.setPositiveButtonListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReviewSubmitActivity.this.finish();
                }
            });
        }
        new DialogPresenter().showAlertDialog(this, alertConfig);
        reviewPresenter.trackError(formType, errorMessage);
    }

    private void bindReviewWidgets(HotelReviewRemoteResult reviewForm) {
        ratingController.createReviewWidgets(reviewForm, deeplinkOrigin);

        // Every widget in the map is visited, but only those with a view are added to the review
        // container.
        for (ReviewItemWidget widget : ratingController.getWidgets().values()) {
            if (widget.getView() != null) {
                formViews.getReviewWidgetContainer().addView(widget.getView());
            }
        }
    }

    private void bindFeedbackWidgets(HComFeedbackRemoteResult feedbackResult) {
        ratingController.createFeedbackWidgets(feedbackResult);
        for (ReviewItemWidget widget : ratingController.getWidgets().values()) {
            if (widget.getView() != null) {
                formViews.getFeedbackWidgetContainer().addView(widget.getView());
            }
        }
    }

    /*
     * ON SUBMIT ACTIONS
     */
    private void openGuestReview() {
        // The presenter collects the current answers as key-value strings; the map is passed as
        // the task's single argument.
        Map<String, String> guestReview = ratingController.getAnswers();
        AsyncTaskRunner.execute(new SubmitReviewTask(this, this), new Map[]{guestReview});
    }

    private void openFeedbackUrl() {
        // feedbackResult is only set once a feedback form has arrived, so a click before that does
        // nothing.
        if (feedbackResult != null) {
            // The submission goes to the URL supplied by the loaded feedback form rather than to
            // the review URL.
            String url = feedbackResult.getFeedbackForm().getFeedbackUrl();
            Map<String, String> guestReview = ratingController.getAnswers();
            AsyncTaskRunner.execute(new SubmitFeedbackTask(this, this, url), new Map[]{guestReview});
        }
    }

}
