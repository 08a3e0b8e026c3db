/*
 * Shows a month calendar in a dialog, selectable from the first day of an offset month up to
 * today, with optional red marks on given days. setMonthOffset and setHighlightedDays are read
 * only in onCreateDialog, so they must be set before the dialog is built. Tapping a day only
 * records selectedDate. Pressing OK with a RebateApplySubmitActivity host searches that activity's
 * view model for the selected child user's rebate application on that day. If it finds one, it
 * tells the view model to select and mark it; otherwise it shows a toast.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDialogFragment
import app.common.ToastUtils
import app.calendar.decor.EventDecorator
import app.calendar.decor.SelectedDayDecorator
import app.calendar.decor.TodayDecorator
import com.torvenix.bamenshenqi.usercenter.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import org.threeten.bp.LocalDate

class SimpleCalendarDialogFragment : AppCompatDialogFragment(), OnDateSelectedListener {

    /**
     * Months added to the current month to get the first selectable day; for example, -2 makes the
     * 1st of the month two months back the minimum. TodayDecorator also receives it.
     */
    private var monthOffset = 0
    private var highlightedDays: List<CalendarDay>? = null
    /**
     * Set by onDateSelected and read when OK is pressed; while it is null, OK does nothing beyond
     * closing.
     */
    var selectedDate: CalendarDay? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return AlertDialog.Builder(this.activity).create()

        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_basic_calendar_view, null)
        val materialCalendarView = dialogView.findViewById<MaterialCalendarView>(R.id.calendarView)

        materialCalendarView.addDecorator(SelectedDayDecorator(activity))

        // The event decorator is added only for a non-empty list, so null or empty input leaves no
        // red marks.
        highlightedDays?.let { days ->
            if (days.isNotEmpty()) {
                materialCalendarView.addDecorator(EventDecorator(Color.RED, days))
            }
        }

        materialCalendarView.addDecorator(TodayDecorator(monthOffset))

        val now = LocalDate.now()

        //月份
        val withDayOfMonth: LocalDate = now.plusMonths(monthOffset.toLong())

        //1号到当前天数
        val minimumDate = LocalDate.of(withDayOfMonth.year, withDayOfMonth.monthValue, 1)
        // The maximum is always today, whatever monthOffset is.
        val maximumDate = LocalDate.of(now.year, now.monthValue, now.dayOfMonth)
        materialCalendarView.state().edit()
            .setMinimumDate(minimumDate)
            .setMaximumDate(maximumDate)
            .commit()

        materialCalendarView.setOnDateChangedListener(this)

        return AlertDialog.Builder(activity)
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
                if (selectedDate != null) {
                    // Only this host type is handled; with any other activity, OK just closes the
                    // dialog.
                    if (activity is RebateApplySubmitActivity) {
                        run {
                            rebateDatePicker(activity)
                        }
                    }
                }
            }.create()
    }

    private fun rebateDatePicker(activity: RebateApplySubmitActivity) {
        val list = activity.viewModel.rebateInfos

        if (list.isNullOrEmpty()) return

        list.forEach loop@{
            // Entries without child info are skipped, and all entries are skipped when no child
            // user is selected.
            if (it.childUserInfo == null || activity.viewModel.selectedChildUser == null) {
                return@loop
            }

            if (it.childUserInfo?.childUserId != activity.viewModel.selectedChildUser?.childUserId) {
                return@loop
            }

            // This index and the application index together locate the match for the view model
            // calls.
            val index = list.indexOf(it)
            val rebateApplications = list[index].rebateApplications

            rebateApplications?.forEach inner@{ bean ->
                if (TextUtils.isEmpty(bean.rebateDate)) {
                    return@inner
                }
                // LocalDate.parse expects ISO yyyy-MM-dd text. The parsed day is wrapped in a
                // CalendarDay so it can be compared with the tapped one.
                if (selectedDate != CalendarDay.from(LocalDate.parse(bean.rebateDate))) {
                    return@inner
                }

                //找到对应的返利日期
                val appIndex = rebateApplications.indexOf(bean)
                activity.viewModel.selectRebateDate(list, index, appIndex)
                activity.viewModel.markRebateDate(list, index, appIndex)
                // This return leaves the whole method, so after a match no toast is shown and no
                // later entries are checked.
                return
            }
            // Runs once for each matching child entry with no application on the selected day,
            // including one whose application list is null.
            ToastUtils.show(activity, "当前日期无返利信息")
        }
    }

    fun setMonthOffset(monthOffset: Int) {
        this.monthOffset = monthOffset
    }

    fun setHighlightedDays(dates: List<CalendarDay>?) {
        this.highlightedDays = dates
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // Keeps the last tapped day; the selected flag is ignored, so unselecting a day still
        // leaves it stored.
        selectedDate = date
    }

}
