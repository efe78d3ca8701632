/*
 * Shows a dialog for picking check-in and check-out dates, with two tabs over a single scrolling
 * month list. onCreateView inflates the compact or full layout, builds a CalendarState from the
 * arguments and then sets up the toolbar, tabs, weekday labels and list. A day chosen through the
 * CalendarListener callbacks moves the check-in tab on to check-out. On the check-out tab, once
 * both dates are set, the dates go to the selection listener and the dialog is dismissed after a
 * short delay. setCompactMode has to be called before the view is created, because it picks both
 * the layout and the adapter.
 */
package com.norbevia.android.presentation.common.widget.calendar.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.presentation.common.widget.TypefacedTextView;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.common.widget.datepicker.adapter.CalendarAdapter;
import com.norbevia.android.presentation.common.widget.datepicker.adapter.RangeCalendarAdapter;
import com.norbevia.android.presentation.common.widget.datepicker.listener.CalendarListener;
import com.norbevia.android.presentation.common.widget.datepicker.selection.CalendarSelectionListener;
import com.norbevia.android.presentation.common.widget.datepicker.model.WeekdayNames;
import com.norbevia.android.presentation.common.widget.datepicker.model.state.CalendarState;
import com.norbevia.android.presentation.common.widget.datepicker.model.builder.CalendarBuilder;
import com.norbevia.android.presentation.common.widget.datepicker.view.CalendarViewHolder;
import k.b.MonthListDecoration;

