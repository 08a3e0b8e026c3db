/*
 * Writes three small PNG files to the cache directory, shows them through CommentAdapter in a
 * RecyclerView and clicks the second image. The started intent must target BmBigImageActivity; the
 * test builds that activity from it and checks that the pager opens at index 1 with the counter
 * reading 2 / 3, then moves to the last page and checks 3 / 3. Finally it taps a laid-out
 * PhotoView with a down and an up event and runs the looper for a second, after which the viewer
 * must be finishing.
 */
package com.torvenix.bamenshenqi.forum.viewbigimage

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.mvp.ui.adapter.CommentAdapter
import com.torvenix.bamenshenqi.welfarecenter.DailySignInTest.Companion.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/** A comment's image opens the full-screen viewer at that image; paging counts, a tap closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BigImageViewerTest {
    @Test
    fun aCommentImageOpensTheViewerAtItsPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val images = (1..3).map { n ->
            val file = File(host.cacheDir, "comment-$n.png")
            // An 8 by 8 bitmap is enough to give the image loader a real file to decode at each
            // url.
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Each entry points at its local file by absolute path, so loading needs no network.
            CommentFileListInfo().apply { id = n; url = file.absolutePath }
        }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = CommentAdapter(images) }
        host.setContentView(list)
        // Running the looper lets layout happen, so view holders exist for the adapter positions.
        shadowOf(Looper.getMainLooper()).idle()

        // Position 1 is the second image, so the viewer should open at index 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.id_comment_img).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(BmBigImageActivity::class.java.name, opened.component!!.className)

        // visible() attaches the window, so the pager's pages get measured sizes.
        val viewer = Robolectric.buildActivity(BmBigImageActivity::class.java, opened).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val counter = viewer.findViewById<TextView>(R.id.very_image_viewpager_text)
        assertEquals(1, viewer.viewPager.currentItem)
        // The counter is one-based: index 1 of 3 images reads 2 / 3.
        assertEquals("2 / 3", counter.text.toString())

        viewer.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3 / 3", counter.text.toString())

        // a tap on the shown photo closes the viewer
        val photo = (0 until viewer.viewPager.childCount).map { viewer.viewPager.getChildAt(it).findViewById<PhotoView>(R.id.zoom_image_view) }
            .first { it.width > 0 }
        // The pager also keeps neighbouring pages as children, so the first child with a width is
        // taken; the tap is sent only once its image has loaded into the drawable.
        runUntil { photo.drawable != null }
        val x = photo.width / 2f
        val y = photo.height / 2f
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a single tap for the view's
        // gesture handling.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idling a full second lets any delayed tap handling run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(viewer.isFinishing)
    }
}
