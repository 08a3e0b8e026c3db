/*
 * Lets the user pick tags from grouped tag lists, with a search box that narrows the lists and a
 * strip of removable chips showing the current choice. The view model loads the groups, and the
 * observer stores them in tagGroups and renders each group as a title followed by a flow of
 * clickable tag TextViews. Typing a keyword renders filtered copies instead, which reuse the same
 * tag bean objects, so their isSelected flags persist across re-renders. Three things must stay in
 * step: selectedTags, the chips in flowLayout, and the beans' isSelected flags. On back,
 * selectedTags is returned under "addedTags", the same key read at start-up to restore an earlier
 * selection.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appsharedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAddTagsBinding
import com.torvenix.bamenshenqi.appcenter.ui.view.GameSelectTagView
import com.torvenix.bamenshenqi.appcenter.vm.appsharedetails.AddTagsVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.GameTagsInfo
import com.torvenix.bamenshenqi.basecommons.weight.FlowLineNewLinLayout
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.buildins.UIUtil
import app.shared.core.base.text.SimpleTextWatcher
import app.common.ContextUtils
import app.common.PrefsUtils
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.ConvertUtils
import java.util.Locale

internal class AddTagsActivity : BmBaseActivity<ActivityAddTagsBinding>() {

    /**
     * Supplies tagGroupsLiveData, which is observed in initObservers; loading starts from
     * initView.
     */
    val viewModel: AddTagsVM by viewModels()
    /**
     * Stays null until the first tag is added, so null means nothing was ever chosen or restored.
     * When set, it is always an ArrayList created in addSelectedTag, and it holds the same beans
     * attached to the chips.
     */
    private var selectedTags: MutableList<GameTagsInfo.TagListBean>? = null
    private var loadService: LoadService<*>? = null
    /**
     * Unfiltered groups from the last non-empty emission; an emptied search box re-renders these,
     * and deselectTagViews clears flags in them.
     */
    private var tagGroups: List<GameTagsInfo>? = null
    /**
     * Default limit, replaced by the stored "biu_tag_num" value unless that value converts to -1.
     */
    private var maxSelectable = 10

    override fun getLayoutId(): Int = R.layout.activity_add_tags

    override fun initData() {

        initActionBar()

        binding?.flowLayout?.noMaxLines = true
        // LoadSir wraps the scroll view so loading, empty and success states replace its content;
        // loading stays until the first render.
        loadService = binding?.scrollView?.let { LoadSir.getDefault().register<Any>(it) }
        loadService?.showCallback(LoadingCallback::class.java)

        /* ---------- 读取可选数量 ---------- */
        ConvertUtils.toInt(
            PrefsUtils.getString("biu_tag_num"), -1
        ).takeIf { it != -1 }?.let { num ->
            maxSelectable = num
            binding?.textView?.text = "（最多可选择${num}个标签）"
        }

        /* ---------- 搜索输入 ---------- */
        binding?.tagEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Every edit rebuilds the whole tag area: non-empty text renders filtered groups,
                // and empty text renders the full groups again.
                if (!TextUtils.isEmpty(s.toString())) {
                    renderTags(filterTags(s.toString()))
                } else {
                    renderTags(tagGroups)
                }
            }
        })

        // Restoring before the groups arrive lets createTagFlowLayout later mark the restored tags
        // as selected by matching tagId.
        restoreSelectedTags()
    }

    /**
     * 根据搜索关键字过滤标签数据
     *
     * @param keyword 输入关键字（非空）
     * @return 过滤后的分组列表
     */
    private fun filterTags(keyword: String): List<GameTagsInfo>? {

        // Returns null when nothing has loaded yet, which renderTags shows as the empty state.
        val originGroups: List<GameTagsInfo> = tagGroups ?: return null
        if (originGroups.isEmpty()) return null

        val filtered: MutableList<GameTagsInfo> = mutableListOf()

        // Every group is kept even with no matches, so a group keeps its title but gets no tag
        // flow beneath it. For example, the keyword "rp" keeps "RPG" in its group, and a group
        // without a match shows only its heading.
        for (group in originGroups) {
            val filterGroup = GameTagsInfo().apply {
                classificationId = group.classificationId
                classificationName = group.classificationName
                if (group.tagList != null && group.tagList!!.size > 0) {
                    val filterBeanList: ArrayList<GameTagsInfo.TagListBean> = ArrayList()
                    for (bean in group.tagList!!) {
                        // Both sides are lowercased with Locale.ROOT, so the keyword "rPg" matches
                        // the tag "Rpg"; tags with a null or empty name never match.
                        if (bean.tagName != null && bean.tagName!!.length > 0 && bean.tagName!!.lowercase(Locale.ROOT)
                                .contains(keyword.lowercase(Locale.ROOT))
                        ) {
                            filterBeanList.add(bean)
                        }
                    }
                    tagList = filterBeanList
                }
            }
            filtered.add(filterGroup)
        }
        return filtered
    }

    /**
     * 提示区自动恢复之前的选中项
     */
    private fun restoreSelectedTags() {
        // Each incoming tag becomes a chip through addSelectedTag, in order and without checking
        // the limit.
        intent.getParcelableArrayListExtra<GameTagsInfo.TagListBean>("addedTags")
            ?.takeIf { it.isNotEmpty() }
            ?.forEach(::addSelectedTag)
    }

    override fun initView() {
        viewModel.loadTagGroups()
    }

    private fun initActionBar() {

        binding?.actionBar?.setMiddleTitleResAndColor(R.string.bm_add_tags_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            // A result is set once any tag has been chosen or restored, even if every tag was
            // later removed, so the caller can clear its selection.
            if (selectedTags != null) {
                val intent = Intent()
                // This cast holds because selectedTags is only ever assigned an ArrayList.
                intent.putParcelableArrayListExtra(
                    "addedTags", selectedTags as java.util.ArrayList<out Parcelable?>
                )
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    /**
     * Mirrors the action-bar back button, so system back returns the same "addedTags" result.
     */
    override fun onBackPressed() {
        if (selectedTags != null) {
            val intent = Intent()
            intent.putParcelableArrayListExtra(
                "addedTags", selectedTags as java.util.ArrayList<out Parcelable?>
            )
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun getPageName() = getString(R.string.bm_add_tags_page)

    override fun initObservers() {
        // Null or empty emissions are ignored, which keeps the loading state and any previous
        // tagGroups.
        viewModel.tagGroupsLiveData.observe(this) { groups ->
            if (groups != null && groups.isNotEmpty()) {
                tagGroups = groups
                renderTags(groups)
            }
        }
    }

    /**
     * 动态渲染多分组标签区域
     *
     * @param groups 标签分组数据
     */
    private fun renderTags(groups: List<GameTagsInfo>?) {

        // Tag views are recreated on every render, so their look comes only from each bean's
        // isSelected flag.
        binding?.linearLayout?.removeAllViews()

        // A filtered list whose groups all lack matches is still non-empty, so it shows success
        // with titles only; only null or an empty list shows the empty state.
        if (groups != null && !groups.isEmpty()) {
            loadService?.showSuccess()

            for (group in groups) {
                createGroupTitleView(this, group)?.also { binding?.linearLayout?.addView(it) }
                createTagFlowLayout(this, group.tagList)?.also {
                    binding?.linearLayout?.addView(
                        it
                    )
                }
            }
        } else {
            loadService?.showCallback(EmptyCallback::class.java)
        }
    }

    /**
     * 创建“分组标题”
     *
     * @param group 分组数据
     */
    private fun createGroupTitleView(c: Context, group: GameTagsInfo): TextView? {

        // A destroyed activity yields null, so no views are attached.
        if (ContextUtils.isContextDestroyed(c)) return null

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = UIUtil.dip2px(c, 20.0)

        val view = TextView(c).apply {
            layoutParams = lp
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
            text = group.classificationName
        }

        return view
    }

    /**
     * 创建 FlowLineNewLinLayout 并添加对应标签 TextView
     *
     * @param tags 当前分组下的标签列表
     */
    private fun createTagFlowLayout(c: Context, tags: List<GameTagsInfo.TagListBean?>?): FlowLineNewLinLayout? {

        if (ContextUtils.isContextDestroyed(c)) return null

        // A null or empty tag list yields null, so that group renders as a title alone.
        if (tags == null || tags.isEmpty()) return null

        val flow = FlowLineNewLinLayout(c, true)

        for (tag in tags) {

            // This only ever sets the flag to true. Flags are cleared by a click or by
            // deselectTagViews.
            if (selectedTags != null && !selectedTags!!.isEmpty()) {
                for (selectedTag in selectedTags!!) {
                    if (tag!!.tagId == selectedTag.tagId) {
                        tag!!.isSelected = true
                    }
                }
            }

            val tv = TextView(c)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.leftMargin = 0
            lp.bottomMargin = 0
            lp.topMargin = UIUtil.dip2px(this@AddTagsActivity, 12.0)
            lp.rightMargin = UIUtil.dip2px(this@AddTagsActivity, 12.0)
            tv.layoutParams = lp
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.gravity = Gravity.CENTER
            // Selected tags get the filled theme background and white text; others get the grey
            // outline and dark text.
            if (tag!!.isSelected) {
                tv.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2)
                tv.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_ffffff))
            } else {
                tv.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                tv.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
            }
            tv.setPadding(
                UIUtil.dip2px(this@AddTagsActivity, 12.0),
                UIUtil.dip2px(this@AddTagsActivity, 6.0),
                UIUtil.dip2px(this@AddTagsActivity, 12.0),
                UIUtil.dip2px(this@AddTagsActivity, 6.0)
            )
            tv.setSingleLine()
            tv.text = tag!!.tagName
            // The bean stored as the view tag lets the click handler and deselectTagViews find it
            // by tagId.
            tv.tag = tag
            tv.setOnClickListener {
                val currentTag = tv.tag as GameTagsInfo.TagListBean

                // Tapping a selected tag restyles it as unselected and removes its chip; the flag
                // itself flips at the end of the handler.
                if (currentTag!!.isSelected) {
                    tv.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                    tv.setTextColor(
                        ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232)
                    )
                    removeSelectedTag(currentTag) // 移除上方标签
                } else {
                    // The limit applies only once selectedTags exists. With maxSelectable 10 and
                    // 10 chosen, the 11th tap shows a toast and returns before the flag flip, so
                    // the tag stays unselected.
                    if (selectedTags != null && (selectedTags?.size ?: AppConfig.DEFAULT_COUNT) >= maxSelectable) {
                        ToastUtils.showToast(this@AddTagsActivity, "(最多可选择${maxSelectable}个标签)")
                        // 已达上限，保持未选中状态
                        return@setOnClickListener
                    } else {
                        tv.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2)
                        tv.setTextColor(
                            ContextCompat.getColor(this@AddTagsActivity, R.color.color_ffffff)
                        )
                        addSelectedTag(currentTag!!) // 添加上方标签
                    }
                }
                // Runs after either branch has updated the views and the selection list, but is
                // skipped when the limit check returns early.
                currentTag!!.isSelected = !currentTag.isSelected
            }
            flow.addView(tv)
        }
        return flow
    }

    /** 向提示区添加标签（flowLayout） */
    private fun addSelectedTag(tag: GameTagsInfo.TagListBean?) {

        tag ?: return

        val selectTagView = GameSelectTagView(this)
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = 0
        lp.bottomMargin = 0
        lp.topMargin = UIUtil.dip2px(this, 7.0)
        lp.rightMargin = UIUtil.dip2px(this, 7.0)
        selectTagView.layoutParams = lp

        if (!TextUtils.isEmpty(tag.tagName)) {
            selectTagView.setText(tag.tagName)
        }
        // removeSelectedTag finds this chip by comparing the tagId of the bean stored here.
        selectTagView.tag = tag

        // Closing a chip removes it from the strip and the list, then clears the matching tag
        // views and the flags in tagGroups.
        selectTagView.setOnCloseListener {
            if (selectTagView.tag != null) {
                val removeTag = selectTagView.tag as GameTagsInfo.TagListBean

                removeSelectedTag(removeTag) // 移除上方标签

                deselectTagViews(selectTagView.tag as GameTagsInfo.TagListBean)
            }
        }

        // Created lazily as an ArrayList, which the back handlers rely on when casting.
        if (selectedTags == null) {
            selectedTags = ArrayList()
        }

        selectedTags?.add(tag)

        binding?.flowLayout?.addView(selectTagView)
    }

    private fun removeSelectedTag(tag: GameTagsInfo.TagListBean?) {

        tag ?: return

        binding?.apply {
            // Every chip whose bean has the same tagId has that bean removed from selectedTags and
            // its view removed from the strip.
            if (flowLayout.childCount > 0) {
                for (i in 0 until flowLayout.childCount) {
                    val child = flowLayout.getChildAt(i)
                    val selectedTag = child?.tag as? GameTagsInfo.TagListBean

                    selectedTag?.let {
                        if (tag.tagId == selectedTag.tagId) {
                            selectedTags?.remove(selectedTag)

                            flowLayout.removeView(child) // 移除上方标签
                        }
                    }
                }
            }
        }
    }

    /** 取消选中-反向去掉 TextView 视觉效果 */
    private fun deselectTagViews(tag: GameTagsInfo.TagListBean?) {

        tag ?: return

        binding?.apply {

            // Only FlowLineNewLinLayout children hold tag views; the group title TextViews are
            // skipped.
            for (i in 0 until linearLayout.childCount) {

                val groupView = linearLayout.getChildAt(i)

                if (groupView is FlowLineNewLinLayout) {

                    for (j in 0 until groupView.childCount) {
                        val tagView = groupView.getChildAt(j) as TextView
                        val currentTag = tagView.tag as GameTagsInfo.TagListBean?

                        if (tagView.tag != null && currentTag!!.tagId == tag.tagId) {

                            // Both beans are cleared because they can be different objects with
                            // the same tagId, for example a bean restored from the intent and one
                            // loaded by the view model.
                            tag.isSelected = false
                            currentTag!!.isSelected = false

                            tagView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                            tagView.setTextColor(
                                ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232)
                            )
                        }
                    }
                }
            }

            // Clearing flags in the unfiltered groups as well keeps the tag unselected when a
            // later render, such as after clearing the search, rebuilds the views from tagGroups.
            if (tagGroups != null && tagGroups!!.isNotEmpty()) {
                for (group in tagGroups!!) {
                    if (group.tagList != null) {
                        for (bean in group.tagList!!) {
                            if (tag.tagId == bean!!.tagId) {
                                bean.isSelected = false
                            }
                        }
                    }
                }
            }
        }
    }
}
