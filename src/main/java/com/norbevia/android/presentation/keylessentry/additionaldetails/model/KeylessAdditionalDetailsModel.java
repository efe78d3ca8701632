/*
 * Backs the keyless-entry additional details form for one confirmation number, loading and saving
 * reservation params through the gateway for the current user. The constructor starts two
 * background builds: country options from JDK locale data in the point-of-sale language, and
 * nationality options from the countries.json asset. A country chosen before its list exists waits
 * in pendingCountryValue until the build finishes on the main thread.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.model;

import com.annimon.stream.Stream;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.json.JsonMapper;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class KeylessAdditionalDetailsModel {

    private static final String COUNTRY_JSON_FILE = "countries.json";

    private final KeylessEntryGateway adapter;
    private final UserSession userService;
    private final String confirmationNumber;
    private final AbTestSettings posService;
    private JsonMapper json;

    /**
     * Null until the background build assigns the finished list. It is volatile so that the main
     * thread sees a fully built list once it sees a non-null one.
     */
    private volatile List<Choice> countryOptionList;
    /**
     * Only the latest value requested before countryOptionList exists is kept, and it is cleared
     * when replayed.
     */
    private String pendingCountryValue;
    private volatile List<Choice> nationalityOptionList;

    private Choice selectedCountry;
    private Choice selectedNationality;

    public KeylessAdditionalDetailsModel(KeylessEntryGateway adapter, UserSession userService, String confirmationNumber, JsonMapper json,
        AbTestSettings posService) {
        this.adapter = adapter;
        this.userService = userService;
        this.confirmationNumber = confirmationNumber;
        this.json = json;
        this.posService = posService;
        initCountryOptions();
        initNationalityOptions();
    }

    public KeylessAdditionalReservationParams.Builder loadReservationParams() {
        KeylessAdditionalReservationParams params = adapter.loadReservationParams(userService.getUser(), confirmationNumber);
        // Stored params for this user and confirmation number win. When none exist, fresh params
        // created from the confirmation number seed the builder.
        return params != null ? new KeylessAdditionalReservationParams.Builder(params) :
            new KeylessAdditionalReservationParams.Builder(adapter.createReservationParams(confirmationNumber));
    }

    public void saveReservationParams(KeylessAdditionalReservationParams params) {
        adapter.saveReservationParams(userService.getUser(), confirmationNumber, params);
    }

    /**
     * Flags every item whose value equals selectedItem's value and clears the rest; for example,
     * value DEU in [FRA, DEU] flags only the second. It doesn't change selectedCountry or
     * selectedNationality.
     */
    public void selectMatching(Choice selectedItem, List<Choice> itemList) {
        Stream.of(itemList).forEach(item -> updateSelection(selectedItem, item));
    }

    private static void updateSelection(Choice selectedItem, Choice item) {
        if (item.getValue().equals(selectedItem.getValue())) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
    }

    public void selectCountry(String value) {
        // Reads the volatile field once so the null check and the loop use the same list. A match
        // is flagged and stored as selectedCountry. With no match, every item is cleared but
        // selectedCountry keeps its previous value.
        List<Choice> options = countryOptionList;
        if (options == null) {
            pendingCountryValue = value;
            return;
        }
        for (Choice choice : options) {
            if (choice.getValue().equals(value)) {
                choice.setSelected(true);
                selectedCountry = choice;
            } else {
                choice.setSelected(false);
            }
        }
    }

    /**
     * Same rules as selectCountry, applied to the nationality list; before that list is built it
     * does nothing.
     */
    public void selectNationality(String value) {
        List<Choice> options = nationalityOptionList;
        if (options == null) {
            return;
        }
        for (Choice choice : options) {
            if (choice.getValue().equals(value)) {
                choice.setSelected(true);
                selectedNationality = choice;
            } else {
                choice.setSelected(false);
            }
        }
    }

    private void initCountryOptions() {
        // The callable runs on an io thread and the subscriber on the main thread. There a pending
        // country value is taken and cleared before selectCountry applies it to the now-built
        // list.
        Observable.fromCallable(this::buildCountryOptions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                if (pendingCountryValue != null) {
                    String value = pendingCountryValue;
                    pendingCountryValue = null;
                    selectCountry(value);
                }
            });
    }

    private void initNationalityOptions() {
        // Only the side effect of buildNationalityOptions matters here; its boolean result is not
        // read.
        Observable.fromCallable(this::buildNationalityOptions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

    private boolean buildCountryOptions() {
        List<Choice> options = new ArrayList<>();

        // Takes the first two characters of the locale string, so fr_FR gives fr; the string must
        // have at least two characters.
        String language = posService.getPos().getHcomLocale().toString().substring(0, 2);

        for (String countryName : Locale.getISOCountries()) {
            // For country code DE and language fr, getISO3Country gives DEU and getDisplayCountry
            // gives the name in French. Values are therefore three-letter codes and labels are
            // localized.
            Locale locale = new Locale(language, countryName);
            String code = locale.getISO3Country();
            String title = locale.getDisplayCountry(locale);

            if (ValidationUtils.isNotEmpty(code) && ValidationUtils.isNotEmpty(title)) {
                Choice countryOption = new Choice();
                countryOption.setLabel(title);
                countryOption.setValue(code);
                countryOption.setSelected(false);
                options.add(countryOption);
            }
        }

        Collections.sort(options, new CountryComparator());
        // The list is assigned only after sorting, so readers never see it half filled.
        countryOptionList = options;
        return true;
    }

    private boolean buildNationalityOptions() {
        boolean isSuccess = false;

        String jsonString = readCountriesJson();
        if (ValidationUtils.isNotEmpty(jsonString)) {
            List<Choice> options = new ArrayList<>();

            CountryDataList countries = json.fromJson(jsonString, CountryDataList.class);

            // Each JSON entry becomes one option, labelled by its nationality and valued by its
            // alpha_3_code. A read failure or an empty file leaves nationalityOptionList null, so
            // selectNationality keeps returning early.
            for (CountryData country : countries.getCountries()) {
                Choice nationalityOption = new Choice();
                nationalityOption.setLabel(country.getNationality());
                nationalityOption.setValue(country.getAlpha3());
                nationalityOption.setSelected(false);
                options.add(nationalityOption);
            }

            Collections.sort(options, new CountryComparator());
            nationalityOptionList = options;
            isSuccess = true;
        }

        return isSuccess;
    }

    private String readCountriesJson() {
        String countries = null;
        try {
            // On IOException the error is logged and null is returned, which
            // buildNationalityOptions treats as nothing to load.
            InputStream is = HotelsAndroidApplication.getInstance().getAssets().open(COUNTRY_JSON_FILE);

            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            countries = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Timber.e(ex);
        }
        return countries;
    }

    /**
     * Both list getters return the shared lists, which are null until built. Changing a Choice's
     * selected flag through them changes the model's state.
     */
    public List<Choice> getCountryOptionList() {
        return countryOptionList;
    }

    public List<Choice> getNationalityOptionList() {
        return nationalityOptionList;
    }

    public Choice getSelectedCountry() {
        return selectedCountry;
    }
    public void setSelectedCountry(Choice country) {
        selectedCountry = country;
    }

    public Choice getSelectedNationality() {
        return selectedNationality;
    }
    public void setSelectedNationality(Choice nationality) {
        selectedNationality = nationality;
    }

    /**
     * Orders options by label with a Collator for the device's default locale, so letter order
     * follows that locale's rules instead of raw character codes.
     */
    private class CountryComparator implements Comparator {
        private Comparator<Object> comparator = Collator.getInstance();
        public int compare(Object o1, Object o2) {
            return this.compareLabels((Choice) o1, (Choice) o2);
        }

        public int compareLabels(Choice t1, Choice t2) {
            return comparator.compare(t1.getLabel(), t2.getLabel());
        }
    }

}
