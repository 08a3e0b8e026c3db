/*
 * Lets the user report a message by picking one reason from a fetched list and adding an optional
 * postscript. Once the view is created, the fragment asks the shared TipOffVm for reasons and
 * shows them through TipOffReasonAdapter. Tapping a reason keeps the selection single. Submit
 * reads the flagged reason and the trimmed postscript and posts them through reportTipOff. The
 * reportResult observer closes the loading dialog, shows a toast and finishes the host activity.
 */
package com.torvenix.bamenshenqi.basecommons.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentTipOffMessageBinding
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.basecommons.view.adapter.TipOffReasonAdapter
import com.torvenix.bamenshenqi.basecommons.viewmodel.TipOffVm
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import java.util.regex.Pattern

class TipOffMessageFragment : BaseVmFragment<FragmentTipOffMessageBinding>(), OnItemClickListener {

    companion object {
        /**
         * Uses the same key TipOffActivity reads from its intent; onViewCreated reads it back and
         * turns a null id into an empty string.
         */
        fun newInstance(targetId: String?): TipOffMessageFragment {
            val fragment = TipOffMessageFragment()
            val args = Bundle()
            args.putString("extraTipOffTargetId", targetId)
            fragment.arguments = args
            return fragment
        }
    }

    var viewModel: TipOffVm? = null
    private var reasonAdapter: TipOffReasonAdapter? = null
    var targetId: String? = null
    // Matches emoji and miscellaneous symbol ranges
    private val emojiPattern: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun getLayoutId(): Int = R.layout.fragment_tip_off_message

    override fun onAttached() {
        super.onAttached()
        // viewModel must be set before initRecyclerView runs, or the ?. call there skips loading
        // the reasons without any error.
        viewModel = getViewModel(TipOffVm::class.java)
    }

    override fun initView() {
        super.initView()
        // Each emitted list replaces the adapter data wholesale with a mutable copy, so a
        // selection made on the old list is not carried over.
        viewModel?.reasonList?.observe(viewLifecycleOwner) {
            reasonAdapter?.setNewInstance(it?.toMutableList())
        }
        // The emitted value is ignored: any emission is treated as a successful report.
        viewModel?.reportResult?.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            ToastUtils.show(context, "举报成功")
            hostActivity?.finish()
        }
    }

    /**
     * Clears isFlag on every item, then sets it on the tapped position and redraws the whole list
     * so the old selection's row updates too. With A, B, C and B selected, tapping C leaves only C
     * flagged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = reasonAdapter?.data
        if (data != null) {
            for (reasonEntity in data) {
                reasonEntity.isFlag = false
            }
            val reportReasonEntity = data[position]
            reportReasonEntity.isFlag = true
            reasonAdapter?.notifyDataSetChanged()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetId = arguments?.getString("extraTipOffTargetId") ?: ""
        initRecyclerView()
    }

    private fun initRecyclerView() {
        reasonAdapter = TipOffReasonAdapter(null)
        binding?.reasonRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.reasonRecyclerView?.adapter = reasonAdapter
        reasonAdapter?.setOnItemClickListener(this)

        val params = RequestParams.buildBasicObjectParams(context)
        params.put("module", "MESSAGE_ACCUSATION")
        viewModel?.loadReasonList(params)

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.tip_off))
        binding?.actionBar?.backBtn?.setOnClickListener {
            hostActivity?.finish()
        }

        binding?.actionBar?.setRightTitle(getString(R.string.submit))
        binding?.actionBar?.rightTitle?.let { rightTextView ->
            rightTextView.throttleClick(1000L) {
                // When the adapter or its data is null, reasonsSize equals AppConfig.PRIORITY_P,
                // the size check below fails and reason stays null.
                val reasonsSize = if (reasonAdapter == null || reasonAdapter?.data == null) {
                    AppConfig.PRIORITY_P
                } else {
                    reasonAdapter?.data?.size ?: AppConfig.PRIORITY_P
                }
                var reason: String? = null
                if (reasonsSize > AppConfig.PRIORITY_P) {
                    reasonAdapter?.data?.let { data ->
                        for (rer in data) {
                            if (rer.isFlag) {
                                reason = rer.content
                            }
                        }
                    }
                }
                val postScript = binding?.reportEditText?.text.toString().trim()
                // find() rejects the text if any single character matches, not only when all do.
                // The check runs before showLoading, so a rejected submit leaves no dialog open.
                if (emojiPattern.matcher(postScript).find()) {
                    ToastUtils.show(context, "暂不支持表情发送")
                    return@throttleClick
                }
                showLoading("举报中...")
                val submitParams = RequestParams.buildBasicObjectParams(context)
                // Fixed at "3" for message reports, whereas the user-info screen builds this value
                // from its checkboxes.
                submitParams.put("targetTypes", "3")
                submitParams.put("targetId", targetId ?: "")
                submitParams.put("reason", reason ?: "")
                submitParams.put("postscript", postScript)
                viewModel?.reportTipOff(submitParams)
            }
        }
    }
}
