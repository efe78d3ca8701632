package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler for the book-again button; like the write-review button, it shows only a short
 * toast.
 */
public class BookAgainListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), "This feature is not implemented yet", Toast.LENGTH_SHORT).show();
    }

}
