/*
 * Collects a feedback reason and a contact from two text inputs into FeedbackViewModel, and reacts
 * to the submission result that the view model publishes. On every edit, text watchers copy the
 * trimmed input into the view model's reason and contact fields. The layout is bound to the same
 * view model through the binding config. initView observes feedbackLiveData: status 1 shows a
 * toast and closes the screen, and any other status shows the returned message.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.text.Editable
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.databinding.library.baseAdapters.BR

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityFeedbackBinding
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel

import app.core.common.base.binding.DataBindingConfig
import app.common.JumpRouter
import app.common.ToastUtils

@Route(path = "/userCenter/FeedbackActivity")
class FeedbackActivity : BmBaseActivity<ActivityFeedbackBinding>() {

	override fun getLayoutId(): Int? {
		return R.layout.activity_feedback
	}

	/**
	 * The viewModels delegate creates this lazily on first access, so createBindingVariables and
	 * initView share one instance scoped to this activity.
	 */
	private val viewModel: FeedbackViewModel by viewModels()

	override fun createBindingVariables(): DataBindingConfig? {
		return DataBindingConfig(getLayoutId(), viewModel).apply { bindingParam(BR.viewModel, viewModel) }
	}

	override fun initView() {
		viewModel.feedbackLiveData.observe(this) { bean ->
			if (bean != null) {
				// Only status 1 counts as success. Any other status with a null or empty msg is
				// ignored and shows nothing.
				if (bean.status == 1) {
					ToastUtils.showToast("提交成功")
					finish()
				} else {
					if (bean.msg?.isNotEmpty() == true) {
						ToastUtils.showToast(bean.msg)
					}
				}
			}
		}
	}

	override fun initData() {
		binding?.actionBar?.setMiddleTitleAndColorRes(getPageName(), R.color.black_000000)
		binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
		binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
		binding?.actionBar?.backBtn?.setOnClickListener { finish() }
		binding?.actionBar?.rightTitle?.text = getString(R.string.account_service_center)
		binding?.actionBar?.rightTitle?.setOnClickListener {
			val url = "https://h5.app.example/h5/service.html"
			JumpRouter.openWebView(this, url, 1, "")
		}
		binding?.reasonInput?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable?) {
				// Trimmed on every edit, so a field holding only spaces reaches the view model as
				// an empty string.
				viewModel.reason = s.toString().trim()
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
		binding?.contactInput?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.contact = s.toString().trim()
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
	}

	override fun getPageName(): String =  getString(R.string.feedback)

}
