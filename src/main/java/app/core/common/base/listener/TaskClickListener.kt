package app.core.common.base.listener

/** A tap on a task row's action: the row's position and its task. */
interface TaskClickListener {
    fun onTaskClick(position: Int, data: Any?)
}
