package ba2

import android.content.Context

/**
 * Shows an in-app survey, given by its id and its source's id. The program that hosts the screens
 * that ask for one hands it in.
 */
interface SurveySource {
    fun showSurvey(context: Context, surveyId: String, sourceId: String)
}
