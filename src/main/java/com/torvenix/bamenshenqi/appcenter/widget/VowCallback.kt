/*
 * A LoadSir callback for an empty search result page that reveals the page's btn_vow button and
 * opens RealAuthenticationPostDialog when it is tapped.
 */
package com.torvenix.bamenshenqi.appcenter.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.forum.dialog.RealAuthenticationPostDialog
import com.kingja.loadsir.callback.Callback

class VowCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.view_default_page_searchresult_empty
    }

    override fun onViewCreate(context: Context, view: View) {
        val btnVow: Button = view.findViewById<Button>(R.id.btn_vow)
        btnVow.visibility = View.VISIBLE
        btnVow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startRealAuth(context, view)
            }
        })
        super.onViewCreate(context, view)
    }

    /**
     * Returning true keeps a tap on the page from being passed on as a reload.
     */
    override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

    companion object {
        /**
         * The context must be an Activity, since it is cast to one to start the screen for a
         * result with request code 5001 and the moduleCode extra.
         */
        fun startRealAuth(context: Context, view: View) {
            val intent = Intent(context, RealAuthenticationPostDialog::class.java)
            intent.putExtra("moduleCode", "community_real_name_type")
            (context as Activity).startActivityForResult(intent, 5001)
        }
    }
}
