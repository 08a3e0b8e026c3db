/*
 * Disables every day outside the window that runs from today to today plus daysAfter. When
 * daysAfter is negative, the window runs backwards. Today is captured once, at construction.
 */
package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义日历装饰器 - 以今天为基准判断日期
 */
public final class TodayDecorator implements DayViewDecorator {

    @NotNull
    public final CalendarDay today;
    public final int daysAfter;

    public TodayDecorator(int days) {
        this.today = CalendarDay.today();
        this.daysAfter = days;
    }

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        // For example, daysAfter 3 keeps today through today+3 enabled, and -3 keeps today-3
        // through today enabled; both ends stay enabled because isBefore and isAfter are strict.
        CalendarDay end = CalendarDay.from(today.getDate().plusDays((long) daysAfter));
        return daysAfter >= 0
                ? day.isBefore(today) || day.isAfter(end)
                : day.isAfter(today) || day.isBefore(end);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
