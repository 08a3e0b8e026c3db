package app.calendar.decor;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import g.s.a.g_2;
import g.s.a.h_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义日历装饰器 - 改变今天日期的字体颜色
 */
public final class SelectedDayDecorator implements g_2 {

    @Nullable
    public final CalendarDay selectedDay;

    @NotNull
    public final Context context;

    @Override
    public boolean a(@NotNull CalendarDay day) {
        // The null check keeps a decorator without a stored day from matching anything.
        return selectedDay != null && day.equals(this.selectedDay);
    }

    @Override
    public void a(@NotNull h_2 view) {
        // ARGB int: fully opaque blue.
        int color = 0xFF0000FF;
        view.a(new ForegroundColorSpan(color));
    }

    public SelectedDayDecorator(@NotNull Context context) {
        super();
        // Captured once at construction, so the matched day does not change while this decorator
        // lives.
        this.selectedDay = CalendarDay.e();
        this.context = context;
    }
}
