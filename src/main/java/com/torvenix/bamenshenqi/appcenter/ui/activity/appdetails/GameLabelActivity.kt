/*
 * Shows a screen of tappable tag chips built from the "tagList" intent extra and opens one of two
 * listing screens when a chip is tapped. initView reads the list, walks it from the end and hands
 * each entry to addTagView. addTagView builds a styled TextView and inserts it at the front of the
 * flow layout. initData only sets up the action bar, titled from the "title" extra. Each chip's
 * click listener captures its tag's id and parentId and passes them to onTagClicked, which picks
 * the target screen by parentId.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGameLabelBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.homepage.CommonGameCategoryActivity
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity

import app.core.common.base.binding.DataBindingConfig
import app.common.ImageLoaderUtils

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * @desc 游戏热门标签列表
 */
class GameLabelActivity : BmBaseActivity<ActivityGameLabelBinding>() {

    /**
     * Holds the list read from the intent in initView; null until initView has run.
     */
    var tags: List<TagsEntity>? = null

    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_label
    }

    override fun initData() {
        initActionBar()
    }

    override fun initView() {
        // The caller must supply "tagList"; if the extra is missing, the null result fails this
        // cast to a non-null list.
        val tagList =
            intent.getSerializableExtra("tagList") as MutableList<TagsEntity>
        tags = tagList
        // Iterates backwards because addTagView inserts at index 0: for [A, B, C] it adds C, then
        // B before it, then A, leaving A, B, C in list order.
        var i = tagList.size - 1
        while (i >= 0) {
            // A null name becomes an empty chip label; the tag's id goes in as data and its
            // parentId as manageDataId.
            addTagView(tagList[i].name ?: "", tagList[i].id, tagList[i].parentId)
            i--
        }
    }

    override fun getPageName(): String {
        return getString(R.string.game_label_page)
    }

    private fun initActionBar() {
        val title = intent.getStringExtra("title")
        // Falls back to "游戏" when no title extra is given, so a title "X" shows as "X的热门标签".
        binding?.actionBar?.setMiddleTitleAndColor((title ?: "游戏") + "的热门标签", "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { v: View? -> onBackClicked(v) }
    }

    /**
     * Builds one chip: tag is the visible label, data the tag id, and manageDataId the parent id
     * that later chooses the click target.
     */
    private fun addTagView(tag: String, data: Int, manageDataId: Int) {
        val tagTv = TextView(this)
        tagTv.background = ImageLoaderUtils.ImageLoaderHolder.createRoundedDrawable(
            this,
            ContextCompat.getColor(this, R.color.color_C4C4C4), 14
        )
        // The width wraps the text and the height is fixed at 28dp; margins leave 20dp above and
        // 15dp to the right, with none on the left or bottom.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            UIUtil.dip2px(this, 28.0).toInt()
        )
        params.leftMargin = 0
        params.bottomMargin = UIUtil.dip2px(this, 0.0).toInt()
        params.topMargin = UIUtil.dip2px(this, 20.0).toInt()
        params.rightMargin = UIUtil.dip2px(this, 15.0).toInt()
        tagTv.layoutParams = params
        tagTv.setSingleLine()
        tagTv.setPadding(UIUtil.dip2px(this, 15.0).toInt(), 0, UIUtil.dip2px(this, 15.0).toInt(), 0)
        tagTv.text = tag
        tagTv.gravity = Gravity.CENTER
        tagTv.setTextColor(ContextCompat.getColor(this, R.color.color_323232))
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        //添加标签点击事件，根据是否有二级标签区分跳转页面
        tagTv.setOnClickListener { v: View? -> onTagClicked(manageDataId, tag, data, v) }
        (this.binding?.flowLayout)?.addView(tagTv, 0)
    }

    fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * A positive manageDataId opens AppCommonIndicatorActivity with the tag's own id as
     * "manage_dataid"; zero or a negative value opens CommonGameCategoryActivity instead. For
     * example, parentId 3 and id 17 open the indicator screen with manage_dataid 17.
     */
    fun onTagClicked(manageDataId: Int, tag: String, dataId: Int, v: View?) {
        if (manageDataId > 0) {
            val intent = Intent(this, AppCommonIndicatorActivity::class.java)
            intent.putExtra("title", tag)
            intent.putExtra("manage_dataid", dataId)
            intent.putExtra("pageCode", "tagname")
            startActivity(intent)
        } else {
            val intent = Intent(this, CommonGameCategoryActivity::class.java)
            // This branch passes the id as a String under "tagId", while the other branch passes
            // it as an Int.
            intent.putExtra("tagId", dataId.toString())
            intent.putExtra("title", tag)
            startActivity(intent)
        }
    }
}
