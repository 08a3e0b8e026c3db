/*
 * Holds the auto-tip row's text view and its clickable container, looked up once when the holder
 * is created.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.search

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.bamenshenqi.appcenter.R

class AutoTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameTv: TextView = itemView.findViewById(R.id.tv_hot_content)
    val clickContainer: RelativeLayout = itemView.findViewById(R.id.ll_hot_search)
}
