/*
 * Stand-in for Material CalendarView 2.x (com.prolificinteractive.materialcalendarview), whose
 * 2.x line (dates as threetenbp LocalDate) no registry serves; Maven Central has only 1.4.x,
 * whose API takes java.util dates:
 * picks days and changes how they look.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
