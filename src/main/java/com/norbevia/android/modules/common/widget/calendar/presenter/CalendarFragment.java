/*
 * Shows a dialog for choosing a check-in and then a check-out date from a scrolling list of days,
 * and reports both dates to a callback. onCreateView builds the view holder first, then the
 * snackbar helper, then the model controller, and only then the views. This order matters because
 * setupViews reaches selectTab, which needs both messageHelper and modelController. The tab strip
 * and modelController share one state: position 0 means check-in and 1 means check-out. selectTab
 * keeps the two in step, and the adapter is redrawn afterwards. When a day is picked on tab 0,
 * selectDay moves to tab 1; when one is picked on tab 1 and both dates are set, it reports them
 * and dismisses after a delay.
 */
package com.norbevia.android.modules.common.widget.calendar.presenter;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.modules.common.widget.OfflineSnackbar;
import com.norbevia.android.modules.common.widget.TypefacedTextView;
import com.norbevia.android.modules.common.widget.calendar.adapter.CalendarAdapter;
import com.norbevia.android.modules.common.widget.calendar.callback.CalendarSelectionListener;
import com.norbevia.android.modules.common.widget.calendar.listener.DaySelectionListener;
import com.norbevia.android.modules.common.widget.calendar.model.DayNames;
import com.norbevia.android.modules.common.widget.calendar.model.controller.CalendarModelController;
import com.norbevia.android.modules.common.widget.calendar.model.factory.CalendarModelFactory;
import com.norbevia.android.modules.common.widget.calendar.viewholder.CalendarViewHolder;
import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.util.DeviceUtils;

