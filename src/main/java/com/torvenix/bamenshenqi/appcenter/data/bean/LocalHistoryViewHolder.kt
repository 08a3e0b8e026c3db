/*
 * Holds one history row's views for a RecyclerView. The text view and the clickable container are
 * looked up once, when the holder is created.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.bamenshenqi.appcenter.R

class LocalHistoryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val nameTv : TextView
    val clickContainer : LinearLayout

    init {
        nameTv = itemView.findViewById(R.id.tv_text)
        clickContainer = itemView.findViewById(R.id.ll_local_history)
    }
}
