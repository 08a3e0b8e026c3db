/*
 * Stand-in for Material CalendarView 2.x (com.prolificinteractive.materialcalendarview), whose
 * 2.x line (dates as threetenbp LocalDate) no registry serves; Maven Central has only 1.4.x,
 * whose API takes java.util dates:
 * a month of days in a grid with its title and arrows to the months around it; days outside the
 * minimum and maximum, or disabled by a decorator, cannot be picked; decorators' spans are drawn
 * on the day numbers.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month is shown at a time, as plain TextViews in a seven-column grid that render() rebuilds
 * in full after every month change, selection, added decorator or committed range. Unlike the
 * library's swipeable month pager, months change only through the two header arrows. The arrows
 * stay clickable and ignore a move past the range, where the library disables them.
 */
public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final GridLayout grid;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate minimumDate;
    private LocalDate maximumDate;
    private CalendarDay selectedDate;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        previous = headerText("<");
        title = headerText("");
        next = headerText(">");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        previous.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        next.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        render();
    }

    private TextView headerText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public State state() {
        return new State();
    }

    private void showMonth(LocalDate first) {
        if (minimumDate != null && first.plusMonths(1).minusDays(1).isBefore(minimumDate)) {
            return;
        }
        if (maximumDate != null && first.isAfter(maximumDate)) {
            return;
        }
        month = first;
        render();
    }

    private boolean inRange(LocalDate date) {
        return (minimumDate == null || !date.isBefore(minimumDate)) && (maximumDate == null || !date.isAfter(maximumDate));
    }

    private void render() {
        // The title text and weekday labels are fixed Chinese, and weeks always start on Sunday,
        // where the library formats both and picks the first weekday from the default locale.
        title.setText(month.getYear() + "年" + month.getMonthValue() + "月");
        grid.removeAllViews();
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        for (String weekDay : weekDays) {
            grid.addView(cell(weekDay));
        }
        int blanks = month.getDayOfWeek().getValue() % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(""));
        }
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            final CalendarDay calendarDay = CalendarDay.from(month.withDayOfMonth(day));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(calendarDay)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString label = new SpannableString(String.valueOf(day));
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView cell = cell(label);
            boolean enabled = !facade.daysDisabled && inRange(calendarDay.getDate());
            cell.setEnabled(enabled);
            if (!enabled) {
                cell.setTextColor(Color.LTGRAY);
            }
            if (calendarDay.equals(selectedDate)) {
                // A selected day gets a translucent square background here, not the library's
                // circular selection drawable.
                cell.setBackgroundColor(0x3300A0E9);
            }
            cell.setOnClickListener(v -> {
                selectedDate = calendarDay;
                render();
                if (listener != null) {
                    listener.onDateSelected(this, calendarDay, true);
                }
            });
            grid.addView(cell);
        }
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        return view;
    }

    /** The calendar's settings, changed through edit(). */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private LocalDate min = minimumDate;
        private LocalDate max = maximumDate;

        public StateBuilder setMinimumDate(LocalDate date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = date;
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            if (maximumDate != null && month.isAfter(maximumDate)) {
                month = maximumDate.withDayOfMonth(1);
            }
            render();
        }
    }
}
