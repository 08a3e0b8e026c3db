/*
 * Colors the date text of one day, today as read at construction, in opaque blue: shouldDecorate
 * matches only that day and decorate adds a foreground color span to it.
 */
package app.calendar.decor;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义日历装饰器 - 改变今天日期的字体颜色
 */
public final class SelectedDayDecorator implements DayViewDecorator {

    @Nullable
    public final CalendarDay selectedDay;

    @NotNull
    public final Context context;

    @Override
    public boolean shouldDecorate(@NotNull CalendarDay day) {
        // selectedDay is read once from CalendarDay.today() in the constructor, so the highlighted
        // day does not move if the view stays open past midnight.
        return selectedDay != null && day.equals(this.selectedDay);
    }

    @Override
    public void decorate(@NotNull DayViewFacade view) {
        // ARGB value with alpha FF, red 00, green 00 and blue FF, which is opaque blue.
        int color = 0xFF0000FF;
        view.addSpan(new ForegroundColorSpan(color));
    }

    public SelectedDayDecorator(@NotNull Context context) {
        super();
        this.selectedDay = CalendarDay.today();
        this.context = context;
    }
}
