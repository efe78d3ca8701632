/*
 * Shows a tag form in a non-draggable bottom sheet and sends its save and dismiss callbacks on to
 * follow-up sheets. showTagFormBottomSheet gives the sheet helper a composable. That composable
 * reads the survey source, Android context and experiment provider from composition locals, and
 * draws the form only when a CreateTagForm is present. Save reopens the tag form sheet through
 * AffiliateBottomSheets. Dismissal closes the current sheet first and then asks
 * AffiliateBottomSheets to show the survey with the values it gathered.
 */
package affiliate2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ba2.LocalSurveySource
import ba2.SurveySource
import g92.TagFormBottomSheet
import hj2.BottomSheetDialogHelper
import hj2.SheetItemContent
import app.providers.SharedProviders
import l14.ExperimentProvider
import pe.CreateTagForm
import app.content.ClientContext
import app.content.ContextInput2
import app.content.TagRequest

fun showTagFormBottomSheet(
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    createTagForm: CreateTagForm?,
    clientContext: ClientContext,
    affiliateViewModel: AffiliateViewModel,
    request: TagRequest,
    context: ContextInput2,
) {
    // The same helper instance is passed down as sheetEngine, so the save and dismiss paths both
    // act on this sheet.
    bottomSheetDialogHelper.show(
        sheetContent = SheetItemContent(
            content = {
                TagFormBottomSheetContent(
                    createTagForm = createTagForm,
                    sheetEngine = bottomSheetDialogHelper,
                    clientContext = clientContext,
                    uploadTagMeta = context,
                    request = request,
                    viewModel = affiliateViewModel
                )
            }
        ),
        isDraggable = false,
    )
}

@Composable
private fun TagFormBottomSheetContent(
    createTagForm: CreateTagForm?,
    sheetEngine: BottomSheetDialogHelper,
    clientContext: ClientContext,
    uploadTagMeta: ContextInput2,
    request: TagRequest,
    viewModel: AffiliateViewModel,
) {
    // This class has no fields and its methods only read and write shared preferences, so a fresh
    // instance here sees the same stored flag.
    val affiliateSurveyViewModel = AffiliateSurveyViewModel()
    val surveySource = LocalSurveySource.current
    val localContext = LocalContext.current
    val experimentProvider = SharedProviders.experimentProvider.current
    // When createTagForm is null, nothing is composed inside the sheet.
    createTagForm?.let { form ->
        TagFormBottomSheet(
            onSave = {
                saveTagForm(
                    sheetEngine = sheetEngine,
                    clientContext = clientContext,
                    uploadTagMeta = uploadTagMeta,
                    request = request,
                    viewModel = viewModel
                )
            },
            onDismiss = {
                dismissTagFormAfterSave(
                    sheetEngine = sheetEngine,
                    clientContext = clientContext,
                    uploadTagMeta = uploadTagMeta,
                    request = request,
                    viewModel = viewModel,
                    affiliateSurveyViewModel = affiliateSurveyViewModel,
                    surveySource = surveySource,
                    localContext = localContext,
                    experimentProvider = experimentProvider
                )
            },
            createTagForm = form,
            clientContext = clientContext,
            request = request,
            viewModel = viewModel,
            sheetEngine = sheetEngine
        )
    }
}

fun saveTagForm(
    sheetEngine: BottomSheetDialogHelper,
    clientContext: ClientContext,
    uploadTagMeta: ContextInput2,
    request: TagRequest,
    viewModel: AffiliateViewModel,
) {
    // Passes the same arguments back to AffiliateBottomSheets.showTagFormSheet, with the same true
    // and false flags that dismissTagFormAfterSave passes to showSurvey.
    AffiliateBottomSheets.showTagFormSheet(
        sheetEngine,
        clientContext,
        uploadTagMeta,
        request,
        viewModel,
        true,
        false
    )
}

fun dismissTagFormAfterSave(
    sheetEngine: BottomSheetDialogHelper,
    clientContext: ClientContext,
    uploadTagMeta: ContextInput2,
    request: TagRequest,
    viewModel: AffiliateViewModel,
    affiliateSurveyViewModel: AffiliateSurveyViewModel,
    surveySource: SurveySource?,
    localContext: Context,
    experimentProvider: ExperimentProvider?,
) {
    // Close the current sheet before moving on to the follow-up flow.
    sheetEngine.dismiss()
    // This runs after dismiss(), so the survey flow starts with the tag form sheet already closed.
    // surveySource and experimentProvider may be null at this point.
    AffiliateBottomSheets.showSurvey(
        sheetEngine,
        clientContext,
        uploadTagMeta,
        request,
        viewModel,
        true,
        false,
        affiliateSurveyViewModel,
        surveySource,
        localContext,
        experimentProvider
    )
}
