package app.module.common.base.view.guide.callback

import app.module.common.base.widget.guide.listener.NoviceGuideListener

/** The events of a sliding guide (tapped, shown, dismissed): the same as a first-use guide's. */
typealias GuideListener = NoviceGuideListener
