package com.torvenix.bamenshenqi.forum.widget.photoSelector.widget

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The photos picked for a comment or a reply: a row of thumbnails and an add tile, which opens the
 * system's image picker until the limit is reached. The picker's answer arrives through the
 * activity's onActivityResult, which hands it on here.
 */
class MultiPickResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var activity: Activity? = null
    private var maxCount = 9
    val photos = ArrayList<String>()

    /** Binds the screen that opens the picker; mode 1 is a new comment, 2 a reply. */
    fun init(activity: Activity, mode: Int, photos: List<String>?, maxCount: Int) {
        this.activity = activity
        this.maxCount = maxCount
        showPhotos(photos ?: emptyList())
    }

    fun setImageLimit(activity: Activity, mode: Int, photos: List<String>?, maxCount: Int) =
        init(activity, mode, photos, maxCount)

    fun showPhotos(list: List<String>) {
        if (list !== photos) {
            photos.clear()
            photos.addAll(list.take(maxCount))
        }
        removeAllViews()
        val size = resources.displayMetrics.density.times(72).toInt()
        photos.forEach { path ->
            addView(ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageURI(Uri.parse(path))
                setOnClickListener { photos.remove(path); showPhotos(photos) }
            })
        }
        if (photos.size < maxCount) {
            addView(ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                setImageResource(android.R.drawable.ic_input_add)
                setOnClickListener { pick() }
            })
        }
    }

    private fun pick() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity?.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val clip = data.clipData
        val picked = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        else listOfNotNull(data.data)
        picked.forEach { uri -> if (photos.size < maxCount) photos.add(uri.takeIf { it.scheme == "file" }?.path ?: uri.toString()) }
        showPhotos(photos)
    }

    companion object {
        const val REQUEST_CODE = 233
    }
}
