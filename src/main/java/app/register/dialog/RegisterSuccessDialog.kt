/*
 * Shows the username and password of a newly registered account in a dialog that ignores outside
 * touches, and lets the user either close it or save a PNG snapshot of the dialog window to
 * external storage. The init block sets the binding's root view as content, then populateViews
 * fills both text views from the Bundle and wires the two buttons. Saving draws the window's decor
 * view into a bitmap, writes it, asks the media scanner to index the file, then plays an animation
 * on the container whose end dismisses the dialog.
 */
package app.register.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.common.ToastUtils
import app.settings.AppSettings
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.databinding.DialogOnekeyRegisterBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RegisterSuccessDialog(context: Context, var args: Bundle?)
    : BaseBindingDialog<DialogOnekeyRegisterBinding>(context) {
    companion object {
        const val USERNAME_KEY = "key_username"
        const val PASSWORD_KEY = "key_password"
        /**
         * Evaluated once, when the companion is first initialized: a mounted external storage
         * state (compared case-insensitively) selects AppSettings.parentPath, any other state
         * selects the fixed path.
         */
        val ROOT_DIR: String = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) AppSettings.parentPath else "/mnt/sdcard"
        val SAVE_PIC_DIR: String = "$ROOT_DIR/savePic"
    }
    init {
        // If binding is null no content view is set, and every binding?. call below then does
        // nothing.
        binding?.root?.let { setContentView(it) }
        populateViews()
    }

    private fun populateViews() {
        setCanceledOnTouchOutside(false)
        // With a null Bundle both text views keep their layout text; a missing key yields a null
        // string, which String.format prints as "null".
        args?.let {
            val username = it.getString(USERNAME_KEY)
            val password = it.getString(PASSWORD_KEY)
            binding?.showUsernameText?.text = String.format(context.resources.getString(R.string.register_success_username), username)
            binding?.showPasswordText?.text = String.format(context.resources.getString(R.string.register_success_password), password)
        }

        //点击按钮关闭Dialog
        binding?.rightKnowText?.setOnClickListener {
            dismiss()
        }

        //保存图片到本地
        binding?.saveAlbumText?.setOnClickListener {
            saveScreenshot()
        }
    }

    private fun saveScreenshot() {
        // A null window skips the save, but the animation below still runs and still dismisses the
        // dialog.
        val window = this@RegisterSuccessDialog.window
        if (window != null) {
            val view = window.decorView
            // The name is the click time in epoch milliseconds, so two saves within the same
            // millisecond share a name and saveBitmap skips the second.
            saveBitmap(context, view, "${System.currentTimeMillis()}.png")
        }
        // The bitmap is written synchronously before this animation starts, so the capture shows
        // the dialog unanimated and dismissal happens only after the write.
        val saveAnim = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim)
        saveAnim.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding?.containerLayout?.startAnimation(saveAnim)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_onekey_register
    }

    private fun saveBitmap(context: Context, view: View, fileName: String) {
        // Uses the view's current laid-out size, so the dialog must already be shown and measured
        // when this runs.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 把一个View绘制到一个bitmap上
        view.draw(canvas)

        val dir = File(SAVE_PIC_DIR)
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the directory is still missing, createNewFile
            // throws an IOException that the catch below handles.
            dir.mkdirs()
        }

        val file = File(SAVE_PIC_DIR, fileName)
        // If a file of that name already exists, nothing is written and no toast is shown.
        if (!file.exists()) {
            try {
                file.createNewFile()
                FileOutputStream(file).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }

                // 发送广播，通知刷新图库的显示
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(file)
                context.sendBroadcast(intent)
                ToastUtils.show(context, R.string.save_success)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show(context, R.string.save_failed)
            }
        }
    }
}
