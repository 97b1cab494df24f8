/*
 * Shows a full-width bottom dialog with year, month and day pickers that limit the choice to the
 * span between a start and an end date, both given as yyyy-MM-dd HH:mm. The constructor parses
 * both bounds. showWithDate then shows the dialog, which binds the pickers in onCreate, and in
 * this order derives the range, fills the lists, attaches listeners and moves to the default date.
 * The Calendar current holds the picked date; each year or month change rebuilds the lists below
 * it and clamps month and day into what the new lists offer. Confirm sends current to the listener
 * as yyyy-MM-dd.
 */
package com.brivivia.android.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.widget.PickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateSelectDialog extends Dialog {

    private OnDateSelectedListener listener;

    /**
     * current is the date the pickers show; startCalendar and endCalendar are the bounds, and all
     * three stay null when either bound string fails validation.
     */
    private Calendar current;
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * One-based month and day of month for each bound, filled by initRange.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    // 是否跨年
    private boolean sameYear;
    // 是否跨月
    private boolean sameMonth;
    // 是否跨日
    private boolean sameDay;

    /**
     * Shown entries carry a 年, 月 or 日 suffix, e.g. 2024年, 05月, 07日; resetLists creates each list
     * once, and afterwards the lists are only cleared and refilled.
     */
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;

    public DateSelectDialog(Activity activityContext, int themeResId, OnDateSelectedListener listener, String startDate, String endDate) {
        super(activityContext, themeResId);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.app_dialog_date_picker);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activityContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
        // Bounds must include a time part. When either fails the check, the listener and calendars
        // stay unset, and showWithDate later does nothing because startCalendar is null.
        if (AppUtils.isValidDate(startDate, "yyyy-MM-dd HH:mm") && AppUtils.isValidDate(endDate, "yyyy-MM-dd HH:mm")) {

            this.listener = listener;
            current = Calendar.getInstance();
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // On a ParseException the affected calendar keeps the current time from
                // Calendar.getInstance.
                startCalendar.setTime(format.parse(startDate));
                endCalendar.setTime(format.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            dismiss();
        }

    }

    public DateSelectDialog(Activity activityContext, OnDateSelectedListener listener, String startDate, String endDate) {
        this(activityContext, R.style.PpxAppTheme_Dialog, listener, startDate, endDate);
    }

    /**
     * Formats only the date part of current, e.g. 2024-05-07, which is what confirm sends.
     */
    private String getSelectedDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(current.getTime());
    }

    /**
     * Pads to two digits: 7 gives 07 and 12 stays 12; entries selected by text must use this form.
     */
    private String formatTwoDigits(int t) {
        return t < 10 ? "0" + String.valueOf(t) : String.valueOf(t);
    }

    /**
     * Blinks the view over 200 ms by fading alpha to 0 and back while scaling to 1.3 and back.
     */
    private void animateView(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0, 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 1.3f, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 1.3f, 1);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(200).start();
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The flags mark the widest field that differs:
     * sameYear when the years differ, sameMonth when only the months differ, and sameDay when year
     * and month match but the days differ. current starts at the start bound, which matches the
     * first entries that buildPickerData selects.
     */
    private void initRange() {
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        sameYear = startYear != endYear;
        sameMonth = !sameYear && startMonth != endMonth;
        sameDay = !sameMonth && startDay != endDay;

        current.setTime(startCalendar.getTime());
    }

    /**
     * Rebuilds the days for current's year and month: from startDay in the start month, up to
     * endDay in the end month, otherwise the whole month. oldDay is then clamped into the list;
     * with entries 15 to 30 and oldDay 31, min(31, 15+16-1) gives 30 and index 30-15 = 15 is
     * selected. Callers first set current to day 1, so the month change cannot roll over.
     */
    private void refreshDays(int oldDay) {
        dayList.clear();
        int currentYear = current.get(Calendar.YEAR), currentMonth = current.get(Calendar.MONTH) + 1;
        int day;
        if (currentYear == startYear && currentMonth == startMonth) {
            for (day = startDay; day <= current.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else if (currentYear == endYear && currentMonth == endMonth) {
            for (day = 1; day <= endDay; day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else {
            for (day = 1; day <= current.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(formatTwoDigits(day));
            }
        }
        day_pv.setData(dayList);
        int firstDay = Integer.parseInt(dayList.get(0).replace("日", ""));
        oldDay = Math.max(firstDay, Math.min(oldDay, firstDay + dayList.size() - 1));
        current.set(Calendar.DAY_OF_MONTH, oldDay);
        day_pv.setSelected(oldDay - firstDay);
    }

    /**
     * Fills the first view for the start date, using the first flag set by initRange. For example,
     * start 2023-11-20 and end 2024-02-10 give 2023年 and 2024年, 11月 and 12月, and 20日 to 30日; later
     * moves rebuild months and days through the listeners.
     */
    private void buildPickerData() {
        resetLists();

        int year, month, day;
        if (sameYear) {
            for (year = startYear; year <= endYear; year++) {
                yearList.add(String.valueOf(year));
            }
            for (month = startMonth; month <= 12; month++) {
                monthList.add(formatTwoDigits(month));
            }
            for (day = startDay; day <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else if (sameMonth) {
            yearList.add(String.valueOf(startYear));
            for (month = startMonth; month <= endMonth; month++) {
                monthList.add(formatTwoDigits(month));
            }
            for (day = startDay; day <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else if (sameDay) {
            yearList.add(String.valueOf(startYear));
            monthList.add(formatTwoDigits(startMonth));
            for (day = startDay; day <= endDay; day++) {
                dayList.add(formatTwoDigits(day));
            }
        }

        applyLists();
    }

    /**
     * Each list is an ArrayList whose add(String) appends the unit suffix, so the loops add bare
     * numbers; clearing keeps these subclasses for reuse.
     */
    private void resetLists() {
        if (yearList == null) {
            yearList = new ArrayList<String>() {
                public boolean addSuffixed(String s) {
                    return super.add(s + "年");
                }

                @Override
                public boolean add(String s) {
                    return addSuffixed(s);
                }
            };
        }
        if (monthList == null) {
            monthList = new ArrayList<String>() {
                public boolean addSuffixed(String s) {
                    return super.add(s + "月");
                }

                @Override
                public boolean add(String s) {
                    return addSuffixed(s);
                }
            };
        }
        if (dayList == null) {
            dayList = new ArrayList<String>() {
                public boolean addSuffixed(String s) {
                    return super.add(s + "日");
                }

                @Override
                public boolean add(String s) {
                    return addSuffixed(s);
                }
            };
        }
        yearList.clear();
        monthList.clear();
        dayList.clear();
    }

    /**
     * Selects the first entry of each picker, which is the start date that initRange put into
     * current.
     */
    private void applyLists() {
        year_pv.setData(yearList);
        month_pv.setData(monthList);
        day_pv.setData(dayList);
        year_pv.setSelected(0);
        month_pv.setSelected(0);
        day_pv.setSelected(0);

        updateScrollable();
    }

    /**
     * Must run after initRange and buildPickerData, since the handlers read the bounds and refill
     * the lists.
     */
    private void setListeners() {
        year_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                int oldDay = current.get(Calendar.DAY_OF_MONTH);
                // set day = 1 as later on oldDay may be bigger than max day in target month
                current.set(Calendar.DAY_OF_MONTH, 1);
                // Picker text carries the 年 suffix, which is removed before parsing.
                current.set(Calendar.YEAR, Integer.parseInt(text.replace("年", "")));
                // Months are refreshed before days because the day list depends on the clamped
                // month.
                refreshMonths();
                refreshDays(oldDay);
                updateScrollable();
            }
        });

        month_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                int oldDay = current.get(Calendar.DAY_OF_MONTH);
                // set day = 1 as later on oldDay may be bigger than max day in target month
                current.set(Calendar.DAY_OF_MONTH, 1);
                // The stored month is zero-based, so 05月 becomes 4.
                current.set(Calendar.MONTH, Integer.parseInt(text.replace("月", "")) - 1);
                refreshDays(oldDay);
                updateScrollable();
            }
        });
        day_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                // Only the day changes; year and month stay as the other pickers set them.
                current.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.replace("日", "")));
            }
        });
    }

    /**
     * Offers startMonth to 12 in the start year, 1 to endMonth in the end year, and all twelve
     * months otherwise.
     */
    private void refreshMonths() {
        monthList.clear();
        int currentYear = current.get(Calendar.YEAR);
        int month;
        if (currentYear == startYear) {
            for (month = startMonth; month <= 12; month++) {
                monthList.add(formatTwoDigits(month));
            }
        } else if (currentYear == endYear) {
            for (month = 1; month <= endMonth; month++) {
                monthList.add(formatTwoDigits(month));
            }
        } else {
            for (month = 1; month <= 12; month++) {
                monthList.add(formatTwoDigits(month));
            }
        }
        month_pv.setData(monthList);
        // current's month is kept between the first and last entries, so it always lands on a
        // month the list offers, and the picker selects that month's position in the list.
        int firstMonth = Integer.parseInt(monthList.get(0).replace("月", ""));
        int monthStr = Math.max(firstMonth, Math.min(current.get(Calendar.MONTH) + 1, firstMonth + monthList.size() - 1));
        current.set(Calendar.MONTH, monthStr - 1);
        month_pv.setSelected(monthStr - firstMonth);
    }

    /**
     * Stops scrolling on any picker that has a single entry, e.g. the year picker when start and
     * end share a year.
     */
    private void updateScrollable() {
        year_pv.setCanScroll(yearList.size() > 1);
        month_pv.setCanScroll(monthList.size() > 1);
        day_pv.setCanScroll(dayList.size() > 1);
    }


    /**
     * Does nothing unless both bounds were valid and defaultDate is yyyy-MM-dd. show() must come
     * first, because it runs onCreate, which binds the pickers.
     */
    public void showWithDate(String defaultDate) {
        // startCalendar is non-null only when the constructor accepted both bounds.
        if (startCalendar != null && AppUtils.isValidDate(defaultDate, "yyyy-MM-dd")) {
            show();
            year_pv.setIsLoop(false);
            month_pv.setIsLoop(false);
            day_pv.setIsLoop(false);
            long start = startCalendar.getTime().getTime();
            long end = endCalendar.getTime().getTime();
            // When start is not before end, the dialog is shown but the range, lists and listeners
            // are not set up.
            if (start >= end) {
                return;
            }

            initRange();
            buildPickerData();
            setListeners();

            setSelectedDate(defaultDate);

        }
    }

    /**
     * Takes yyyy-MM-dd and ignores anything after a space; parts must be zero-padded, e.g. 05, to
     * match entries like 05月. It repeats the year, month and day refresh inline, capping months at
     * endMonth and days at endDay when start and end share the year or month, and it animates the
     * month and day pickers.
     */
    public void setSelectedDate(String date) {
        String arr[] = date.split(" ")[0].split("-");
        year_pv.setSelected(arr[0] + "年");
        // Day 1 is set first so that changing the year, and then the month, cannot roll over from
        // a day the new month lacks.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, Integer.parseInt(arr[0]));

        monthList.clear();
        int currentYear = current.get(Calendar.YEAR);
        int month;
        if (currentYear == startYear) {
            for (month = startMonth; month <= (currentYear == endYear ? endMonth : 12); month++) {
                monthList.add(formatTwoDigits(month));
            }
        } else if (currentYear == endYear) {
            for (month = 1; month <= endMonth; month++) {
                monthList.add(formatTwoDigits(month));
            }
        } else {
            for (month = 1; month <= 12; month++) {
                monthList.add(formatTwoDigits(month));
            }
        }
        month_pv.setData(monthList);
        month_pv.setSelected(arr[1] + "月");
        current.set(Calendar.MONTH, Integer.parseInt(arr[1]) - 1);
        animateView(month_pv);

        dayList.clear();
        int currentMonth = current.get(Calendar.MONTH) + 1;
        int day;
        if (currentYear == startYear && currentMonth == startMonth) {
            for (day = startDay; day <= (currentYear == endYear && currentMonth == endMonth ? endDay : current.getActualMaximum(Calendar.DAY_OF_MONTH)); day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else if (currentYear == endYear && currentMonth == endMonth) {
            for (day = 1; day <= endDay; day++) {
                dayList.add(formatTwoDigits(day));
            }
        } else {
            for (day = 1; day <= current.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                dayList.add(formatTwoDigits(day));
            }
        }
        day_pv.setData(dayList);
        day_pv.setSelected(arr[2] + "日");
        // current ends on the given date, which confirm returns if no picker moves.
        current.set(Calendar.DAY_OF_MONTH, Integer.parseInt(arr[2]));
        animateView(day_pv);

        updateScrollable();
    }


    /**
     * Receives the confirmed date as yyyy-MM-dd.
     */
    public static interface OnDateSelectedListener {
        public void onDateSelected(String date);
    }

    @BindView(R.id.year_pv)
    PickerView year_pv;
    @BindView(R.id.month_pv)
    PickerView month_pv;
    @BindView(R.id.day_pv)
    PickerView day_pv;
    @BindView(R.id.app_tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.app_tv_cancel)
    TextView mTvCancel;

    @OnClick({R.id.app_tv_confirm, R.id.app_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // 取消
            case R.id.app_tv_cancel: {
                dismiss();
                break;
            }

            // 确定
            case R.id.app_tv_confirm: {
                // Sends current, which the three pickers keep in step.
                if (listener != null) {
                    listener.onDateSelected(getSelectedDate());
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Only binds views; showWithDate sets up the picker data later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
