/*
 * Calls AffiliateSurveyViewModel.showDuetSurveyIfNeeded with a fake experiment provider and a fake
 * survey source, then checks what was shown and dismissed. Under VARIANT1 the first call shows the
 * survey without dismissing, and a second call shows nothing more and dismisses. Under CONTROL the
 * call only dismisses. The affiliates_shared_pref preferences are cleared after each test, so no
 * test sees another's state.
 */
package affiliate2

import android.content.Context
import ba2.SurveySource
import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AffiliateSurveyViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<String>()
    private var dismissed = 0
    /**
     * Records each survey id shown instead of opening a real survey.
     */
    private val surveys = object : SurveySource {
        override fun showSurvey(context: Context, surveyId: String, sourceId: String) {
            shown += surveyId
        }
    }

    private fun experiments(variant: Variant) = object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String): ExperimentResult {
            // Fails the test if the view model asks about any experiment other than the duet
            // survey.
            assertEquals(ExperimentKey.AffiliateDuetSurvey.id, experimentId)
            return ExperimentResult(variant)
        }
    }

    @After
    fun clearPrefs() {
        // commit writes synchronously, so the file is already empty when the next test starts.
        context.getSharedPreferences("affiliates_shared_pref", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun theSurveyIsShownOnceWhileTheExperimentIsOnThenTheScreenIsDismissed() {
        val viewModel = AffiliateSurveyViewModel()
        viewModel.showDuetSurveyIfNeeded(experiments(Variant.VARIANT1), surveys, context) { dismissed++ }
        assertEquals(listOf("SURVEY_ID_PLACEHOLDER"), shown)
        assertEquals(0, dismissed)

        // A second call on the same view model shows no survey and dismisses instead.
        viewModel.showDuetSurveyIfNeeded(experiments(Variant.VARIANT1), surveys, context) { dismissed++ }
        assertEquals(1, shown.size)
        assertEquals(1, dismissed)
    }

    @Test
    fun withTheExperimentOffTheScreenIsDismissedWithoutASurvey() {
        AffiliateSurveyViewModel().showDuetSurveyIfNeeded(experiments(Variant.CONTROL), surveys, context) { dismissed++ }
        assertEquals(emptyList<String>(), shown)
        assertEquals(1, dismissed)
    }
}
