package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import g.s.a.g_2;
import g.s.a.h_2;

import java.util.Collection;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义日历装饰器 - 为指定日期添加标记
 */
public final class EventDecorator implements g_2 {
    public final int color;
    @NotNull
    public final HashSet<CalendarDay> dates;

    public EventDecorator(int color, @Nullable Collection<CalendarDay> dates) {
        this.color = color;
        // Copying means later changes to the caller's collection have no effect. A null collection
        // throws NullPointerException here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean a(@NotNull CalendarDay day) {
        // Matching relies on CalendarDay equality and hashing, and duplicate dates collapse into
        // one entry.
        return dates.contains(day);
    }

    @Override
    public void a(@NotNull h_2 view) {
        view.a(new g.s.a.u.a(5.0F, color));
    }
}
