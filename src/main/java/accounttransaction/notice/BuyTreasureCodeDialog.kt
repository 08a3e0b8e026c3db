/*
 * A dialog for choosing how many treasure codes to buy and confirming the purchase. bindData loads
 * the item's remaining count, price, limits and the user's balance into the views and fields.
 * After that, the count can change through the add and reduce buttons or by typing, and every path
 * ends in updateBuyNum. updateBuyNum writes the count back to the field, recomputes the total and
 * enables the buy button only when the balance covers that total. The buy button passes a positive
 * count to the listener and then always dismisses.
 */
package accounttransaction.notice

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoaderUtils
import app.common.ToastUtils
import account.local.StringUtils
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.bamenshenqi.accounttransaction.R
import com.lxj.xpopup.util.KeyboardUtils
import app.ui.dialog.BaseDialog

class BuyTreasureCodeDialog(context: Context, private val listener: OnNumberConfirmListener?) : BaseDialog(context), View.OnClickListener,
    TextWatcher {

    /**
     * Points the user holds, set by bindData; while it is 0 the buy button stays disabled whatever
     * the total is.
     */
    private var balance: Int = 0

    private var titleText: TextView? = null

    private var priceDescText: TextView? = null

    private var remainingText: TextView? = null

    private var buyNumDescText: TextView? = null

    private var addButton: TextView? = null

    private var joinInfoText: TextView? = null

    private var reduceButton: TextView? = null

    private var sumText: TextView? = null

    private var userBalanceText: TextView? = null

    private var buyNumEdit: EditText? = null

    private var goodsImage: ImageView? = null

    private var closeButton: ImageView? = null

    private var buyButton: Button? = null

    private var buyNum = 0

    /**
     * Cap on a single purchase, 99 until bindData replaces it; typed input is clamped to the
     * smaller of this and remainNum.
     */
    private var limitNum = 99

    private var remainNum = 1

    private var unitPrice = 0

    private var totalPrice = 0

    interface OnNumberConfirmListener {
        fun onConfirm(num: Int)
    }

    /**
     * setContentView must run before bindViews, because findViewById only finds views once the
     * layout is inflated.
     */
    init {
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_buy_treasure_code)
        bindViews()
        bindListeners()
    }

    private fun bindViews() {
        closeButton = findViewById(R.id.btn_close)
        titleText = findViewById(R.id.tv_title)
        priceDescText = findViewById(R.id.tv_price_desc)
        remainingText = findViewById(R.id.tv_code_remaining_amount)
        buyNumDescText = findViewById(R.id.tv_buy_num_desc)
        addButton = findViewById(R.id.tv_btn_add)
        reduceButton = findViewById(R.id.tv_btn_reduce)
        sumText = findViewById(R.id.tv_sum)
        userBalanceText = findViewById(R.id.tv_user_remaining_bamendou)
        buyNumEdit = findViewById(R.id.edt_buy_num)
        goodsImage = findViewById(R.id.img_goods)
        joinInfoText = findViewById(R.id.tv_join_info)
        // Shows 0 until bindData and the first updateBuyNum set a real total.
        sumText?.text = totalPrice.toString()
        buyButton = findViewById(R.id.btn_buy)
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener(this)
        addButton?.setOnClickListener(this)
        reduceButton?.setOnClickListener(this)
        buyNumEdit?.addTextChangedListener(this)
        buyButton?.setOnClickListener(this)
        // Losing focus, which dismiss forces through clearFocus, hides the soft keyboard.
        buyNumEdit?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Text that parses to 0, including the 0 default given to the parser, is reset to "1" so the
     * field does not keep a zero count.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (StringUtils.parseIntOrDefault(s.toString(), 0) == 0) {
            buyNumEdit?.setText("1")
        }
    }

    override fun afterTextChanged(s: Editable) {
        // The watcher is detached so the clear, append and setText calls below do not call back
        // into it; it is reattached once the edit is done.
        buyNumEdit?.removeTextChangedListener(this) //先移除，再追加
        val text = s.toString()
        val num: Int = StringUtils.parseIntOrDefault(text, -1)
        // Example: limitNum 99 and remainNum 5 give max 5, so typing 12 becomes 5 and a toast
        // shows the maximum.
        val max = limitNum.coerceAtMost(remainNum)
        if (num > max) {
            s.clear()
            s.append(max.toString())
            ToastUtils.showToast(context, String.format("当前最多可购买%s个夺宝码", max))
        }
        // -1 is the fallback for text that is not a number, for example an empty field, which then
        // becomes "1".
        if (num == -1) {
            s.append("1")
        }
        // Reparses the edited text, with an empty field counted as 1, then refreshes the field,
        // the total and the button state.
        updateBuyNum(parseBuyNum())
        buyNumEdit?.addTextChangedListener(this) //添加
        // setText in updateBuyNum moves the cursor, so it is put back at the end of the text.
        buyNumEdit?.setSelection(buyNumEdit?.text?.length ?: 0) //结束光标定位到总长度
    }

    override fun dismiss() {
        if (buyNumEdit != null) {
            buyNumEdit!!.clearFocus()
        }
        super.dismiss()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_btn_add) {
            increaseBuyNum()
        } else if (v.id == R.id.tv_btn_reduce) {
            decreaseBuyNum()
        } else if (v.id == R.id.btn_close) {
            dismiss()
        } else if (v.id == R.id.btn_buy) {
            submitBuy()
        }
    }

    /**
     * A missing view, an empty field or text that does not parse all give 1.
     */
    private fun parseBuyNum(): Int {
        var buyNum = 1
        if (buyNumEdit != null && !TextUtils.isEmpty(buyNumEdit!!.text)) {
            buyNum = StringUtils.parseIntOrDefault(buyNumEdit!!.text.toString(), 1)
        }
        return buyNum
    }

    /**
     * Example: unitPrice 10 and num 3 give a total of 30; a balance of 25 then disables the button
     * and shows the insufficient-points label.
     */
    private fun updateBuyNum(num: Int) {
        buyNumEdit?.setText(num.toString())
        totalPrice = unitPrice * num
        sumText?.text = totalPrice.toString()
        if (balance >= totalPrice && balance != 0) {
            buyButton?.text = "立即购买"
            buyButton?.isEnabled = true
        } else {
            buyButton?.text = "积分不足"
            buyButton?.isEnabled = false
        }
    }

    private fun increaseBuyNum() {
        buyNum = parseBuyNum()
        // The remaining count is checked first and the per-purchase limit second; each toast names
        // the bound that was hit, and the count stays unchanged.
        if (buyNum >= remainNum) {
            ToastUtils.showToast(context, String.format("当前仅可购买%s个夺宝码", remainNum))
            return
        }
        if (buyNum >= limitNum) {
            ToastUtils.showToast(context, String.format("当前仅可购买%s个夺宝码", limitNum))
            return
        }
        buyNum++
        updateBuyNum(buyNum)
    }

    private fun decreaseBuyNum() {
        buyNum = parseBuyNum()
        // The buttons never take the count below 1.
        if (buyNum <= 1) {
            return
        }
        buyNum -= 1
        updateBuyNum(buyNum)
    }

    private fun submitBuy() {
        // A zero or unparsable count skips the callback, but the dialog still closes.
        val num = StringUtils.parseIntOrZero(buyNumEdit?.text)
        if (listener != null && num > 0) {
            listener.onConfirm(num)
        }
        dismiss()
    }

    /**
     * unitPrice and balance are assigned before the final updateBuyNum, so the button state is
     * computed from this item's price and balance.
     */
    fun bindData(treasureBuyBean: TreasureBuyBean) {

        // 填充剩余夺宝码
        remainNum = treasureBuyBean.remainNum
        // 加载商品图片
        ImageLoaderUtils.loadImage(mContext, treasureBuyBean.thumbnail, goodsImage)
        // 填充积分-夺宝码兑换比例
        priceDescText?.text = mContext.resources.getString(R.string.str_bamendou_treasure_code_ratio,
            treasureBuyBean.priceStr)
        // 填充(剩余夺宝码)
        remainingText?.text = mContext.resources.getString(R.string.str_treasure_code_remaining_number,
            treasureBuyBean.remainNum)

        val joinInfoStr = mContext.resources.getString(R.string.str_buy_treasure_info,
            treasureBuyBean.vipLevel,
            treasureBuyBean.limitNum - treasureBuyBean.buyNum,
            treasureBuyBean.limitNum)
        // The string resource contains HTML markup, which is rendered into styled text.
        joinInfoText?.text = Html.fromHtml(joinInfoStr)
        // 填充(剩余积分)
        userBalanceText?.text = mContext.resources.getString(R.string.str_bamendou_remaining_number,
            treasureBuyBean.bmdAmount)
        // 限购多少
        limitNum = treasureBuyBean.buyNum
        // 一个夺宝码多少积分
        unitPrice = treasureBuyBean.priceStr
        // Reapplies the count already in the field so the total and button reflect the new price
        // and balance.
        val num = StringUtils.parseIntOrZero(buyNumEdit?.text)
        // 用户总计多少积分
        balance = treasureBuyBean.bmdAmount
        updateBuyNum(num)
    }
}
