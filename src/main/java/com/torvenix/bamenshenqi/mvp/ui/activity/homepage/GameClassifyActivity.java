/*
 * Shows a category page for the page code and title passed in the launching intent. The presenter
 * fetches classify data for that code and calls back showCategories, which adds one
 * GameClassifyFragment per child entry of the first template into the container. A LoadSir service
 * registered on the scroll view swaps between loading, error, timeout, empty and content states,
 * and its reload path re-runs the same request. When the wish switch is on, the action bar gets a
 * right-hand title; tapping it offers users without a bound phone number a way to open
 * BindTelActivity.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import com.bamenshenqi.basecommonlib.dialog.DialogClickListener;
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.bamenshenqi.basecommonlib.utils.EmptyUtils;
import com.bamenshenqi.basecommonlib.utils.SwitchUtils;
import com.bamenshenqi.basecommonlib.utils.UserCache;
import com.torvenix.bamenshenqi.data.model.home.BmIndicatorChildEntity;
import com.torvenix.bamenshenqi.data.model.home.BmIndicatorEntity;
import com.torvenix.bamenshenqi.data.model.home.BmIndicatorTemplates;
import com.torvenix.bamenshenqi.mvp.contract.GameClassifyContract;
import com.torvenix.bamenshenqi.mvp.presenter.GameClassifyPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.bamenshenqi.mvp.ui.fragment.home.GameClassifyFragment;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.brimeria.hongguo.R;

import java.util.List;

public class GameClassifyActivity extends BamenActivity implements GameClassifyContract.View2 {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.ll_game_classify_container)
    LinearLayout container;
    @BindView(R.id.nested_view)
    NestedScrollView nestedScrollView;
    /**
     * Read once from the intent in initViews and sent unchanged on every load and reload; a
     * missing extra leaves it null.
     */
    private String pageCode;
    private String title;
    private GameClassifyContract.Presenter presenter;
    private LoadService loadService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_classify;
    }

    @Override
    public void initViews() {
        pageCode = getIntent().getStringExtra("pageCode");
        title = getIntent().getStringExtra("title");
        // Order matters: the title must be read before the action bar uses it, the presenter must
        // exist before loadData, and loadService must be registered first because showCategories
        // returns early while it is null.
        initActionBar();
        presenter = new GameClassifyPresenter(this);
        initLoadService();
        loadData();
    }

    private void initLoadService() {
        // Wraps the scroll view so its content can be swapped for status pages; a click on a
        // status page calls onReload with the clicked view.
        loadService = LoadSir.getDefault().register(nestedScrollView, this::onReload);
    }

    private void onReload(View v) {
        // The loading page replaces the error or timeout page while the same page code is
        // requested again.
        loadService.showCallback(LoadingCallback.class);
        loadData();
    }

    private void loadData() {
        presenter.getClassifyData(pageCode);
    }

    /**
     * actionBar初始化
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(title, R.color.bm_color_black_000000);
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.getBackBtn().setOnClickListener(this::onBackClick);
        // With the switch closed there is no right title and no click listener at all.
        if (SwitchUtils.isOpen("wish_switch")) {
            actionBar.setRightTitle(getString(R.string.vow), R.color.fafafa);
            actionBar.getRightTitle().setOnClickListener(this::onWishClick);
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onWishClick(View view) {
        // 未绑定手机号时提示先绑定
        if (TextUtils.isEmpty(UserCache.getCurrent().tel)) {
            // With a bound number the click does nothing; otherwise the dialog passes its clicks
            // to onBindDialogClick.
            ConfirmDialog.create(this,
                            getString(R.string.vow_binding),
                            getString(R.string.collect_cancel),
                            getString(R.string.cloudtelhint_ok),
                            this::onBindDialogClick)
                    .show();
        }
    }

    private void onBindDialogClick(DialogClickListener dialogClickListener, int i) {
        // Only code 3 opens BindTelActivity; any other code does nothing here.
        if (i == 3) {
            startActivity(new Intent(this, BindTelActivity.class));
        }
    }

    @Override
    public void showCategories(BmIndicatorEntity data) {
        // Guards against a callback arriving before initLoadService has run.
        if (loadService == null) {
            return;
        }
        if (data == null || EmptyUtils.isEmpty(data.getTemplates())) {
            // A null or template-less result shows the error page when a network is available and
            // the timeout page when it is not.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(ErrorCallback.class);
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        } else {
            List<BmIndicatorTemplates> templates = data.getTemplates();
            // Only the first template is used; get(0) cannot go out of range because an empty
            // template list was handled above.
            if (EmptyUtils.isNotEmpty(templates.get(0).getData())) {
                loadService.showSuccess();
                List<BmIndicatorChildEntity> children = data.getTemplates().get(0).getData();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // Each child gets its own fragment in list order, so three children give three
                // fragments stacked in the LinearLayout, all added in one transaction.
                for (int i = 0; i < children.size(); i++) {
                    transaction.add(R.id.ll_game_classify_container, GameClassifyFragment.newInstance(children.get(i)));
                }

                // Lets the commit go through even if the result arrives after the activity state
                // was saved, at the cost that this change may not survive a restore.
                transaction.commitAllowingStateLoss();
            } else {
                // A first template with no children shows the empty page with its own text and
                // image instead of content.
                com.torvenix.basecommonres.utils.LoadSirUtils.showEmpty(loadService, "暂无分类", com.torvenix.welfare.R.drawable.default_page_app_list_empty);
            }
        }

    }


}
