/*
 * Builds and shows a dropdown popup holding a three-column grid of choices under an anchor view,
 * with the current choice highlighted. Choosing a cell passes its index and item to the callback
 * and closes the popup, and tapping the background view also closes it. While the popup is open
 * the optional arrow icon points up. The dismiss listener turns it back down however the popup
 * closes.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameScreenAdapter;

import app.register.dialog.utils.ResourceUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless; each call builds a new popup (showPopup is static as its Kotlin callers call it).
 */
public final class GameScreenPopupHelper {
    @NotNull
    public static final GameScreenPopupHelper instance = new GameScreenPopupHelper();

    private GameScreenPopupHelper() {
    }

    public static <T> void showPopup(@Nullable Context context, @Nullable View anchorView, @Nullable AppCompatImageView ivClass, @Nullable List<T> data, int selectedPosition, @NotNull final Function2<? super Integer, ? super T, Unit> block) {
        // 加载弹出框的布局
        View contentView = View.inflate(context, R.layout.pop_game_screen, null);
        View viewBg = contentView.findViewById(R.id.view_bg);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(false);

        GameScreenAdapter<T> screenAdapter = new GameScreenAdapter<>(data);
        screenAdapter.setSelectedPosition(
                selectedPosition
        );
        recyclerView.setAdapter(screenAdapter);

        //创建一个弹出窗口。
        PopupWindow popupWindow = new PopupWindow(contentView, ResourceUtils.getScreenWidth(context) -
                AutoSizeUtils.dp2px(context, 72.0f), -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1761607680));
        popupWindow.setOutsideTouchable(true);  // 设置可允许在外点击消失的效果
        // Being focusable lets the popup take touches and the back key, so together with
        // outside-touchable an outside tap or back press closes it.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.showAsDropDown(anchorView, 0, 0);
        if (ivClass != null) {
            ivClass.setImageResource(R.drawable.task_date_top_arrow);
        }

        screenAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The callback gets the adapter's item at the tapped position. Dismissing afterwards
            // also fires the dismiss listener below, which resets the arrow.
            block.invoke(position, screenAdapter.getData().get(position));
            popupWindow.dismiss();
        });

        viewBg.setOnClickListener(it -> popupWindow.dismiss());

        popupWindow.setOnDismissListener(() -> {
            if (ivClass != null) {
                ivClass.setImageResource(R.drawable.task_date_bottom_arrow);
            }
        });

    }
}
