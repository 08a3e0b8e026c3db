/*
 * Keeps the amount field in step with the checked preset: it records the checked button in the
 * activity's selectedRadio, copies its label into the field and moves the cursor to the end.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import com.torvenix.bamenshenqi.basecommons.weight.XRadioGroup

class CheckedChangeListener(private val activity: BmRechargeActivity) : XRadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: XRadioGroup?, checkedId: Int) {
        activity.selectedRadio = activity.findViewById(checkedId)
        activity.binding?.etAmount?.setText(activity.selectedRadio?.text.toString())
        activity.binding?.etAmount?.length()?.let { activity.binding?.etAmount?.setSelection(it) }

    }
}
