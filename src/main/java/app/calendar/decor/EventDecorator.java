/*
 * Marks a fixed set of calendar days with a small dot: the constructor copies the given days into
 * a hash set, shouldDecorate tests each day the calendar view asks about against that set, and
 * decorate adds a dot span of radius 5 in the stored color.
 */
package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义日历装饰器 - 为指定日期添加标记
 */
public final class EventDecorator implements DayViewDecorator {
    public final int color;
    @NotNull
    public final HashSet<CalendarDay> dates;

    public EventDecorator(int color, @Nullable Collection<CalendarDay> dates) {
        this.color = color;
        // The days are copied, so later edits to the caller's collection do not change which days
        // get a dot.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        view.addSpan(new DotSpan(5.0F, color));
    }
}
