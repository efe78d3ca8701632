/*
 * Holds the editable fields of a keyless entry form, seeded from a request, and sends them back to
 * a gateway as a new request. The constructor registers the model as a gateway listener and then
 * copies the request's fields, looking up the entry's display name in the supplied map.
 * submitEntry builds a fresh request from the current field values and hands it to the gateway.
 * Replies reach accept, which publishes an unexpired entry through LiveData or raises the expired
 * signal. hasEmptyFields only reflects the fields as of the last validateFields call.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway.KeylessEntryListener;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.Date;
import java.util.Map;

public class KeylessEntryNonHcomModelImpl extends BaseModel implements KeylessEntryListener, KeylessEntryNonHcomModel {

    private String guestName;
    private String phoneNumber;
    private String confirmationNumber;
    private String entryId;
    private String entryName;
    private Date checkInDate;
    /**
     * Changed only through setConfirmed; it is neither read from the request nor sent in
     * submitEntry.
     */
    private boolean confirmed;
    /**
     * Computed only by validateFields, so it keeps its default false or an older result until that
     * method runs after the latest edits.
     */
    private boolean emptyFields;
    /**
     * Has no setter here, so it keeps the value from the constructor's request and is passed
     * through unchanged on every submit.
     */
    private Date checkOutDate;

    /**
     * LiveData setValue must run on the main thread, so accept and signalNavigate have to be
     * called there.
     */
    private MutableLiveData<KeylessEntry> entryData = new MutableLiveData<>();
    private MutableLiveData<Boolean> navigateSignal = new MutableLiveData<>();
    private MutableLiveData<Boolean> expiredSignal = new MutableLiveData<>();

    private Context context;
    private KeylessEntryGateway gateway;
    private Map<String, String> entryNames;

    public KeylessEntryNonHcomModelImpl(KeylessEntryGateway gateway, Context context, Map<String, String> entryNames,
            KeylessEntryRequest request) {
        this.gateway = gateway;
        this.context = context;
        this.entryNames = entryNames;
        // Registration happens during construction, so accept can be called for this model
        // from then on.
        gateway.addListener(this);
        populateFields(request);
    }

    /**
     * Copies seven values from the request; confirmed is left at false.
     */
    private void populateFields(KeylessEntryRequest request) {
        entryId = request.getEntryId();
        guestName = request.getGuestName();
        phoneNumber = request.getPhoneNumber();
        // Map.get yields null when the map holds no name for this id, so getEntryName can return
        // null.
        entryName = entryNames.get(entryId);
        confirmationNumber = request.getConfirmationNumber();
        checkInDate = request.getCheckInDate();
        checkOutDate = request.getCheckOutDate();
    }

    @Override
    public void submitEntry() {
        // The request carries only the form's values plus the stored check-out date and entry id;
        // entryName and confirmed are not sent.
        KeylessEntryRequest request = new KeylessEntryRequest.Builder()
                .guestName(guestName)
                .phoneNumber(phoneNumber)
                .confirmationNumber(confirmationNumber)
                .checkOutDate(checkOutDate)
                .checkInDate(checkInDate)
                .entryId(entryId)
                .build();
        // Any result the gateway reports for this request reaches accept, because the constructor
        // registered this model as a listener.
        gateway.request(request);
    }

    @Override
    public void validateFields() {
        // Only these four fields count; entryId and checkOutDate are not checked. For example,
        // guest "Ann", an empty phone number and the rest filled gives true.
        emptyFields = ValidationUtils.isEmpty(guestName) || ValidationUtils.isEmpty(phoneNumber)
                || ValidationUtils.isEmpty(confirmationNumber) || ValidationUtils.isEmpty(checkInDate);
    }

    @Override
    public boolean isRegistered() {
        // Asks the gateway by entry id; it does not consult the local confirmed flag.
        return gateway.isEntryRegistered(entryId);
    }

    @Override
    public void accept(KeylessEntry entry) {
        // A key still good goes on; one whose expiry has passed signals expiry.
        if (entry.getExpiryDate().after(new Date())) {
            // Date.after is strict, so an expiry equal to the current instant counts as expired.
            // Tracking happens only for an entry that is still valid.
            trackConfirmationNumber();
            entryData.setValue(entry);
        } else {
            // Each expired reply sets true again, so observers are notified on every such reply.
            expiredSignal.setValue(true);
        }
    }

    @Override
    public void signalNavigate() {
        // Always publishes true; the model keeps no record of whether navigation was consumed.
        navigateSignal.setValue(true);
    }

    @Override
    public String getGuestName() {
        return guestName;
    }

    @Override
    public String getEntryName() {
        return entryName;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    @Override
    public String getEntryId() {
        return entryId;
    }

    @Override
    public Date getCheckInDate() {
        return checkInDate;
    }

    @Override
    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public boolean hasEmptyFields() {
        return emptyFields;
    }

    @Override
    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    @Override
    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public LiveData<KeylessEntry> getEntryData() {
        return entryData;
    }

    @Override
    public LiveData<Boolean> getExpiredSignal() {
        return expiredSignal;
    }

    @Override
    public LiveData<Boolean> getNavigateSignal() {
        return navigateSignal;
    }

    private void trackConfirmationNumber() {
        // Sends the form's current confirmation number, not one taken from the accepted entry.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackingKey.KEYLESS_RESERVATION_CONFIRMATION_NUMBER,
                confirmationNumber, context);
    }
}
