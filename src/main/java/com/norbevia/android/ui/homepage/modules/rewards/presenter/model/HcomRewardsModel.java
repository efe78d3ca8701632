/*
 * Loads the signed-in user's rewards and coupon from one server call and splits the answer across
 * two LiveData streams. refreshRewards runs fetch on the io scheduler. On success it posts the
 * coupon first, then the rewards converted by toResult. On failure only the rewards stream gets a
 * value, with a null result. Sign-in state and the last user event are read straight from
 * UserService and are not cached here.
 */
package com.norbevia.android.ui.homepage.modules.rewards.presenter.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResultWrapper;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;

import org.json.JSONObject;


import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The signed-in user's rewards (tier, points, free nights) and her new app downloaders' coupon,
 * from the server (GET /rewards, with the session cookie), at each refresh. Each refresh ends with
 * a complete result: the user's rewards, or none when the request fails.
 */
public class HcomRewardsModel {

    private final RemoteService remoteService;
    private final UserService userService;
    private final AbTestSettings posService;
    /**
     * Every post, on success or failure, carries loaded true, so observers can tell that a refresh
     * has finished.
     */
    private final MutableLiveData<HotelsRewardsResultWrapper> rewardsResult = new MutableLiveData<>();
    /**
     * Posted only on success, so after a failed refresh this keeps the coupon from the previous
     * answer.
     */
    private final MutableLiveData<CouponEvent> couponEvent = new MutableLiveData<>();

    public HcomRewardsModel(RemoteService remoteService, UserService userService, AbTestSettings posService) {
        this.remoteService = remoteService;
        this.userService = userService;
        this.posService = posService;
    }

    public LiveData<HotelsRewardsResultWrapper> getRewardsResult() {
        return rewardsResult;
    }

    public LiveData<CouponEvent> getCouponEvent() {
        return couponEvent;
    }

    /**
     * Read live from UserService at each call, not captured when the model is built.
     */
    public boolean isSignedIn() {
        return userService.isSignedIn();
    }

    /**
     * The user's state as the last sign-in or sign-out left it; null before either is known.
     */
    public UserChangedEvent getLoyaltyStatus() {
        return userService.getUserChangedEvent();
    }

    /**
     * Each call issues a new request. Overlapping calls post in the order their answers arrive,
     * and the last one wins.
     */
    public void refreshRewards() {
        Single.fromCallable(this::fetch).subscribeOn(Schedulers.io()).subscribe(answer -> {
            // A missing coupon key gives "", which CouponEvent keeps as the "no coupon" value.
            couponEvent.postValue(new CouponEvent(answer.optString("coupon")));
            rewardsResult.postValue(new HotelsRewardsResultWrapper(toResult(answer), true));
        }, error -> {
            Timber.w(error, "Rewards failed");
            // A null result inside the wrapper marks the failure, so consumers must handle a
            // loaded wrapper with no result.
            rewardsResult.postValue(new HotelsRewardsResultWrapper(null, true));
        });
    }

    private JSONObject fetch() throws Exception {
        return remoteService.get("/rewards?pos=" + posService.getLocalePOS().getPosName());
    }

    /**
     * The tier key decides everything: without it the result carries no remote data, e.g.
     * {"coupon":"X"} gives an empty HotelsRewardsResult.
     */
    private static HotelsRewardsResult toResult(JSONObject answer) {
        HotelsRewardsResult result = new HotelsRewardsResult();
        if (!answer.has("tier")) {
            return result;
        }
        HotelsRewardsRemoteResult rewards = new HotelsRewardsRemoteResult();
        rewards.setTier(answer.optString("tier"));
        // With a tier present, missing numeric fields default to 0 and yearlyLimitReached to
        // false, by optInt and optBoolean.
        rewards.setPointBalance(answer.optInt("pointBalance"));
        rewards.setNumberOfFreeNights(answer.optInt("numberOfFreeNights"));
        rewards.setPointsUntilNextReward(answer.optInt("pointsUntilNextReward"));
        rewards.setYearlyLimitReached(answer.optBoolean("yearlyLimitReached"));
        result.setResult(rewards);
        return result;
    }
}
