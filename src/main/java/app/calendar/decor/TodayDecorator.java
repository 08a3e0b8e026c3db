package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import g.s.a.g_2;
import g.s.a.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义日历装饰器 - 以今天为基准判断日期
 */
public final class TodayDecorator implements g_2 {

    @NotNull
    public final CalendarDay today;
    public final int daysAfter;

    public TodayDecorator(int days) {
        // The base date is fixed when the decorator is built and is never recomputed afterwards.
        this.today = CalendarDay.e();
        this.daysAfter = days;
    }

    @Override
    public boolean a(@NotNull CalendarDay day) {
        // daysAfter is widened to long before being applied to the base date.
        return day.a(today) || day.b(CalendarDay.a(today.a().a((long) daysAfter)));
    }

    @Override
    public void a(@NotNull h_2 view) {
        view.a(true);
    }
}
