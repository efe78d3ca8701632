package com.norbevia.android.presentation.keylessentry.additionaldetails.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.presentation.keylessentry.additionaldetails.model.KeylessAdditionalDetailsModel;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsView;

import java.util.List;

/**
 * Bound to the guest's details form: it starts from the details saved for the booking, takes the
 * typed fields and the chosen country and nationality, and once both are chosen shows the review;
 * a confirmed review saves the details and continues to the next step.
 */
public class KeylessAdditionalDetailsViewModel {

    private final KeylessAdditionalDetailsModel model;
    private final KeylessAdditionalDetailsView view;
    private final boolean multiStep;
    private final KeylessAdditionalReservationParams.Builder params;
    private final MutableLiveData<String> countryLabel = new MutableLiveData<>();
    private final MutableLiveData<String> nationalityLabel = new MutableLiveData<>();

    public KeylessAdditionalDetailsViewModel(KeylessAdditionalDetailsModel model, KeylessAdditionalDetailsView view, boolean multiStep) {
        this.model = model;
        this.view = view;
        this.multiStep = multiStep;
        this.params = model.loadReservationParams();
        if (params.getCountry() != null) {
            setCountry(params.getCountry());
        }
        if (params.getNationality() != null) {
            setNationality(params.getNationality());
        }
    }

    public boolean isMultiStep() {
        return multiStep;
    }

    /**
     * The saved details the form starts from (and takes the typed fields into).
     */
    public KeylessAdditionalReservationParams.Builder getParams() {
        return params;
    }

    public LiveData<String> getCountryLabel() {
        return countryLabel;
    }

    public LiveData<String> getNationalityLabel() {
        return nationalityLabel;
    }

    /**
     * The countries, the chosen one marked.
     */
    public List<Choice> getCountryChoices() {
        List<Choice> choices = model.getCountryOptionList();
        if (choices != null && model.getSelectedCountry() != null) {
            model.selectMatching(model.getSelectedCountry(), choices);
        }
        return choices;
    }

    /**
     * The nationalities, the chosen one marked.
     */
    public List<Choice> getNationalityChoices() {
        List<Choice> choices = model.getNationalityOptionList();
        if (choices != null && model.getSelectedNationality() != null) {
            model.selectMatching(model.getSelectedNationality(), choices);
        }
        return choices;
    }

    public void setCountry(Choice country) {
        model.setSelectedCountry(country);
        params.country(country);
        countryLabel.setValue(country.getLabel());
    }

    public void setNationality(Choice nationality) {
        model.setSelectedNationality(nationality);
        params.nationality(nationality);
        nationalityLabel.setValue(nationality.getLabel());
    }

    public void onCountryClicked() {
        view.showCountryChoice();
    }

    public void onNationalityClicked() {
        view.recreateActivity();
    }

    /**
     * The review needs the country and the nationality; until both are chosen nothing happens.
     */
    public void onContinueClicked() {
        if (model.getSelectedCountry() != null && model.getSelectedNationality() != null) {
            view.showReview(params.build());
        }
    }

    public void confirmReview() {
        model.saveReservationParams(params.build());
        view.onContinue();
    }
}
