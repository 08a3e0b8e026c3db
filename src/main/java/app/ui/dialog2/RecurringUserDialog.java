/*
 * Shows a dialog that fills the screen and lists a returning user's rewards in a three-column
 * grid. onCreate sets the binding's root view as the content, stretches the window, lets an
 * outside tap cancel the dialog, and then calls initRecyclerView, which wires the list and two
 * clickable views. The action button is throttled to one click per two seconds; it closes the
 * dialog and routes to the coupon package screen. The icon image only closes the dialog.
 */
package app.ui.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RouterHelper;
import app.register.dialog.BaseBindingDialog;

import com.torvenix.bamenshenqi.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.bamenshenqi.databinding.DialogRecurringUserBinding;
import com.torvenix.bamenshenqi.ui.adapter.RecurringUserAdapter;
import com.brimeria.hongguo.R;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 回馈老用户dialog
 */
public final class RecurringUserDialog extends BaseBindingDialog<DialogRecurringUserBinding> {
    @NotNull
    public final BmRecurringUserEntity user;
    @NotNull
    public final Context context;
    /**
     * Created in initRecyclerView, so it stays null until onCreate has run.
     */
    @Nullable
    public RecurringUserAdapter adapter;

    public RecurringUserDialog(
            @NotNull Context mContext,
            @NotNull BmRecurringUserEntity mRecurringUser
    ) {
        super(mContext);
        context = mContext;
        user = mRecurringUser;
    }

    @SuppressLint("CheckResult")
    private void initRecyclerView() {
        // The adapter receives the reward list up front; setNewInstance below supplies it again
        // only when the list is non-empty.
        adapter = new RecurringUserAdapter(user.getReward());
        // Span count 3 places three reward items in each row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // Each step re-reads getBinding and skips silently when the binding or the view is null,
        // so a missing view leaves that step undone without an error.
        DialogRecurringUserBinding binding = getBinding();
        if (binding != null) {
            RecyclerView userList = binding.userList;
            if (userList != null) {
                userList.setLayoutManager(manager);
            }
        }
        DialogRecurringUserBinding binding1 = getBinding();
        if (binding1 != null) {
            RecyclerView userList = binding1.userList;
            if (userList != null) {
                userList.setHasFixedSize(false);
            }
        }
        DialogRecurringUserBinding binding2 = getBinding();
        if (binding2 != null) {
            RecyclerView userList = binding2.userList;
            if (userList != null) {
                // Nested scrolling is off, so the grid does not join scrolling with a parent
                // scroll container.
                userList.setNestedScrollingEnabled(false);
            }
        }
        DialogRecurringUserBinding binding3 = getBinding();
        if (binding3 != null) {
            RecyclerView userList = binding3.userList;
            if (userList != null) {
                userList.setAdapter(adapter);
            }
        }
        // The null check comes before size(), so a missing reward list skips this step instead of
        // throwing.
        if (user.getReward() != null && user.getReward().size() > 0) {
            if (adapter != null) {
                adapter.setNewInstance(user.getReward());
            }
        }
        DialogRecurringUserBinding binding4 = getBinding();
        if (binding4 != null) {
            Button actionButton = binding4.actionButton;
            if (actionButton != null) {
                // throttleFirst passes the first click and drops further clicks for two seconds,
                // so a quick double tap cannot navigate twice; the @SuppressLint("CheckResult") on
                // the method covers this subscription, which is not kept.
                RxView.clicks(actionButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(it -> {
                    onRedeemClick(this, it);
                });
            }
        }
        DialogRecurringUserBinding binding5 = getBinding();
        if (binding5 != null) {
            ImageView iconImage = binding5.iconImage;
            if (iconImage != null) {
                iconImage.setOnClickListener(it -> {
                    onCloseClick(this, it);
                });
            }
        }
    }

    @Override
    @NotNull
    public Integer getLayoutId() {
        return R.layout.dialog_recurring_user;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogRecurringUserBinding binding = getBinding();
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                setContentView(root);
            }
        }
        Window w = this.getWindow();
        if (w != null) {
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            w.setLayout(-1, -1);
        }
        this.setCanceledOnTouchOutside(true);
        // Runs after setContentView, so the views it configures already belong to the dialog's
        // content.
        initRecyclerView();
    }

    private static void onCloseClick(RecurringUserDialog this$0, View it) {
        this$0.dismiss();
    }

    private static void onRedeemClick(RecurringUserDialog this$0, Object it) {
        // The dialog is dismissed first, and the route string is then handed to RouterHelper.
        this$0.dismiss();
        RouterHelper.Companion.navigate("/userCenter/CouponPackageActivity");
    }
}
