/*
 * Sends a redeem call-to-action analytics event from a process-wide singleton whose reporter and
 * test-flag map are filled in by dependency injection. The singleton is built once in the static
 * initializer and served by getInstance. inject must run on it before reportRedeemCta, because
 * both injected fields are checked on each report and an unset one throws. A report happens only
 * when the caller passes true, and then carries the on/off value of one home-page test read from
 * the injected map.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResultWrapper;

import core.app.android.injection.component.rewards.RedeemRewardsComponent;
import core.app.android.logic.mvt.home.HomeApptimizeTest;
import core.app.android.logic.analytics.omniture.RedeemRewardsOmnitureReporter;

import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class RedeemRewardsOmnitureAspect {

    /**
     * Keyed by home-page test; only the ADD_REDEEM_CTA_TO_REWARDS_MODULE_ON_HP entry is read here,
     * through its get().
     */
    @Inject
    public Map<HomeApptimizeTest, i.a<Boolean>> homeApptimizeTestMap;
    @Inject
    public RedeemRewardsOmnitureReporter omnitureReporter;

    public static RedeemRewardsOmnitureAspect INSTANCE;
    private static Throwable initError;

    /**
     * With reduceRedeemCta false the method returns at once, so neither injected field needs to be
     * set for that call.
     */
    public final void reportRedeemCta(HotelsRewardsResultWrapper wrapper, boolean reduceRedeemCta) {
        if (reduceRedeemCta) {
            RedeemRewardsOmnitureReporter reporter = omnitureReporter;
            if (reporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
            }
            Map<HomeApptimizeTest, i.a<Boolean>> testMap = homeApptimizeTestMap;
            if (testMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeApptimizeTestMap");
            }
            // getValue throws NoSuchElementException if the map lacks this test key, so the
            // injected map must contain it.
            Boolean isOn = MapsKt.getValue(testMap, HomeApptimizeTest.ADD_REDEEM_CTA_TO_REWARDS_MODULE_ON_HP).get();
            Intrinsics.checkExpressionValueIsNotNull(isOn, "homeApptimizeTestMap.get\u2026WARDS_MODULE_ON_HP).get()");
            reporter.trackRedeemCta(isOn.booleanValue());
        }
    }

    private static void createInstance() {
        INSTANCE = new RedeemRewardsOmnitureAspect();
    }

    public static RedeemRewardsOmnitureAspect getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.hp.RedeemRewardsOmnitureAspect", initError);
        }
        return INSTANCE;
    }

    static {
        new Companion(null);
        try {
            createInstance();
        } catch (Throwable e) {
            // Kept so that getInstance can report why the singleton is missing
            initError = e;
        }
    }

    public final void inject(RedeemRewardsComponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        component.inject(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
