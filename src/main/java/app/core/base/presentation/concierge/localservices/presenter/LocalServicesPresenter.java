/*
 * Fetches the services around a place on the io scheduler and parses the JSON answer. Back on the
 * main thread it keeps the list or sets the error flag, and notifyChange tells the bound layouts.
 * Only one subscription is kept at a time: each load disposes the previous one, so only the latest
 * request's answer reaches the screen. On success the view is given the ids of the services, in
 * the order of the answer.
 */
package app.core.base.presentation.concierge.localservices.presenter;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.base.logic.location.SubjectLocation;
import app.core.base.presentation.nearby.services.model.LocalService;
import app.core.base.presentation.nearby.services.model.params.LocalServicesParams;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads the services around a place from the server (GET /localservices, by the place's
 * coordinates, nearest first) for the layout, and has the view report the ids of those shown. A
 * place without a subject loads nothing.
 */
public class LocalServicesPresenter extends BaseObservable {

    private final LocalServicesView view;
    private final RemoteService remoteService;

    private List<LocalService> services = Collections.emptyList();
    private boolean error;
    private Disposable subscription;

    public LocalServicesPresenter(LocalServicesView view, RemoteService remoteService) {
        this.view = view;
        this.remoteService = remoteService;
    }

    public void load(LocalServicesParams params) {
        SubjectLocation subject = params.getSubject();
        // Returns before release, so a call without a subject does not stop an earlier request
        // that is still running.
        if (subject == null) {
            return;
        }
        release();
        subscription = Observable.fromCallable(() -> fetch(subject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showServices, this::showError);
    }

    /** Stops a request still running, so it no longer updates the screen. */
    public void release() {
        // Null until the first load. Disposing a subscription that has already finished has no
        // effect.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private List<LocalService> fetch(SubjectLocation subject) throws Exception {
        // %s writes each double as Double.toString does, so 48.85 and 2.35 give
        // ?latitude=48.85&longitude=2.35.
        JSONArray answer = remoteService.get(String.format(Locale.ROOT, "/localservices?latitude=%s&longitude=%s",
                subject.getLatitude(), subject.getLongitude())).getJSONArray("services");
        List<LocalService> found = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            JSONObject service = answer.getJSONObject(i);
            // getString and getInt throw JSONException when a key is missing or has the wrong
            // type. That fails the whole load into showError rather than skipping one service.
            found.add(new LocalService(service.getString("id"), service.getString("name"),
                    service.getString("category"), service.getInt("distance")));
        }
        return found;
    }

    private void showServices(List<LocalService> services) {
        this.services = services;
        // A success clears an earlier error flag.
        error = false;
        notifyChange();
        List<String> ids = new ArrayList<>();
        for (LocalService service : services) {
            ids.add(service.getId());
        }
        view.reportServices(ids);
    }

    private void showError(Throwable e) {
        Timber.e(e);
        // Only the flag changes; the list from the previous success is kept.
        error = true;
        notifyChange();
    }

    public List<LocalService> getServices() {
        return services;
    }

    public boolean isError() {
        return error;
    }
}
