package com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.presenter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router.KeylessFindBookingView;
import com.norbevia.android.presentation.keylessentry.nonhcom.model.KeylessEntryNonHcomModel;

import java.util.Calendar;
import java.util.Date;

/**
 * Bound to the keyless find-booking form: the guest's name, phone number, confirmation number and
 * check-in date go to the model; finding sends them once all are filled in. A booking whose key is
 * good is kept and the screen goes home (where its key shows); one that is not, or not found,
 * shows that check-in is not available.
 */
public class KeylessFindBookingPresenter {

    private final KeylessEntryNonHcomModel model;
    private final KeylessFindBookingView view;
    private final MutableLiveData<Date> checkInDate = new MutableLiveData<>();

    public KeylessFindBookingPresenter(KeylessEntryNonHcomModel model, KeylessFindBookingView view) {
        this.model = model;
        this.view = view;
        checkInDate.setValue(model.getCheckInDate());
        model.getEntryData().observeForever(entry -> {
            view.hideProgress();
            model.signalNavigate();
        });
        model.getExpiredSignal().observeForever(expired -> {
            view.hideProgress();
            view.showNotAvailable();
        });
        model.getNavigateSignal().observeForever(navigate -> view.navigateToHome());
    }

    public void onGuestNameChanged(CharSequence guestName) {
        model.setGuestName(guestName.toString());
    }

    public void onPhoneNumberChanged(CharSequence phoneNumber) {
        model.setPhoneNumber(phoneNumber.toString());
    }

    public void onConfirmationNumberChanged(CharSequence confirmationNumber) {
        model.setConfirmationNumber(confirmationNumber.toString());
    }

    public void onCheckInDateClicked() {
        view.showDatePicker();
    }

    /**
     * The month counts from zero (0 is January), as the date picker gives it.
     */
    public void setDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        model.setCheckInDate(calendar.getTime());
        checkInDate.setValue(calendar.getTime());
    }

    public LiveData<Date> getCheckInDate() {
        return checkInDate;
    }

    /**
     * With a field left empty nothing is sent.
     */
    public void onFindBooking() {
        model.validateFields();
        if (model.hasEmptyFields()) {
            return;
        }
        view.dismissDialogs();
        view.showProgress();
        model.submitEntry();
    }
}
