/*
 * Shows a second-level message list whose content depends on the type and targetId extras, which
 * both default to "1". For type "1" it titles the bar by targetId, adds a "全部已读" action and hosts
 * a TabMsgSubFragment. For type "2" it uses the title extra and hosts a SysMsgSubFragment. Any
 * other type adds no fragment and keeps the title "消息". Mark-all-read first asks for confirmation.
 * After a confirmation it sends a request through the presenter and then tells the hosted tab
 * fragment to mark its items read.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import com.bamenshenqi.basecommonlib.dialog.DialogClickListener;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.mvp.contract.MsgSubContract;
import com.torvenix.bamenshenqi.mvp.presenter.MsgSubListPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter.SysMsgSubFragment;
import com.torvenix.bamenshenqi.mvp.ui.fragment.messageCenter.TabMsgSubFragment;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

import java.util.Map;

/**
 * 二级消息列表Activity
 */
public class MsgSubListActivity extends BamenActivity implements MsgSubContract.View2 {

    /**
     * Chooses which fragment is hosted. It is also sent as "type" in the mark-all-read request.
     */
    private String type;
    /**
     * Selects the sub-category. It picks the type "1" title and is sent as "subType" in the
     * mark-all-read request.
     */
    private String targetId;
    /**
     * Read from the extras but used only for type "2", and only when it is non-empty.
     */
    private String title;
    private MsgSubContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_sub_list;
    }

    @Override
    public void initView() {
        // 默认参数：回复和评论列表
        type = "1";
        targetId = "1";

        MsgSubListActivity context = this;

        // A missing type or targetId extra keeps the default above.
        if (getIntent() != null) {
            String extraType = getIntent().getStringExtra("type");
            String extraTargetId = getIntent().getStringExtra("targetId");
            type = extraType != null ? extraType : type;
            targetId = extraTargetId != null ? extraTargetId : targetId;
            title = getIntent().getStringExtra("title");
        }

        // Created before any click listener is attached, so onMarkAllReadConfirmed can rely on it
        // being set.
        presenter = new MsgSubListPresenter(context, this);

        BamenActionBar bamenActionBar = findViewById(R.id.ab_title);
        bamenActionBar.setBackBtnResource(R.drawable.icon_back_black);
        bamenActionBar.setMiddleTitle("消息", com.torvenix.welfare.R.color.black_000000);
        bamenActionBar.getBackBtn().setOnClickListener(this::onBackClick);

        // 根据传入参数的规则选择不同的UI
        if (findViewById(R.id.fragment_container) != null) {
            // Example: type "1" with targetId "2" shows "赞". A targetId other than "1" or "2"
            // keeps "消息" but still gets the mark-all-read action and a TabMsgSubFragment.
            if ("1".equals(type)) {
                if ("1".equals(targetId)) {
                    bamenActionBar.setMiddleTitle("评论/回复", com.torvenix.welfare.R.color.black_000000);
                } else if ("2".equals(targetId)) {
                    bamenActionBar.setMiddleTitle("赞", com.torvenix.welfare.R.color.black_000000);
                }
                bamenActionBar.setRightTitle("全部已读", com.torvenix.welfare.R.color.black_000000);
                bamenActionBar.getRightTitle().setOnClickListener(view -> showMarkAllReadDialog(bamenActionBar, view));

                TabMsgSubFragment tabMsgSubFragment = TabMsgSubFragment.newInstance(type, targetId);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabMsgSubFragment).commit();
            } else if ("2".equals(type)) {
                if (!TextUtils.isEmpty(title)) {
                    bamenActionBar.setMiddleTitle(title, com.torvenix.welfare.R.color.black_000000);
                }

                SysMsgSubFragment sysMsgSubFragment = SysMsgSubFragment.newInstance(type, targetId);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, sysMsgSubFragment).commit();
            }
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showMarkAllReadDialog(BamenActionBar bamenActionBar, View view) {
        // Quotes the title currently shown, for example "评论/回复", so the prompt names the list
        // being cleared.
        String message = "您确定要将当前页面“" + bamenActionBar.getMiddleTitle().getText().toString() + "”内所有未读消息标为已读？";
        ConfirmDialog.create(this, message, this::onMarkAllReadConfirmed).show();
    }

    private void onMarkAllReadConfirmed(DialogClickListener listener, int which) {
        // Only a which value of 3 triggers marking. Any other value returned by the dialog does
        // nothing.
        if (which == 3) {
            Map<String, Object> params = CommonParams.getPublicParams(this);
            // An empty type or targetId, which can come from the extras, is left out of the
            // request instead of being sent as an empty value.
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            if (!TextUtils.isEmpty(targetId)) {
                params.put("subType", targetId);
            }
            presenter.markAllRead(params);

            // The hosted fragment is updated right after the request is handed to the presenter. A
            // SysMsgSubFragment is not updated here.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment instanceof TabMsgSubFragment) {
                ((TabMsgSubFragment) currentFragment).markAllRead();
            }
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        // 预留消息回调
    }
}
