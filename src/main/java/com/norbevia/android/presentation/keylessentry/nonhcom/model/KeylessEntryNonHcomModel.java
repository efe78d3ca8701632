package com.norbevia.android.presentation.keylessentry.nonhcom.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.keylessentry.KeylessEntry;

import java.util.Date;

/**
 * The keyless entry form of a booking made elsewhere: its fields, sending them to the keyless
 * entry service, and the key or signals that come back.
 */
public interface KeylessEntryNonHcomModel {

    void submitEntry();

    void validateFields();

    boolean isRegistered();

    void signalNavigate();

    String getGuestName();

    String getEntryName();

    String getPhoneNumber();

    String getConfirmationNumber();

    String getEntryId();

    Date getCheckInDate();

    boolean isConfirmed();

    boolean hasEmptyFields();

    void setGuestName(String guestName);

    void setPhoneNumber(String phoneNumber);

    void setConfirmationNumber(String confirmationNumber);

    void setCheckInDate(Date checkInDate);

    void setConfirmed(boolean confirmed);

    LiveData<KeylessEntry> getEntryData();

    LiveData<Boolean> getExpiredSignal();

    LiveData<Boolean> getNavigateSignal();
}
