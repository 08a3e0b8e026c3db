/*
 * Lets the user post a comment on either an app or a "special" target, chosen by the boolean
 * "type" extra. initData copies the intent extras into the view model and fills the header. The
 * submit button then checks the content, photos and network, shows a non-cancelable dialog and
 * hands the photos and request params to viewModel.upload. The view model's LiveData observers
 * close that dialog and either show a toast or set result 3003 and finish. Photo picker results
 * reach the picker through onActivityResult.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityPostCommentBinding
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.PostCommentVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.appcenter.config.BR2
import app.core.common.base.binding.DataBindingConfig
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import account.local.StringUtils
import org.jsoup.helper.StringUtil

@Route(path = "/appCenter/PostCommentActivity")
class PostCommentActivity : BmBaseActivity<ActivityPostCommentBinding>() {

    /**
     * The layout binding and the submit flow share this instance, so isSpecial and the target ids
     * set in initData are already in place when upload runs.
     */
    val viewModel: PostCommentVM by viewModels()

    private var icon: String? = null
    private var appName: String? = null
    private var specialName: String? = null

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        // Also registered under BR2.viewModel so layout expressions can reference the view model
        // by that variable.
        config.addBindingParam(BR2.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int = R.layout.activity_post_comment

    override fun initData() {
        initActionBar()
        // 设置评论规则文本
        binding?.tvCommentRule?.let { tv ->
            tv.text = buildCommentRule()
            // A zero highlight color stops the clickable span from being tinted when tapped, and
            // LinkMovementMethod is required for the span to receive clicks at all.
            tv.highlightColor = 0
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
        intent.extras?.let { bundle ->
            viewModel.isSpecial = bundle.getBoolean("type", false)
            if (viewModel.isSpecial) {
                // getInt yields 0 when "specialId" is absent.
                viewModel.specialTargetId = bundle.getInt("specialId")
                specialName = bundle.getString("specialName")
                binding?.appName?.text = specialName
                binding?.appIcon?.visibility = View.GONE
                binding?.postCommentContent?.hint = getString(R.string.app_special_comment)
            } else {
                viewModel.appTargetId = bundle.getInt("appId")
                icon = bundle.getString("icon")
                appName = bundle.getString("name")
                ImageLoaderUtils.loadRoundedImage(this, icon, binding?.appIcon, 10)
                binding?.appName?.text = appName
                binding?.postCommentContent?.hint = getString(R.string.app_game_comment)
                // When opened with isWebView, loadAppInfo runs, and its result arrives through the
                // appInfo observer, which replaces the icon and name taken from the extras.
                if (bundle.getBoolean("isWebView")) {
                    viewModel.loadAppInfo()
                }
            }
        }
    }

    override fun initView() {
        initPhotoPicker()
        initSubmitButton()
    }

    override fun initObservers() {
        // A failed upload only closes the sending dialog here, with no toast from this screen.
        viewModel.uploadFailed.observe(this) { dismissDialog() }

        viewModel.commentPosted.observe(this) {
            dismissDialog()
            // The caller gets result code 3003 after a successful post.
            setResult(3003)
            ToastUtils.show(this, R.string.comment_success)
            finish()
        }

        viewModel.errorMessage.observe(this) { msg ->
            dismissDialog()
            ToastUtils.showText(this, msg)
        }

        viewModel.appInfo.observe(this) { appInfo ->
            appInfo?.app?.let { app ->
                ImageLoaderUtils.loadRoundedImage(this, app.icon, binding?.appIcon, 10)
                binding?.appName?.text = app.name
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is needed so the picker receives the images the user selected.
        binding?.photoPicker?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any soft keyboard still open for this window.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun getPageName(): String = getString(R.string.bm_game_comment_post_page)


    private fun getSelectedPhotos(): List<String>? = binding?.photoPicker?.photos

    private fun buildCommentRule(): SpannableString {
        return SpannableString(getString(R.string.comment_rule)).apply {
            // Characters 3 through 12 of comment_rule (end index 13 exclusive, ten characters) get
            // the main color and the click span, so that string must be at least 13 characters
            // long.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PostCommentActivity, R.color.main_color)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(WebLinkSpan(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitleAndColorRes("发表评论", R.color.black_000000)
        binding?.actionBar?.backBtn?.setOnClickListener { this@PostCommentActivity.finish() }
    }

    private fun initPhotoPicker() {
        binding?.photoPicker?.init(this, 1, null, 9)
    }

    private fun initSubmitButton() {
        binding?.postCommentCommit?.let { button ->
            button.clickNoRepeat(1000L) {
                val content = binding?.postCommentContent?.text.toString()
                val photos = getSelectedPhotos()
                // Rejects only when there are no photos (null, or a count equal to DEFAULT_NUMBER)
                // and the text is empty after trimming and removing spaces. For example, "   "
                // with no photo shows a toast, but "   " with one photo passes.
                if ((photos == null || photos.size == AppConfig.DEFAULT_NUMBER) && TextUtils.isEmpty(content.trim().replace(" ", ""))) {
                    ToastUtils.show(this, R.string.comment_content_null)
                    return@clickNoRepeat
                }

                // Blank lines are compressed and spaces normalized first, so the digits-only check
                // runs on exactly the text that is sent.
                val compressedContent = StringUtils.compressBlankLines(content)
                val normalizedContent = StringUtils.normalizeSpaces(compressedContent)
                // Content such as "2024" made only of digits is refused.
                if (StringUtil.isNumeric(normalizedContent)) {
                    ToastUtils.showText(this, "评论不能为纯数字")
                    return@clickNoRepeat
                }

                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showText(this, "断网了，请检查网络")
                    return@clickNoRepeat
                }

                // This dialog stays up until one of the uploadFailed, commentPosted or
                // errorMessage observers dismisses it.
                showNonCancelableDialog(getString(R.string.sending))
                val starStep = binding?.postCommentRating?.starStep
                val params = RequestParams.buildBasicObjectParams(this)
                params["content"] = normalizedContent
                // toInt drops any fractional part, so 4.5 stars sends 4. Without a rating bar the
                // score falls back to DEFAULT_NUMBER.
                params["score"] = starStep?.toInt() ?: AppConfig.DEFAULT_NUMBER
                viewModel.upload(getSelectedPhotos(), params)
            }
        }
    }

    /**
     * Opens the comment rules page by routing to the web view with COMMENT_SPEC_URL as "url". The
     * link color comes from the ForegroundColorSpan applied over the same range.
     */
    private class WebLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            val bundle = Bundle().apply { putString("url", AppConfig.COMMENT_SPEC_URL) }
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }

        override fun updateDrawState(ds: TextPaint) {
            // This turns off the default link underline, so the span shows only its color.
            ds.isUnderlineText = false
        }
    }
}
