/*
 * Compound row that inflates the ItemUserInfoBinding layout into itself from every constructor,
 * then fills its title and content text views through the setters. Each setter goes through a
 * null-safe binding call, so it does nothing while the binding is null. The content text can take
 * plain text, a string resource or a spannable builder, and clearDrawables strips its compound
 * drawables and their padding.
 */
package com.torvenix.bamenshenqi.usercenter.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.torvenix.bamenshenqi.usercenter.databinding.ItemUserInfoBinding

class UserInfoItem : LinearLayout {

    var binding: ItemUserInfoBinding? = null

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // Passing this with attach set to true makes the inflated views children of this layout.
        binding = ItemUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTexts(title: String?, content: String?) {
        binding?.apply {
            titleText.text = title
            contentText.text = content
        }
    }

    fun setTextIds(@StringRes titleId: Int, @StringRes contentId: Int) {
        binding?.apply {
            titleText.setText(titleId)
            contentText.setText(contentId)
        }
    }

    fun setTextWithBuilder(title: String?, builder: SpannableStringBuilder) {
        binding?.apply {
            titleText.text = title
            contentText.text = builder
        }
    }

    fun clearDrawables() {
        binding?.run {
            contentText.compoundDrawablePadding = 0
            contentText.setCompoundDrawables(null, null, null, null)
        }
    }
}
