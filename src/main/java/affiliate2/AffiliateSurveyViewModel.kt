/*
 * Shows a one-time survey only when an experiment allows it, using a boolean in private shared
 * preferences. The flag is read before the survey is shown and set right after it is shown. When
 * no survey is shown, the dismiss callback runs instead.
 */
package affiliate2

import android.content.Context
import androidx.lifecycle.ViewModel
import ba2.SurveySource
import experiments.ExperimentProvider

class AffiliateSurveyViewModel : ViewModel() {
    fun hasDuetSurveyBeenShown(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("affiliates_shared_pref", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("toolbar_duet_survey_pref", false)
    }

    fun showDuetSurveyIfNeeded(
        experimentProvider: ExperimentProvider,
        toolboxSurveySurveySource: SurveySource,
        localContext: Context,
        onDismiss: () -> Unit,
    ) {
        val isEnabled = HeaderDataState.isDuetSurveyEnabled(experimentProvider)
        // After the flag is stored, later calls go to onDismiss until something writes false back.
        if (isEnabled && !hasDuetSurveyBeenShown(localContext)) {
            toolboxSurveySurveySource.showSurvey(localContext, "SURVEY_ID_PLACEHOLDER", "SURVEY_SOURCE_ID_PLACEHOLDER")
            setDuetSurveyShown(localContext, true)
        } else {
            onDismiss.invoke()
        }
    }

    fun setDuetSurveyShown(context: Context, value: Boolean) {
        val sharedPref = context.getSharedPreferences("affiliates_shared_pref", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putBoolean("toolbar_duet_survey_pref", value)
            // apply() writes to disk asynchronously, but the next getBoolean on this file sees the
            // new value at once.
            apply()
        }

    }
}