import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends HcomBaseDialogFragment implements CalendarListener {

    private CalendarViewHolder calendarView;

    private boolean compactMode;

    /**
     * Shared with the adapter, which reads the active tab and the dates written here.
     */
    private CalendarState calendarState;

    private CalendarAdapter adapter;

    private CalendarSelectionListener selectionListener;

    private boolean exposedSearch;

    private boolean wideScreen;

    /**
     * Bound to the looper of the thread that creates the fragment. It holds only the delayed
     * dismissal.
     */
    private final Handler dismissHandler = new Handler();

    /**
     * Compact mode only recolours the toolbar and sets no icon. Otherwise the close icon is used
     * for an exposed search or a wide screen, and the back icon in all other cases.
     */
    private void updateNavigationIcon() {
        if (compactMode) {
            ToolbarHelper.applyToolbarColor(calendarView.getToolbar(), R.color.calendar_compact_toolbar);
        } else {
            if (exposedSearch) {
                calendarView.getToolbar().setNavigationIcon(R.drawable.ic_calendar_close);
            } else {
                calendarView.getToolbar().setNavigationIcon(wideScreen ? R.drawable.ic_calendar_close : R.drawable.ic_calendar_back);
            }
        }
    }

    private void bindNavigationClick() {
        calendarView.getToolbar().setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        // In an exposed search, the whole host activity is closed instead of only this dialog.
        if (exposedSearch) {
            getActivity().finish();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void initViews() {
        // A missing initial-state argument opens on the check-in tab, index 0.
        int selectedTab = getArguments().getInt(IntentExtraKey.CALENDAR_INITIAL_STATE.getKey(), 0);
        updateNavigationIcon();
        bindNavigationClick();
        setupTabs();
        setupWeekdayLabels();
        // The list has to exist before updateForTab, which notifies the RecyclerView's adapter;
        // the tabs come first because updateForTab selects one.
        setupRecyclerView(selectedTab);
        updateForTab(selectedTab);
    }

    public static CalendarFragment newInstance(Bundle bundle) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setArguments(bundle);
        return calendarFragment;
    }

    /**
     * Index 0 means check-in and any other index check-out. Selecting the tab calls onTabSelected,
     * which re-enters this method; the tab is then already current, so it does not select again,
     * and the recursion stops after one extra pass.
     */
    private void updateForTab(int tabIndex) {
        calendarView.getTitleView().setText(tabIndex == 0 ? R.string.calendar_title_check_in : R.string.calendar_title_check_out);
        calendarState.setActiveTab(tabIndex);
        int currentTabIndex = calendarView.getTabLayout().getSelectedTabPosition();
        TabLayout.Tab destTab = calendarView.getTabLayout().getTabAt(tabIndex);
        if (currentTabIndex != tabIndex && destTab != null) {
            destTab.select();
        }
        notifyAdapterChanged();
    }

    private void notifyAdapterChanged() {
        calendarView.getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    private CalendarAdapter createAdapter() {
        // The compact layout uses the range adapter; both adapters receive the shared state and
        // this fragment as listener.
        return compactMode ? new RangeCalendarAdapter(getContext(), calendarState, this) : new CalendarAdapter(getContext(), calendarState, this);
    }

    private void setupWeekdayLabels() {
        Calendar labelCalendar = Calendar.getInstance();
        // Starts at the locale's first weekday, so with a Monday-first locale the labels run from
        // Monday to Sunday, wrapping through the week as the loop adds one day at a time.
        labelCalendar.set(Calendar.DAY_OF_WEEK, labelCalendar.getFirstDayOfWeek());
        List<TypefacedTextView> labelViews = calendarView.getWeekdayLabels();
        for (int i = 0; i < labelViews.size(); i++) {
            // A label is bold where CalendarUtils.isWeekend holds for its day.
            labelViews.get(i).setFontFamilyStyle("sans-serif", CalendarUtils.isWeekend(labelCalendar) ? Typeface.BOLD : Typeface.NORMAL);
            labelViews.get(i).setText(WeekdayNames.getName(labelCalendar.get(Calendar.DAY_OF_WEEK)));
            labelCalendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    private void readArguments() {
        exposedSearch = getArguments().getBoolean(IntentExtraKey.CALENDAR_EXPOSED_SEARCH.getKey());
        Calendar initialCheckin = Calendar.getInstance();
        // Bundle.getLong returns 0 for a missing key, so absent timestamps become the epoch.
        initialCheckin.setTimeInMillis(getArguments().getLong(IntentExtraKey.CALENDAR_CHECK_IN_TIMESTAMP.getKey()));
        Calendar initialCheckout = Calendar.getInstance();
        initialCheckout.setTimeInMillis(getArguments().getLong(IntentExtraKey.CALENDAR_CHECK_OUT_TIMESTAMP.getKey()));
        wideScreen = getArguments().getBoolean(IntentExtraKey.IS_WIDE_SCREEN.getKey());
        // The first weekday comes from the default-locale calendar of initialCheckin, paired with
        // today's calendar, both dates and the month title format.
        calendarState = new CalendarState(new CalendarBuilder().build(Calendar.getInstance(), initialCheckin.getFirstDayOfWeek(), initialCheckin,
                initialCheckout, getString(R.string.calendar_month_format)));
    }

    private void setupRecyclerView(int selectedTabIndex) {
        adapter = createAdapter();
        calendarView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        calendarView.getRecyclerView().setAdapter(adapter);
        calendarView.getRecyclerView().addItemDecoration(new MonthListDecoration(adapter));
        calendarView.getRecyclerView().setHasFixedSize(true);
        // Opens scrolled to the check-in position on tab 0 and to the check-out position
        // otherwise.
        calendarView.getRecyclerView().scrollToPosition(selectedTabIndex == 0 ? calendarState.getSelectedPositions().getCheckInPosition() : calendarState.getSelectedPositions().getCheckOutPosition());
        calendarView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The header is raised only while the list is being dragged or settling, and it is
                // flattened again once scrolling goes idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    calendarView.getHeaderView().setElevation(getResources().getDimensionPixelSize(R.dimen.calendar_header_elevation));
                } else {
                    calendarView.getHeaderView().setElevation(0);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void setupTabs() {
        calendarView.getTabLayout().addTab(calendarView.getTabLayout().newTab().setText(getContext().getText(R.string.calendar_tab_check_in)), 0);
        calendarView.getTabLayout().addTab(calendarView.getTabLayout().newTab().setText(getContext().getText(R.string.calendar_tab_check_out)), 1);
        // Listeners are cleared and attached only after both tabs exist, so adding the tabs does
        // not call updateForTab.
        calendarView.getTabLayout().clearOnTabSelectedListeners();
        calendarView.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateForTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The adapter exists only after onCreateView, so this method may be called only after that
     * point.
     */
    public void disableAdapter() {
        adapter.setSelectionEnabled(false);
    }

    @Override
    public int getSelectedTab() {
        return calendarView.getTabLayout().getSelectedTabPosition();
    }

    /**
     * Called with the list position of the chosen day, which is scrolled into view first.
     */
    @Override
    public void onPageSelected(int position) {
        calendarView.getRecyclerView().smoothScrollToPosition(position);
        if (getSelectedTab() == 0) {
            // A check-in pick moves straight to the check-out tab.
            updateForTab(1);
        } else {
            // With no listener, or with either date unset, nothing is reported and the dialog
            // stays open.
            if (selectionListener != null) {
                if (calendarState.getCheckIn() != null && calendarState.getCheckOut() != null) {
                    selectionListener.onDatesSelected(calendarState.getCheckIn(), calendarState.getCheckOut());
                    notifyAdapterChanged();
                    // The 900 ms delay leaves the refreshed selection on screen before the dialog
                    // closes. onDestroyView drops it if the view goes first.
                    dismissHandler.postDelayed(() -> dismissAllowingStateLoss(), 900);
                }
            }
        }
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setSelectionListener(CalendarSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.CalendarDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout params are not taken from a container; the dialog
        // window sizes it in onStart.
        View view = compactMode ? inflater.inflate(R.layout.fragment_calendar_compact, null) : inflater.inflate(R.layout.fragment_calendar, null);
        calendarView = new CalendarViewHolder(view);
        readArguments();
        initViews();
        // getDialog() is non-null only when shown as a dialog, so this assumes the fragment is
        // never embedded.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dismissal still pending when the view goes (the screen turned or was left) is dropped.
        dismissHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each dismissal in exposed-search mode closes the host activity, including a tap outside;
        // the null check covers a fragment that has already detached.
        if (getActivity() != null && exposedSearch) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            boolean useFullWidth = getResources().getBoolean(R.bool.calendar_full_width);
            // Width comes from a resource flag: either the full screen or a fixed dimension. The
            // height always fills the screen.
            dialog.getWindow()
                    .setLayout(useFullWidth ? WindowManager.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.calendar_dialog_width),
                            WindowManager.LayoutParams.MATCH_PARENT);
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

}
