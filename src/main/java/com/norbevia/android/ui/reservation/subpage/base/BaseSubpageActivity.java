package com.norbevia.android.ui.reservation.subpage.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norbevia.android.R;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the reservation details subpages: injects the page, then shows its view model's title in
 * the toolbar and its lines, once loaded, in the page; a failed load shows why. Up closes the page.
 */
public abstract class BaseSubpageActivity extends AppCompatActivity {

    private Disposable content = Disposables.disposed();

    protected abstract void inject();

    protected abstract PageViewModel getPageViewModel();

    /**
     * The page's layout: a toolbar (reservationSubpageToolbar) and a column for the lines
     * (reservationSubpageContent).
     */
    protected int getLayoutId() {
        return R.layout.reservation_subpage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.reservationSubpageToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PageViewModel viewModel = getPageViewModel();
        getSupportActionBar().setTitle(viewModel.getTitle());
        content = viewModel.getContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLines,
                        error -> showLine(getString(R.string.reservation_details_retrieve_failed)));
    }

    /**
     * Shows the loaded lines, one row each; a page that shows more once loaded adds it after them.
     */
    protected void showLines(List<String> lines) {
        for (String line : lines) {
            showLine(line);
        }
    }

    private void showLine(String line) {
        TextView row = new TextView(this);
        row.setText(line);
        ((LinearLayout) findViewById(R.id.reservationSubpageContent)).addView(row);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        content.dispose();
        super.onDestroy();
    }
}
