/*
 * Shows a list of strings as a full-width dropdown below an anchor view, in a vertical
 * RecyclerView fed by ItemSelectAdapter. Construction inflates the layout, looks up the list and
 * the empty area, builds the adapter, and only then attaches click handlers. setListener reaches
 * the adapter through a nullable field, so running it earlier would silently skip the row handler.
 * Tapping a row marks it selected on the adapter, reports its index and text to the optional
 * listener, and closes the popup. Tapping the empty area just closes it.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ItemSelectAdapter
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

class ItemSelectPopup(context: Context,private val items: List<String>,private val itemSelectListener: OnItemSelectListener?) : PopupWindow(context),
    View.OnClickListener {

    private var mContext: Context? = null

    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    private var itemSelectAdapter: ItemSelectAdapter? = null

    private var view_empty : View? =null

    init {
        mContext = context
        val contentView = android.view.LayoutInflater.from(mContext).inflate(R.layout.app_size_screen_dialog, null)
        setContentView(contentView)
        // Width fills the screen, and height wraps its content until showWithHeight replaces it.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        //获取控件
        initView(contentView)
        setupList()
        setListener()
    }

    private fun setupList() {
        // toMutableList builds a new list, so later changes to the adapter's data do not touch the
        // caller's items.
        itemSelectAdapter = ItemSelectAdapter(items.toMutableList<String?>())
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
        linearLayoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        this.recyclerView?.layoutManager = linearLayoutManager
        this.recyclerView?.adapter = itemSelectAdapter
    }

    /**
     * The height is set before showing so that this showing uses it instead of the WRAP_CONTENT
     * set at construction.
     */
    fun showWithHeight(anchor: View?, height: Int) {
        setHeight(height)
        super.showAsDropDown(anchor)
    }

    private fun initView(contentView: View) {
        view_empty = contentView.findViewById(R.id.view_empty)
        recyclerView = contentView.findViewById(R.id.rv_item_select)
    }

    private fun setListener() {
        view_empty?.setOnClickListener(this::onEmptyClick)
        itemSelectAdapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View) {
        if (itemSelectListener != null) {
            when (v.id) {
                else -> {}
            }
        }
        dismiss()
    }

    interface OnItemSelectListener {
        fun onItemSelected(position: Int , sizeData: String?)
    }

    private fun onEmptyClick(view: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position past the adapter's data is ignored. For example, with three items, position 3
        // is neither selected nor reported. The popup still closes either way.
        if (adapter.data.size > position) {
            itemSelectAdapter?.setSelectedPosition(position)
            itemSelectListener?.onItemSelected(position, adapter.data[position] as String?)

        }
        dismiss()
    }


    private fun applySelectionStyle(selected: Boolean, textView: TextView) {
        val context = BaseApplication.getBaseApplication()
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            textView.setBackgroundResource(R.drawable.shap_apk_size_selected)
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            textView.setBackgroundResource(R.drawable.shap_apk_size_unselected)
        }
    }
}
