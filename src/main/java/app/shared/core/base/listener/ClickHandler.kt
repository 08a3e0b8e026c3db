package app.shared.core.base.listener

import android.view.View

/**
 * Receives the clicks that a bound layout hands on through its clickHandler variable.
 */
interface ClickHandler {
    fun onClick(view: View?)
}
