package com.norbevia.android.ui.homepage.modules.newappdownloader.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderSignInState;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The new app downloader offer for the session's user and the device's POS, from the server
 * (GET /appdownloader, with the session cookie), asked for at each start; a failed request gives
 * the empty state (not shown, not eligible).
 */
public class NewAppDownloaderModel {

    private final RemoteService remoteService;
    private final AbTestSettings posService;
    private final MutableLiveData<NewAppDownloaderState> state = new MutableLiveData<>();

    public NewAppDownloaderModel(RemoteService remoteService, AbTestSettings posService) {
        this.remoteService = remoteService;
        this.posService = posService;
    }

    public LiveData<NewAppDownloaderState> getState() {
        return state;
    }

    public void onStart() {
        Single.fromCallable(this::fetch).subscribeOn(Schedulers.io()).subscribe(state::postValue, error -> {
            Timber.w(error, "App downloader offer failed");
            state.postValue(new NewAppDownloaderState(false, null, null, null, false, null));
        });
    }

    private NewAppDownloaderState fetch() throws Exception {
        JSONObject answer = remoteService.get("/appdownloader?pos=" + posService.getLocalePOS().getPosName());
        return new NewAppDownloaderState(answer.optBoolean("displayed"),
                NewAppDownloaderSignInState.valueOf(answer.optString("userState", NewAppDownloaderSignInState.SIGNED_OUT.name())),
                answer.optString("code"), answer.optString("termsUrl"), answer.optBoolean("eligible"),
                answer.optString("discount"));
    }
}
