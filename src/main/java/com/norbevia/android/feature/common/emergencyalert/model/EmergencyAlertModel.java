/*
 * Keeps the latest alert for a page in LiveData. setPageType stores the type and runs fetch on an
 * RxJava io thread. fetch builds the query from the page type's enum name and the POS locale, and
 * turns the answer's alert object into an EmergencyAlertMessageResponse. Results come back through
 * postValue. With overlapping setPageType calls, the message ends as whichever request finished
 * last.
 */
package com.norbevia.android.feature.common.emergencyalert.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertMessage;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertMessageResponse;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertPageType;
import com.norbevia.android.logic.api.emergencyalert.model.Link;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * The emergency alert of a page: setting the page type asks the server for the alert that the
 * device's POS shows there (GET /emergencyalert), which the message then holds; it holds none
 * while there is no alert or the request fails.
 */
public class EmergencyAlertModel {

    private final RemoteService remoteService;
    private final AbTestSettings posService;
    /**
     * Only this class writes the value; getMessage hands it out typed as read-only LiveData.
     */
    private final MutableLiveData<EmergencyAlertMessage> message = new MutableLiveData<>();
    private EmergencyAlertPageType pageType;

    public EmergencyAlertModel(RemoteService remoteService, AbTestSettings posService) {
        this.remoteService = remoteService;
        this.posService = posService;
    }

    public LiveData<EmergencyAlertMessage> getMessage() {
        return message;
    }

    public EmergencyAlertPageType getPageType() {
        return pageType;
    }

    /**
     * pageType is stored before the request starts, so getPageType already reports the new type
     * while the previous message may still be held.
     */
    public void setPageType(EmergencyAlertPageType pageType) {
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        this.pageType = pageType;
        // fromCallable runs fetch only on subscribe, and subscribeOn moves it to the io scheduler;
        // the callbacks run there too, hence postValue and not setValue.
        Single.fromCallable(() -> fetch(pageType)).subscribeOn(Schedulers.io()).subscribe(
                alert -> message.postValue(alert.orElse(null)),
                error -> {
                    Timber.w(error, "Emergency alert failed");
                    message.postValue(null);
                });
    }

    /**
     * An Optional is returned because an RxJava Single cannot emit null; empty stands for an
     * answer with no alert object.
     */
    private Optional<EmergencyAlertMessage> fetch(EmergencyAlertPageType pageType) throws Exception {
        // The page parameter is pageType.name(), the enum constant's exact name, and the locale is
        // the POS locale's Android locale.
        JSONObject answer = remoteService.get("/emergencyalert?page=" + pageType.name()
                + "&locale=" + posService.getLocalePOS().getAndroidLocale());
        // optJSONObject gives null both when alert is missing and when it is not an object.
        JSONObject alert = answer.optJSONObject("alert");
        if (alert == null) {
            return Optional.empty();
        }
        List<Link> links = new ArrayList<>();
        JSONArray items = alert.optJSONArray("links");
        // The null check sits in the loop condition, so a missing or non-array links value gives
        // an empty list. A link item that is not an object, or has no href, throws a JSONException
        // that reaches the error callback and posts null for the whole alert.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            links.add(new Link(item.optString("text", ""), item.getString("href")));
        }
        // isNull is true for a missing key as well as a JSON null. For example,
        // {"title":null,"links":[{"href":"/x"}]} gives title null, description "" and one link
        // with text "" and href "/x".
        return Optional.of(new EmergencyAlertMessageResponse(alert.isNull("title") ? null : alert.getString("title"),
                alert.optString("description", ""), links));
    }
}
