/*
 * Shows one game category (its name, icon and sub-tags) in an expandable grid and opens the shared
 * indicator screen on tap. newInstance packs the category into arguments, and lazyInit unpacks it.
 * lazyInit then drops the "全部" sub-tag but keeps its index, and pads the tag names to fill rows of
 * three. A tag tap maps its grid position back to an index in the full subTab list; a tap on the
 * root opens the kept index. Both paths log an event and pass title, code and the entity along.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentGameClassifyBinding
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.RouterHelper

class GameClassifyFragment : LazyVmFragment<FragmentGameClassifyBinding>() {
    /**
     * Stays null until lazyInit reads it from arguments; every later use goes through safe calls.
     */
    private var childEntity: BmIndicatorChildEntity?=null
    /**
     * Index in subTab of the removed "全部" entry, or 0 when there is none.
     */
    private var selectedIndex: Int = 0
    override fun getLayoutId(): Int? =R.layout.fragment_game_classify

    override fun lazyInit() {
        arguments?.let {
            childEntity=it.getParcelable(ARG_CHILD_ENTITY)
        }
        binding?.textView?.text=childEntity?.name
        ImageLoaderUtils.loadImage(this,childEntity?.icon, binding?.imageView, R.drawable.luck)
        val tagList = ArrayList<BmIndicatorChildEntity?>()
        childEntity?.subTab?.let {
            tagList.addAll(it)
        }
        // Only the first matching entry is removed, and the loop breaks right away so the list is
        // not changed while it is still being iterated.
        if (tagList.size>0){
            // 判断 是否包含 全部 ，如果包含，则取出
            for ((index,v)in tagList.withIndex()){
                if("全部"==v?.name){
                    tagList.removeAt(index)
                    selectedIndex =index
                    break
                }
            }
        }
        val tagAdapter = mutableListOf<String>()
        for ( v in tagList){
            tagAdapter.add(v?.name ?: "")
        }
        // Pads the list to a multiple of three. At 12 or more, the last cell is the put-away item.
        // Example: 13 tags get a blank plus put-away, giving 15; 12 tags get two blanks plus
        // put-away, giving 15; 10 tags get two blanks, giving 12.
        if (tagAdapter.size >= 12) { //>=12个
            if (tagAdapter.size % 3 == 1) { //余数是1，需要添加两个
                tagAdapter.add("")
                tagAdapter.add(getString(R.string.put_away))
            } else if (tagAdapter.size % 3 == 2) { // 余数是2，需要添加1个
                tagAdapter.add(getString(R.string.put_away))
            } else if (tagAdapter.size % 3 == 0) {
                tagAdapter.add("")
                tagAdapter.add("")
                tagAdapter.add(getString(R.string.put_away))
            }
        }else{
            if (tagAdapter.size % 3 == 1) { //余数是1，需要添加两个空格
                tagAdapter.add("")
                tagAdapter.add("")
            } else if (tagAdapter.size % 3 == 2) { // 余数是2，需要添加1个
                tagAdapter.add("")

            }
        }

        binding?.expandView?.loadData(tagAdapter)
        binding?.expandView?.setOnItemClickListener { view, parent, position ->
            if (getString(R.string.put_away)== tagAdapter[position]) {
                binding?.expandView?.collapse()
            }else{
                if (""!=tagAdapter[position]){
                    val bundle = Bundle()
                    bundle.putString("title", childEntity?.name)
                    // Equal sizes mean nothing was removed, so position maps straight to the
                    // subTab index. Otherwise positions at or after the removed entry shift by
                    // one. Example: for subTab [A, 全部, B], selectedIndex is 1, so tapping B at
                    // position 1 sends code 2.
                    if (childEntity?.subTab?.size==tagList.size){
                        bundle.putInt("code", position)
                    }else{
                        childEntity?.subTab?.size?.let {
                            if (it > tagList.size){
                               if (selectedIndex<=position){
                                   bundle.putInt("code", position+1)
                               }else{
                                   bundle.putInt("code", position)
                               }
                            }else if (it < tagList.size){
                                if (selectedIndex<=position){
                                    bundle.putInt("code", position+1)
                                }else{
                                    bundle.putInt("code", position)
                                }
                            }
                        }
                    }

                    context?.let {
                        val code=bundle.getInt("code", 0)
                        // Bounds check before subTab.get, because code can be missing (read back
                        // as 0) or fall past the list.
                        if (code<(childEntity?.subTab?.size?:0)){
                            EventTracker.trackEventWithParam(it, getString(R.string.game_classification),"${childEntity?.name}_${childEntity?.subTab?.get(code)?.name}")
                        }
                    }
                    bundle.putParcelable("listarry", childEntity)
                    RouterHelper.navigate(bundle, "/appCenter/AppCommonIndicatorActivity")
                }
            }

        }
        binding?.rootLayout?.setOnClickListener {
            context?.let {
                // Same bound check as the tag path, on the kept index.
                if (selectedIndex<(childEntity?.subTab?.size?:0)){
                    EventTracker.trackEventWithParam(it, getString(R.string.game_classification),"${childEntity?.name}_${childEntity?.subTab?.get(selectedIndex)?.name}")
                }

            }
            val bundle = Bundle()
            bundle.putString("title", childEntity?.name)
            // Opens the screen at the "全部" tab, or at tab 0 when none was found.
            bundle.putInt("code", selectedIndex)
            bundle.putParcelable("listarry", childEntity)
            RouterHelper.navigate(bundle, "/appCenter/AppCommonIndicatorActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val ARG_CHILD_ENTITY = "param1"
        /**
         * The entity is stored under ARG_CHILD_ENTITY, the key lazyInit reads back.
         */
        fun newInstance(childEntity:BmIndicatorChildEntity?) =
            GameClassifyFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CHILD_ENTITY, childEntity)

                }
            }
    }
}
