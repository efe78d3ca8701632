/*
 * Handles the find reservations button: with a network connection it copies the form fields into
 * the shared model and starts the search task with a progress indicator, otherwise it shows the
 * network settings dialog instead.
 */
package com.norbevia.android.modules.reservation.form.presenter.listener;

import android.content.Context;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.form.presenter.asynctask.ReservationFormAsyncTask;
import com.norbevia.android.modules.reservation.form.presenter.modelbinder.ReservationFormModelBinder;
import com.norbevia.android.modules.reservation.form.view.ReservationFormView;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

public class FindReservationsButtonOnClickListener implements android.view.View.OnClickListener {

    /**
     * Shared with the caller and overwritten by each click's binding.
     */
    private ReservationFormModel model;

    private ReservationFormView view;

    private AsyncTaskObserver<? super ReservationFormResult> observer;

    public FindReservationsButtonOnClickListener(AsyncTaskObserver<? super ReservationFormResult> observer, ReservationFormView view,
        ReservationFormModel model) {
        this.observer = observer;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
    	Context context = v.getContext();
    	if (NetworkConnectionService.checkNetworkConnection(context)) {
    		// Binding must come before execute so the task validates the current field values
    		// rather than stale ones.
    		ReservationFormModelBinder.bind(view, model);
    		// A fresh task is built on every click with the listener's observer.
    		new ReservationFormAsyncTask(context, observer, true).execute(model);
    	} else {
    		DialogFactory.showNetworkSettingsAlertDialog(context);	
    	}
    }
}
