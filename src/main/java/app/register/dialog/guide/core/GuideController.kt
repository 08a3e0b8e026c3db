package app.register.dialog.guide.core

/** Lets a shown guide go on to its next page or close. */
interface GuideController {
    fun showNext()

    fun remove()
}