import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends HcomBaseDialogFragment implements DaySelectionListener {
    private OfflineSnackbar messageHelper;
    private CalendarModelController modelController;
    private CalendarViewHolder calendarViewHolder;
    private CalendarSelectionListener callback;
    /**
     * Holds the delayed dismissal posted by selectDay, so that onDestroyView can remove it.
     */
    private final Handler dismissHandler = new Handler();

    /**
     * The Bundle must carry both timestamp keys, because initCalendarModel and setupViews read
     * getArguments() without a null check.
     */
    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.calendar_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout's own size attributes are not applied; onStart sizes
        // the dialog window instead.
        View view = inflater.inflate(R.layout.calendar_fragment, null);
        calendarViewHolder = new CalendarViewHolder(view);
        initMessageHelper();
        initCalendarModel();
        setupViews();
        // A tap outside the dialog cancels it, just like the navigation button.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dismissal still pending when the view goes (the screen turned or was left) is dropped.
        dismissHandler.removeCallbacksAndMessages(null);
    }

    private void initMessageHelper() {
        messageHelper = new OfflineSnackbar(getContext(), calendarViewHolder.getSnackbarParent());
        messageHelper.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            boolean matchesParent = getResources().getBoolean(R.bool.calendar_matches_parent);
            // The width comes from a boolean resource, either the full parent width or a fixed
            // dimension. The height is always the full parent height.
            dialog.getWindow().setLayout(matchesParent ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.calendar_width),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public int getSelectedTabPosition2() {
        return calendarViewHolder.getTabLayout().getSelectedTabPosition();
    }

    @Override
    public void selectDay(int position) {
        // The tapped row is scrolled into view in both branches below.
        calendarViewHolder.getRecyclerView().smoothScrollToPosition(position);

        // For example, tapping a day on the check-in tab scrolls to it and switches to the
        // check-out tab. Tapping again on the check-out tab, once the model holds both dates,
        // reports them and closes the dialog 900 ms later. Without a callback, or with either date
        // null, the second tap only scrolls.
        if (getSelectedTabPosition2() == 0) {
            selectTab(1);
        } else if (callback != null && modelController.getCheckIn() != null && modelController.getCheckOut() != null) {
            callback.onDatesSelected(modelController.getCheckIn(), modelController.getCheckOut());
            // The adapter is redrawn before the delayed dismissal, so the chosen range shows while
            // the dialog stays open.
            notifyAdapterChanged();
            dismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CalendarFragment.this.dismissAllowingStateLoss();
                }
            }, 900);
        }
    }

    private void initCalendarModel() {
        Calendar initialCheckIn = Calendar.getInstance();
        // Bundle.getLong returns 0 for a missing key, so an absent timestamp becomes the epoch
        // rather than an error.
        initialCheckIn.setTimeInMillis(getArguments().getLong(IntentExtraKey.CALENDAR_CHECK_IN_TIMESTAMP.getKey()));
        Calendar initialCheckOut = Calendar.getInstance();
        initialCheckOut.setTimeInMillis(getArguments().getLong(IntentExtraKey.CALENDAR_CHECK_OUT_TIMESTAMP.getKey()));

        // Today is passed as the first argument. The first weekday comes from the default locale
        // through Calendar.getInstance().
        modelController = new CalendarModelController(new CalendarModelFactory().create(Calendar.getInstance(), initialCheckIn.getFirstDayOfWeek(),
                initialCheckIn, initialCheckOut, getString(R.string.year_month_formatter)));
    }

    private void setupViews() {
        // The value 0 (the default) opens on check-in and 1 opens on check-out. The same value
        // picks both the first scroll target and the selected tab.
        int initialState = getArguments().getInt(IntentExtraKey.CALENDAR_INITIAL_STATE.getKey(), 0);

        setupNavigation();
        setupTabs();
        setupDayLabels();
        setupRecycler(initialState);
        // This runs last because selectTab ends in notifyAdapterChanged, which needs the adapter
        // that setupRecycler installs.
        selectTab(initialState);
    }

    private void setupNavigation() {
        // Tablets show a close icon and other devices a back icon; both only dismiss the dialog.
        calendarViewHolder.getToolbar().setNavigationIcon(DeviceUtils.isTablet(getContext()) ? R.drawable.modal_close : R.drawable.modal_back);
        calendarViewHolder.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    private void setupTabs() {
        // The tabs are added at positions 0 and 1, matching the states that selectTab passes to
        // setActualState.
        calendarViewHolder.getTabLayout().addTab(calendarViewHolder.getTabLayout().newTab().a(getContext().getText(R.string.trp_det_check_in)), 0);
        calendarViewHolder.getTabLayout().addTab(calendarViewHolder.getTabLayout().newTab().a(getContext().getText(R.string.trp_det_check_out)), 1);
        calendarViewHolder.getTabLayout().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void a(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void b(TabLayout.Tab tab) {
                // uninteresting
            }

            @Override
            public void c(TabLayout.Tab tab) {
                // uninteresting
            }
        });
    }

    private void setupDayLabels() {
        Calendar currentDay = Calendar.getInstance();
        // Moving to the locale's first weekday anchors the loop. In a Monday-first locale, for
        // example, the labels run Monday to Sunday, and CalendarUtils.isWeekend sets bold on the
        // weekend ones.
        currentDay.set(Calendar.DAY_OF_WEEK, currentDay.getFirstDayOfWeek());

        List<TypefacedTextView> dayNames = calendarViewHolder.getDayNameViews();
        for (int i = 0; i < dayNames.size(); i++) {
            dayNames.get(i).setFontFamily("sans-serif", (CalendarUtils.isWeekend(currentDay)) ? Typeface.BOLD : Typeface.NORMAL);
            dayNames.get(i).setText(DayNames.resourceIdForDay(currentDay.get(Calendar.DAY_OF_WEEK)));
            currentDay.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    private void setupRecycler(int initialState) {
        CalendarAdapter adapter = new CalendarAdapter(getContext(), modelController, this);
        calendarViewHolder.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        calendarViewHolder.getRecyclerView().setAdapter(adapter);
        calendarViewHolder.getRecyclerView().addItemDecoration(new thirdparty.a.b_2(adapter));
        calendarViewHolder.getRecyclerView().setHasFixedSize(true);
        // This jumps without animation to the row of the date being edited, unlike the smooth
        // scroll in selectDay.
        calendarViewHolder.getRecyclerView().scrollToPosition(initialState == 0 ? modelController.getModel().getCheckInPosition() : modelController.getModel()
                .getCheckOutPosition());
    }

    private void selectTab(int tabPosition) {
        // The prompt is indefinite and stays until the next selectTab call replaces it.
        messageHelper.showMessage((tabPosition == 0) ? R.string.cal_choose_check_in : R.string.cal_choose_check_out, Snackbar.LENGTH_INDEFINITE);
        // The model state is set before the redraw below, so the rows are bound with the new
        // state.
        modelController.setActualState(tabPosition);
        int previouslySelectedTabPosition = calendarViewHolder.getTabLayout().getSelectedTabPosition();
        TabLayout.Tab selectedTab = calendarViewHolder.getTabLayout().getTabAt(tabPosition);
        // select() is called only when the tab actually changes; calling this method for the tab
        // already shown leaves the tab strip as it is.
        if (previouslySelectedTabPosition != tabPosition && selectedTab != null) {
            selectedTab.select();
        }
        notifyAdapterChanged();
    }

    private void notifyAdapterChanged() {
        calendarViewHolder.getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    /**
     * The callback is a plain field and not part of the arguments, so each new instance must be
     * given it again before dates can be reported.
     */
    public void setCallback(CalendarSelectionListener callback) {
        this.callback = callback;
    }
}
