/*
 * Stand-in for Material CalendarView 2.x (com.prolificinteractive.materialcalendarview), whose
 * 2.x line (dates as threetenbp LocalDate) no registry serves; Maven Central has only 1.4.x,
 * whose API takes java.util dates:
 * what a decorator may change on a day: spans over its number, and whether it can be picked.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
