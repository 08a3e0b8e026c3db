package app.core.base.commons.listener

import app.core.base.ui.listener.OnViewClickListener

/** The click handler a screen binds into its layout as clickProxy: the same as OnViewClickListener. */
typealias ClickListener = OnViewClickListener
