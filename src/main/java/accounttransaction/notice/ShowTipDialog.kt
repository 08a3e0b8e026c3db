/*
 * Shows a notice dialog for one of three flows, buy, recycle or sell, chosen by status. The init
 * block inflates the binding, fills the fixed texts and the note rows taken from the cached copy,
 * then wires the listeners. The confirm button is toggled by the agreement row. On confirm, the
 * recycle and sell flows record the current user as having read the notice. The dialog then closes
 * and the optional callback runs. NotesHelper keeps these read marks as one JSON map in
 * preferences, from a notice tag to a list of user id strings.
 */
package accounttransaction.notice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.GsonHolder
import app.common.PrefsUtils
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import account.local.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.NotesBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.DialogShowTipBinding

/**
 * status should be one of the TYPE_ constants in the companion; any other value leaves the flow
 * texts and the note rows empty.
 */
class ShowTipDialog(context: Context, status: Int) : Dialog(context, R.style.Theme_AppCompat_Dialog) {

    var mContext: Context? = null
    var resources: Resources
    var binding: DialogShowTipBinding? = null
    private val status: Int

    /** 是否已同意 */
    private var agreed: Boolean = false

    /** 点击确定按钮后的回调 */
    var onConfirm: (() -> Unit)? = null

    init {
        this.mContext = context
        resources = context.resources
        // The binding is inflated before fillTexts and bindListeners run in this block, because
        // both reach their views only through it.
        binding = DialogShowTipBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }
        this.status = status
        setCancelable(true)
        // The back key can close the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false)
        fillTexts()
        bindListeners()
    }

    /**
     * 填充动态内容（notes 列表）
     */
    private fun fillNotes() {
        val ctx = mContext ?: return

        val copyWriteBean =
            CopyWriteBean.setDefaultData(
                CacheManager.getInstance(ctx).getCache("copyWrite")
            )

        // Entries may be null; a null entry passes null content to htmlToSpanned.
        val list = ArrayList<NotesBean?>()
        when (status) {
            TYPE_PURCHASE -> copyWriteBean.purchaseNotes?.let { list.addAll(it) }
            TYPE_RECYCLE -> copyWriteBean.recoveryNotes?.let { list.addAll(it) }
            TYPE_TRANSACTION -> copyWriteBean.transactionNotes?.let { list.addAll(it) }
        }

        // Images follow the list index and not the flow type: the note at index 0 loads
        // TRANSACTION_IMAGE_DIR + "1.png", and the note at index 2 loads "3.png".
        for (i in list.indices) {
            val view = View.inflate(ctx, R.layout.dialog_notes, null)
            val tvNote = view.findViewById<TextView>(R.id.notes_tv)
            tvNote.text = ConvertUtils.htmlToSpanned(list[i]?.content)

            val imgNote = view.findViewById<ImageView>(R.id.notes_img)
            Glide.with(ctx)
                .load(AppConfig.TRANSACTION_IMAGE_DIR + (i + 1) + ".png")
                .into(imgNote)

            // Rows are appended in list order; this runs once, from init, so each note is added
            // only once.
            binding?.contentLayout?.addView(view)
        }
    }

    /**
     * 填充文字和图片内容
     */
    private fun fillTexts() {
        binding?.let { b ->

            // 确认按钮
            b.dialogBtn.text = "我已知晓"

            // 填充内容区（图文）
            fillNotes()

            // 根据类型设置不同文案
            when (status) {
                // Each branch fills the same set of views, and only the strings and the icon
                // differ between the flows.
                TYPE_TRANSACTION -> {
                    b.dialogNotes.text = "交易细则"
                    b.dialogIntro.text = "出售流程"
                    b.dialogImg.setImageResource(R.drawable.icon_account_notes)
                    b.dialogTvOne.text = "提交商品"
                    b.dialogTvTwo.text = "审核冻结"
                    b.dialogTvThree.text = "买家购买、收货"
                    b.dialogTvFour.text = "获得平台币"
                    b.dialogTitle.text = "卖家须知"
                    b.dialogCheckTv.text = "我已阅读交易细则"
                }

                TYPE_RECYCLE -> {
                    val title = "回收须知"
                    b.dialogNotes.text = title
                    b.dialogIntro.text = "回收流程"
                    b.dialogImg.setImageResource(R.drawable.icon_re_notes)
                    b.dialogTvOne.text = "选择小号"
                    b.dialogTvTwo.text = "查看金额"
                    b.dialogTvThree.text = "申请回收"
                    b.dialogTvFour.text = "获得平台币"
                    b.dialogTitle.text = title
                    b.dialogCheckTv.text = "我已阅读回收须知"
                }

                TYPE_PURCHASE -> {
                    val title = "买家须知"
                    b.dialogNotes.text = title
                    b.dialogIntro.text = "购买流程"
                    b.dialogImg.setImageResource(R.drawable.icon_buy_notes)
                    b.dialogTvOne.text = "选择商品"
                    b.dialogTvTwo.text = "购买商品"
                    b.dialogTvThree.text = "24h确认收货"
                    b.dialogTvFour.text = "交易成功"
                    b.dialogTitle.text = title
                    b.dialogCheckTv.text = "我已阅读买家须知"
                }
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindListeners() {
        // agreed starts false and each tap flips it, so the first tap enables the button and a
        // second tap disables it again; the button's starting state comes from the layout.
        binding?.checkboxLayout?.setOnClickListener {
            // 切换同意状态
            agreed = !agreed
            if (agreed) {
                binding?.dialogBtn?.isEnabled = true
                binding?.dialogSelect?.setImageResource(R.drawable.icon_pay_select)
            } else {
                binding?.dialogBtn?.isEnabled = false
                binding?.dialogSelect?.setImageResource(R.drawable.icon_pay_unselect)
            }
        }

        binding?.dialogBtn?.setOnClickListener {
            // Only the recycle and sell flows store a read mark; the buy flow just closes the
            // dialog.
            when (status) {
                TYPE_RECYCLE -> {
                    NotesHelper.markNoticeRead(NotesHelper.TAG_RECYCLING)

                }

                TYPE_TRANSACTION -> {
                    NotesHelper.markNoticeRead(NotesHelper.TAG_TRANSACTION)

                }
            }
            // 关闭弹窗
            dismiss()
            // 执行传入的回调（可为空）
            onConfirm?.invoke()

        }
    }

    /**
     * The context is cast to Activity here, so this dialog must be built with an Activity for back
     * presses to work.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // 同时结束宿主 Activity
        mContext?.let { (it as Activity).finish() }
    }

    companion object {
        const val TYPE_PURCHASE = 1
        const val TYPE_RECYCLE = 2
        const val TYPE_TRANSACTION = 3
    }

    /**
     * 通知已读状态管理器
     * 用于记录用户某一类提示是否已读，
     * 并在后续判断是否需要再次显示。
     *
     * - 每个类型（回收 / 交易 / 超值存号）按类型管理读取状态。
     * - 数据以 JSON 键值对存储在本地。
     */
    object NotesHelper {
        /**
         * Each tag is a key in the stored map, and its value lists the ids of users who have read
         * that notice.
         */
        const val TAG_RECYCLING = "recycling_new"
        const val TAG_TRANSACTION = "transaction_new"
        const val TAG_SUPER_VALUE = "superValue_new"

        // region ======== 内部方法 ========
        /** 从本地读取阅读状态 Map */
        private fun readNoticeMap(): MutableMap<String, MutableList<String>?> {
            var noticeMap: MutableMap<String, MutableList<String>?>
            // An empty preference gives a new map with three empty lists, and that map is stored
            // only once markNoticeRead saves.
            val spStr = PrefsUtils.getString("is_show_recycling_transaction_description_new")

            if (TextUtils.isEmpty(spStr)) {
                // 第一次打开，初始化空结构
                noticeMap = LinkedHashMap()
                noticeMap[TAG_RECYCLING] = ArrayList()
                noticeMap[TAG_TRANSACTION] = ArrayList()
                noticeMap[TAG_SUPER_VALUE] = ArrayList()
            } else {
                // 读取本地 JSON 并反序列化
                val mapType = object : TypeToken<Map<String, List<String>>>() {
                }.type
                noticeMap = GsonUtils.fromJson<MutableMap<String, MutableList<String>?>>(spStr, mapType)
            }

            return noticeMap
        }
        // endregion


        // region ======== 公共方法 ========
        /** 回收提示是否需要显示 */
        fun shouldShowRecycling(): Boolean {
            val list = readNoticeMap()[TAG_RECYCLING]
            // Ids are compared as strings; with no current user, the string "null" is looked up. A
            // key missing from the stored JSON gives a null list and returns false.
            return list != null && !list.contains(SystemUserCache.currentUser()?.id.toString())
        }

        /** 交易提示是否需要显示 */
        fun shouldShowTransaction(): Boolean {
            val list = readNoticeMap()[TAG_TRANSACTION]
            return list != null && !list.contains(SystemUserCache.currentUser()?.id.toString())
        }
        /** 标记某类提示为已读 */
        fun markNoticeRead(type: String) {
            // The list comes from a second read of the same stored string, so adding it into the
            // first map gives the same result. A tag that is not in the map yields a null list,
            // which is stored as null.
            val noticeMap = readNoticeMap()
            val list = readNoticeMap()[type]
            list?.add(SystemUserCache.currentUser()?.id.toString())
            noticeMap[type] = list

            // 保存回本地
            PrefsUtils.putStringPref(
                "is_show_recycling_transaction_description_new",
                GsonHolder.toJson(noticeMap)
            )
        }
        // endregion
    }
}
