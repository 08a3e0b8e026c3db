package start

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=StartApp` (plain `mvn -B test` leaves it out).
 * Runs the app from its manifest, the Application class and then the launcher activity, under
 * Robolectric against the backend stand-in, as a user would start it twice: the first start (the
 * privacy consent) and a later one. It acts as the system does: starts the services and the
 * activities that the app starts. For each screen it prints the visible text and writes a PNG to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }

        private val screens = File("target/screens")
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val services = ArrayList<ServiceController<out Service>>()
    private var shots = 0

    @Test
    fun start() {
        screens.mkdirs()
        println("backend stand-in at ${Backend.start().baseUrl}")
        launch("first start")
        launch("second start")
    }

    /** Starts the launcher activity and follows the app until it leaves the screens in the build. */
    private fun launch(title: String) {
        println("==== $title")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val cls = try {
                @Suppress("UNCHECKED_CAST")
                Class.forName(intent.component!!.className) as Class<out Activity>
            } catch (e: ClassNotFoundException) {
                println("---- next screen ${intent.component!!.shortClassName}: not in the build yet")
                return
            }
            val controller = Robolectric.buildActivity(cls, intent).setup()
            intent = follow(controller.get())
            controller.pause().stop().destroy()
        }
    }

    /**
     * Lets the activity run (its timers, the background requests) until it starts another
     * activity or finishes; shows it once it has settled, and each dialog it opens, whose
     * agreeing button it taps. Returns the next activity's intent.
     */
    private fun follow(activity: Activity): Intent? {
        var shown = false
        var dialogShown: Dialog? = null
        repeat(300) {
            step()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            if (dialog != null && dialog !== dialogShown) {
                dialogShown = dialog
                show(activity, dialog)
                val agree = dialog.findViewById<View>(id("tv_confirm"))
                if (agree != null) {
                    println("  tap: ${(agree as? TextView)?.text}")
                    agree.performClick()
                }
            }
            val next = shadowOf(app).nextStartedActivity
            if (next != null || activity.isFinishing) {
                if (!shown) show(activity, null)
                return next
            }
            if (!shown && it == 10) {
                shown = true
                show(activity, null)
            }
        }
        println("  (no next screen after 30 s)")
        return null
    }

    /** 100 ms of the app's time and of real time (the requests and Rx timers run on threads). */
    private fun step() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className)
            println("  service started: ${cls.simpleName}")
            @Suppress("UNCHECKED_CAST")
            services += Robolectric.buildService(cls as Class<Service>, intent).create().startCommand(0, services.size + 1)
        }
    }

    private fun show(activity: Activity, dialog: Dialog?) {
        val name = activity.javaClass.simpleName + if (dialog != null) " + " + dialog.javaClass.simpleName else ""
        println("---- screen: $name")
        val root = activity.window.decorView
        texts(root).forEach { println("  | $it") }
        if (dialog != null) {
            println("  dialog:")
            texts(dialog.window!!.decorView).forEach { println("  | $it") }
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            val decor = dialog.window!!.decorView
            val at = IntArray(2).also { decor.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(
                if (at[0] > 0) at[0].toFloat() else (root.width - decor.width) / 2f,
                if (at[1] > 0) at[1].toFloat() else (root.height - decor.height) / 2f
            )
            decor.draw(canvas)
            canvas.restore()
        }
        val file = File(screens, "%02d-%s.png".format(++shots, name.replace(" + ", "+")))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  png: ${file.path}")
    }

    /** The text of every shown TextView under the view, in layout order. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.trim()?.replace('\n', ' ')
        val list = if (own.isNullOrEmpty()) ArrayList() else arrayListOf(own)
        if (view is ViewGroup) for (i in 0 until view.childCount) list += texts(view.getChildAt(i))
        return list
    }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
}
