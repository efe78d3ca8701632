package com.ixrezo.android.design.component.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixrezo.android.design.component.dialog.helper.UDSDialogHelper
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A dialog showing its [viewModel]'s content, the given view below it, and the view model's
 * buttons; it closes when the view model's dismissSubject emits.
 */
class UDSDialog @JvmOverloads constructor(private val customView: View? = null) : DialogFragment() {

    var dialogHelper: UDSDialogHelper = UDSDialogHelper()

    var viewModel: UDSDialogViewModel? = null

    private var dismissDisposable: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = viewModel
        if (model == null) {
            // Recreated by the system without its view model: there is nothing to show.
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        dismissDisposable?.dispose()
        dismissDisposable = model.dismissSubject.subscribe { if (isAdded) dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setView(dialogHelper.createDialogView(requireContext(), model, customView))
            .create()
    }

    override fun onDestroy() {
        dismissDisposable?.dispose()
        dismissDisposable = null
        super.onDestroy()
    }
}
