/*
 * Shows a full-width popup list of string options below an anchor view. Picking a row marks it
 * selected in the adapter, reports its index and text to the listener, then closes the popup. The
 * constructor must run findViews before initAdapter and bindListeners, since both use the views it
 * looks up, and bindListeners also needs the adapter that initAdapter creates.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ItemSelectAdapter;

import java.util.List;

public class ClassifyPopupWindow extends PopupWindow implements View.OnClickListener {
    public View emptyView;
    public ItemSelectAdapter adapter;
    public RecyclerView recyclerView;
    public ClassifySelectListener listener;
    public Context context;
    public List<String> datas;

    public ClassifyPopupWindow(Context context, ClassifySelectListener listener, List<String> datas) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.datas = datas;
        View view = View.inflate(context, R.layout.dialog_play_online_classify, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        findViews(view);
        initAdapter();
        bindListeners();
    }


    private void initAdapter() {
        adapter = new ItemSelectAdapter(datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        // Tapping the view_empty area outside the list closes the popup without reporting a
        // selection.
        emptyView.setOnClickListener(v -> {
            dismiss();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check skips the callback for a position beyond the adapter's data, but
            // the popup is still dismissed below either way.
            if (adapter.getData().size() > position) {
                this.adapter.setSelectedPosition(position);
                listener.onItemSelected(position, (String) adapter.getData().get(position));
            }
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    private void findViews(View view) {
        emptyView = view.findViewById(R.id.view_empty);
        recyclerView = view.findViewById(R.id.rv_item_select);
    }

    public void showAtAnchor(View anchor, int height) {
        // The height passed here replaces the WRAP_CONTENT set in the constructor, for this
        // showing and any later one.
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    public interface ClassifySelectListener {
        void onItemSelected(int selectPosition, String selectValue);
    }
}
