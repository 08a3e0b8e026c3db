/*
 * Validates feedback text and a contact entry, then submits them as a report request and publishes
 * the result through LiveData. Input sits in the reason and contact fields, which are read when
 * submitFeedback runs. The first failed check shows a toast and stops, and only valid input
 * launches the request in viewModelScope.
 */
package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.FeedbackBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class FeedbackViewModel : BaseViewModel() {

    /**
     * Lazy, so the repository is built on the first request that passes validation.
     */
    private val repo by lazy { MineRepo() }

    var feedbackLiveData = MutableLiveData<FeedbackBean>()

    var reason: String = ""
    var contact: String = ""

    // Matches emoji and symbol ranges that the feedback text may not contain
    private val emojiPattern: Pattern =
        Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Order matters: an empty reason is reported before an empty contact, and only reason is
     * scanned for emoji.
     */
    fun submitFeedback(view: View) {
        if (reason.isEmpty()) {
            ToastUtils.toastShortCenter("请填写问题详情")
            return
        }

        if (emojiPattern.matcher(reason).find()) {
            ToastUtils.showToast(R.string.emoji_conteng_not_support)
            return
        }

        if (contact.isEmpty()) {
            ToastUtils.toastShortCenter("请填写QQ号")
            return
        }

        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(BaseApplication.baseApplication())
            map["systemModule"] = "FEEDBACK"
            map["targetId"] = "0"
            map["reason"] = reason
            map["contact"] = contact

            repo.userReport(map)
                .catch {
                    showError(it)
                    // Posting null after the error lets observers see that the request finished,
                    // with null meaning failure.
                    feedbackLiveData.postValue(null)
                }
                .collect {
                    feedbackLiveData.postValue(it)
                }
        }
    }

}
