/*
 * Sets up the Apptimize experiment SDK and routes its results into the app's stores. Each forced
 * variant is recorded first, when reporting is enabled. SDK setup then runs only if a non-empty
 * app key is configured. The initialized callback marks the app state as initialized and passes
 * the received test map to the handler and then to the store. The test-run callback records each
 * enrolled variant in the same experiment store as the forced variants.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeOptions;
import com.apptimize.ApptimizeTestInfo;
import com.norbevia.android.util.AppState;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.experiment.TestInfoHandler;
import com.norbevia.android.logic.mvt.ForcedVariants;
import com.norbevia.android.logic.mvt.storage.TestInfoStore;
import com.norbevia.android.logic.support.callus.CallUsPresenter;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import java.util.Map;

public class ApptimizeInitCommand implements AppInitCommand {

    private final CountryMapper targetingProvider;
    private final CallUsPresenter experimentStore;
    private final TestInfoHandler testInfoHandler;
    private final TestInfoStore testInfoStore;

    public ApptimizeInitCommand(CountryMapper targetingProvider, CallUsPresenter experimentStore,
            TestInfoHandler testInfoHandler, TestInfoStore testInfoStore) {
        this.targetingProvider = targetingProvider;
        this.experimentStore = experimentStore;
        this.testInfoHandler = testInfoHandler;
        this.testInfoStore = testInfoStore;
    }

    /**
     * Runs before the app key check, so forced variants are recorded even when Apptimize is never
     * set up.
     */
    private void reportForcedVariants() {
        if (ConfigService.isEnabled(ConfigKey.REPORT_FORCED_MVTS_ENABLED)) {
            com.annimon.stream.Stream.of(ForcedVariants.getAll().entrySet()) //
                    .forEach(entry -> applyForcedVariant(entry));
        }
    }

    private void applyForcedVariant(Map.Entry<String, String> entry) {
        // The map key is the test name and the value is the variant name, matching the pair that
        // onTestRun records.
        experimentStore.recordVariant(entry.getKey(), entry.getValue());
    }

    /**
     * Invoked by the SDK once its setup finishes, which can happen in the background because of
     * the option set in execute.
     */
    private void onApptimizeInitialized() {
        AppState.setInitialized();
        final Map<String, ApptimizeTestInfo> testInfo = Apptimize.getTestInfo();
        timber.log.Timber.d("Apptimize initialized, %d tests received", testInfo.size());
        // The handler receives the map before the store saves it, so the handler acts on the
        // freshly received tests.
        testInfoHandler.handle(testInfo);
        testInfoStore.store(testInfo);
    }

    private void onTestRun(ApptimizeTestInfo testInfo, Apptimize.IsFirstTestRun isFirstTest) {
        // The first-run flag is ignored, so repeated runs of the same test record the variant
        // again.
        experimentStore.recordVariant(testInfo.getTestName(), testInfo.getEnrolledVariantName());
    }

    @Override
    public void execute(Context context) throws ApplicationInitException {

        reportForcedVariants();

        String apptimizeAppKey = ConfigService.getValue(ConfigKey.APPTIMIZE_APP_KEY);

        // With an empty key, the command does nothing beyond the forced-variant reporting.
        if (CollectionUtils.isNotEmpty(apptimizeAppKey)) {
            try {
                final ApptimizeOptions apptimizeOptions = new ApptimizeOptions();
                apptimizeOptions.setupInBackground(true);
                apptimizeOptions.setVisualChangesEnabled(false);
                apptimizeOptions.setThirdPartyEventExportingEnabled(false);
                apptimizeOptions.setThirdPartyEventImportingEnabled(false);
                apptimizeOptions.setLogLevel(ApptimizeOptions.LogLevel.OFF);

                // Both listeners are installed before setup, so callbacks that setup triggers
                // reach this instance.
                Apptimize.setOnApptimizeInitializedListener(() -> ApptimizeInitCommand.this.onApptimizeInitialized());
                Apptimize.setOnTestRunListener(
                        (testInfo, isFirstTest) -> ApptimizeInitCommand.this.onTestRun(testInfo, isFirstTest));
                // Setup uses the application context from the app class, not the context passed to
                // execute.
                Apptimize.setup(HotelsAndroidApplication.getAppContext(), apptimizeAppKey, apptimizeOptions);
                // The targeting id comes from the country mapper for the given context and is set
                // after setup.
                Apptimize.setPilotTargetingId(targetingProvider.getTargetingId(context));

                timber.log.Timber.d("Apptimize setup complete");

            } catch (IllegalArgumentException e) {
                timber.log.Timber.e(e, "error");
            }
        }
    }
}
