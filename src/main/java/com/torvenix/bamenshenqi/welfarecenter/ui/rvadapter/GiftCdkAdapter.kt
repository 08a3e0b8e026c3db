/*
 * Binds a sectioned list of gift codes. Header rows show the section header text, and content rows
 * bind the whole item through data binding. Each content row's copy button is styled from
 * item.flag. Bindings are attached when view holders are created and fetched again in convert and
 * convertHeader; a row without a binding is skipped by the null-safe calls.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.GiftCdkSection
import com.torvenix.bamenshenqi.usercenter.databinding.ItemGiftCdkContentBinding
import com.torvenix.bamenshenqi.usercenter.databinding.ItemGiftCdkHeadBinding
import app.common.ImageLoaderUtils

/**
 * sectionHeadResId goes to the superclass as the header layout; layoutResId becomes the normal row
 * layout in init.
 */
class GiftCdkAdapter(layoutResId: Int, sectionHeadResId: Int, data: MutableList<GiftCdkSection>?) : BaseSectionQuickAdapter<GiftCdkSection, BaseViewHolder>(sectionHeadResId, data),
    LoadMoreModule {

    init {
        setNormalLayout(layoutResId)

    }
    override fun convert(helper: BaseViewHolder, item: GiftCdkSection) {

        // Returns the binding attached in onItemViewHolderCreated, or null if there is none.
        val binding: ItemGiftCdkContentBinding? = DataBindingUtil.getBinding<ItemGiftCdkContentBinding?>(helper.itemView)
        binding?.item = item
        binding?.executePendingBindings()
        // A true flag shows the copied label in the main color on a light background; false shows
        // the copy label in white on the main color. Both states use a corner radius of 14.
        if (item.flag){
            binding?.copyButton?.setTextColor(ContextCompat.getColor(context,R.color.main_color))
            binding?.copyButton?.text = context.getString(R.string.copied)
            binding?.copyButton?.background = ImageLoaderUtils.roundedBackground(context,ContextCompat.getColor(context,R.color.color_E5F3FF),14)
        }else{
            binding?.copyButton?.setTextColor(ContextCompat.getColor(context,R.color.color_ffffff))
            binding?.copyButton?.text = context.getString(R.string.copy)
            binding?.copyButton?.background = ImageLoaderUtils.roundedBackground(context,ContextCompat.getColor(context,R.color.main_color),14)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: GiftCdkSection) {
        val binding: ItemGiftCdkHeadBinding? = DataBindingUtil.getBinding<ItemGiftCdkHeadBinding?>(helper.itemView)
        binding?.header = item.header
        binding?.executePendingBindings()
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {

        // Binds whichever layout the holder inflated, header or content, so getBinding in both
        // convert methods can find it.
        DataBindingUtil.bind<ViewDataBinding?>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding?>(viewHolder.itemView)


    }


}
