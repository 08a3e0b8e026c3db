/*
 * Stand-in for Material CalendarView 2.x (com.prolificinteractive.materialcalendarview), whose
 * 2.x line (dates as threetenbp LocalDate) no registry serves; Maven Central has only 1.4.x,
 * whose API takes java.util dates:
 * told when a day is picked.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
