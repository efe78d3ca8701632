package com.norbevia.android.ui.common.emergencyalert.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertMessage;

/**
 * The emergency alert banner of a page: the alert it shows, none until one is set.
 */
public class EmergencyAlertBannerViewModel {

    private final MutableLiveData<EmergencyAlertMessage> emergencyAlert = new MutableLiveData<>();

    public LiveData<EmergencyAlertMessage> getEmergencyAlert() {
        return emergencyAlert;
    }

    public void setEmergencyAlert(EmergencyAlertMessage message) {
        emergencyAlert.setValue(message);
    }
}
