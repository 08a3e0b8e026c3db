/*
 * Shows one trade listing's details and lets the seller cancel the listing or change its price.
 * initData registers a load-state wrapper, reads the launch extras, and then does one of two
 * things: it loads the details directly, or it first asks the presenter for the trade status,
 * whose answer comes back through onTradeInfoLoaded. The status string picks both the presenter
 * request in loadTransactionDetails and the sections that showTransactionDetails reveals. Two
 * bottom popups share one PopupWindow field: a cancel-reason list backed by the adapter from
 * showReportReasons, and a price editor whose text watcher keeps editedPrice and priceCents for
 * submission. showTransactionClosed and onPriceUpdated each post an EditPriceBus event on the
 * default EventBus.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.ReportShareBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.presenter.TransactionDetailsPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DrawableUtils;
import com.melvoto.utils.MoneyUtils;
import com.bamenshenqi.basecommonlib.adapter.commadapter.CommonAdapter;
import com.bamenshenqi.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.bamenshenqi.basecommonlib.adapter.commadapter.ViewHolder;
import com.bamenshenqi.basecommonlib.entity.TradingCommodityInfo;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import com.bamenshenqi.basecommonlib.utils.ConfigCache;
import com.bamenshenqi.basecommonlib.utils.NumberUtils;
import com.bamenshenqi.basecommonlib.utils.StatisticsUtils;
import app.common.ToastUtils;
import com.bamenshenqi.basecommonlib.widget.BmRoundCardImageView;
import com.bamenshenqi.basecommonlib.widget.assninegridview.AssNineGridView;
import com.bamenshenqi.basecommonlib.widget.assninegridview.AssNineGridViewClickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.TipsDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易详情
 */
public class TransactionDetailsActivity extends AtBaseActivity implements TransactionDetailsContract.View2 {

    /**
     * True unless the launch intent sets transactionIn to false; false makes initData fetch the
     * trade status by id before any details are requested.
     */
    private boolean isTransactionIn = true;
    @BindView(R.id.action_bar)
    BamenActionBar actionBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.details_time)
    TextView detailsTime;
    @BindView(R.id.tv_shelf_time)
    TextView tvShelfTime;
    @BindView(R.id.tv_creation_time)
    TextView tvCreationTime;
    @BindView(R.id.successful_sale)
    LinearLayout successfulSale;
    @BindView(R.id.tv_selling_time)
    TextView tvSellingTime;
    @BindView(R.id.purchase_order_no)
    TextView purchaseOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_amount_account)
    TextView tvAmountAccount;
    @BindView(R.id.tv_information_state)
    TextView tvInformationState;
    @BindView(R.id.iv_game_icon)
    BmRoundCardImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_download)
    TextView tvGameDownload;
    @BindView(R.id.tv_trumpet_name)
    TextView tvTrumpetName;
    @BindView(R.id.tv_district_service)
    TextView tvDistrictService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.linear_level_cipher)
    LinearLayout linearLevelCipher;
    @BindView(R.id.tv_two_level_cipher)
    TextView tvTwoLevelCipher;
    @BindView(R.id.transaction_closed)
    LinearLayout transactionClosed;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.nine_grid_view)
    AssNineGridView nineGridView;
    @BindView(R.id.tv_recovery_amount)
    TextView tvRecoveryAmount;
    @BindView(R.id.view_recovery_amount)
    View viewRecoveryAmount;
    @BindView(R.id.edit_price)
    ImageView editPrice;
    @BindView(R.id.purchase_success)
    LinearLayout purchaseSuccess;
    @BindView(R.id.purchase_amount)
    TextView purchaseAmount;
    @BindView(R.id.purchase_time)
    TextView purchaseTime;
    @BindView(R.id.btn_audit_status)
    Button btnAuditStatus;
    @BindView(R.id.linear_btn_status)
    LinearLayout linearBtnStatus;
    @BindView(R.id.linear_details)
    LinearLayout linearDetails;
    @BindView(R.id.linear_in_sale)
    LinearLayout linearInSale;

    /**
     * Created in readIntentAndBindViews with loadService, so it can only be built after initData
     * has registered the load service.
     */
    private TransactionDetailsPresenter presenter;
    /**
     * Wraps scrollView; the loading, error and success states are switched on it here, and it is
     * also handed to the presenter.
     */
    public LoadService loadService;
    /**
     * Listing state code "1" to "6", taken from the intent or from onTradeInfoLoaded. It chooses
     * the detail request, the visible sections and which cancel call is sent; any other value
     * shows the error state.
     */
    private String status;
    /**
     * Only matters for status "3": when non-empty, the page shows the closed view with the user's
     * cancel reason instead of the audit state, and the cancel action is not offered.
     */
    private String inAudit;
    private String transactionId;
    /**
     * Lookup key for statuses "1" and "4"; every other status looks up by transactionId.
     */
    private String orderNo;
    /**
     * After details render, it is compared with "paySuccess" and "applySuccess" to choose a tips
     * dialog; any other value shows none.
     */
    private String paySuccess;
    /**
     * Last details shown. The price popup reads its service-charge proportion from here, so it is
     * null until the first non-null result arrives.
     */
    private TransactionDetailsBean transactionDetails;
    /**
     * Raw digits typed in the price popup, later shown as the new price by onPriceUpdated; blanked
     * when the field is cleared.
     */
    private String editedPrice;
    /**
     * Typed whole amount times 100, sent as price. For input 25 it is 2500; submit accepts only
     * 600 to 1000000.
     */
    private long priceCents;
    /**
     * Fraction taken as service charge, e.g. proportion "5" gives 0.05; at 0 the popup shows the
     * whole typed amount as the take-home sum.
     */
    private double serviceChargeRate;
    private Button submitButton;


    @Override
    public int getLayoutId() {
        return R.layout.transaction_details_activity;
    }

    /**
     * Copies the extras into fields, sets up the action bar, creates the presenter and wires two
     * click streams. throttleFirst drops repeat taps within one second, so a double tap opens only
     * one popup.
     */
    @SuppressLint("CheckResult")
    public void readIntentAndBindViews() {
        isTransactionIn = getIntent().getBooleanExtra("transactionIn", true);
        transactionId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        orderNo = getIntent().getStringExtra("orderNo");
        paySuccess = getIntent().getStringExtra("paySuccess");
        inAudit = getIntent().getStringExtra("inAudit");
        actionBar.setMiddleTitle(getResources().getString(R.string.transaction_details), R.color.black_000000);
        actionBar.setBackBtnResource(R.drawable.icon_back);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // loadService is already registered by initData at this point, which is why initData calls
        // this method after registering.
        presenter = new TransactionDetailsPresenter(TransactionDetailsActivity.this, this, loadService);
        RxView.clicks(editPrice).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Needs transactionDetails to be set; the pencil is made visible only in the on-sale
            // branch of showTransactionDetails, after the details have been stored.
            showEditPricePopup(scrollView,transactionDetails.getServiceChargeProportion());
        });
        // The right title only gets text for status "2" and for status "3" without inAudit; in
        // those cases loadTransactionDetails also fetches the cancel reasons this popup lists.
        RxView.clicks(actionBar.getRightTitle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showCancelReasonPopup(scrollView));
    }


    /**
     * Registration comes first so the presenter built in readIntentAndBindViews receives a
     * non-null loadService, and a tap on the error view reruns loadTransactionDetails.
     */
    @Override
    public void initData() {
        loadService = LoadSir.getDefault().register(scrollView, (Callback.OnReloadListener) this::onReload);
        readIntentAndBindViews();
        // With transactionIn false and an empty id, nothing is requested at all.
        if (isTransactionIn) {
            loadTransactionDetails();
        } else {
            if (!TextUtils.isEmpty(transactionId)) {
                Map<String, Object> map = CommonParams.getPublicParams(this);
                map.put("id", transactionId);
                // The answer arrives in onTradeInfoLoaded, which fills status and orderNo and then
                // loads the details.
                presenter.getTradeStatus(map);
            }
        }
    }

    private void onReload(View v) {
        loadTransactionDetails();
    }

    /**
     * 加载交易详情
     */
    public void loadTransactionDetails() {
        // Loading is shown before the key check, so with both transactionId and orderNo empty the
        // method returns with the loading view still showing.
        loadService.showCallback(LoadingCallback.class);
        if (TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(orderNo)) {
            return;
        }
        Map<String, Object> map = CommonParams.getPublicParams(this);
        // Statuses "1" and "4" are looked up by order number and the rest by listing id; "3" and
        // "6" share the same commodity request.
        if (TextUtils.equals("1", status)) {
            map.put("orderNo", orderNo);
            presenter.getPurchaseDetails(map);
        } else if (TextUtils.equals("2", status)) {
            // getCancelReasons leads to showReportReasons, which builds reportAdapter before the
            // user can open the cancel popup.
            actionBar.setRightTitle(getResources().getString(R.string.cancel_transaction), R.color.black_000000);
            presenter.getCancelReasons();
            map.put("id", transactionId);
            presenter.getOnSaleDetails(map);
        } else if (TextUtils.equals("3", status)) {
            if (TextUtils.isEmpty(inAudit)) {
                actionBar.setRightTitle(getResources().getString(R.string.cancel_transaction), R.color.black_000000);
                presenter.getCancelReasons();
            }
            map.put("id", transactionId);
            presenter.getCommodityDetails(map);
        } else if (TextUtils.equals("4", status)) {
            map.put("orderNo", orderNo);
            presenter.getSoldDetails(map);
        } else if (TextUtils.equals("5", status)) {
            map.put("id", transactionId);
            presenter.getOffShelfDetails(map);
        } else if (TextUtils.equals("6", status)) {
            map.put("id", transactionId);
            presenter.getCommodityDetails(map);
        }else {
            // An unknown or missing status swaps the loading view for the error view, whose reload
            // calls back into this method.
            loadService.showCallback(ErrorCallback.class);
        }

    }


    /**
     * Switches the load view to success, fills the header by status, and then fills the game and
     * listing fields shared by all statuses. A null result still clears the loading view but
     * leaves every field unset.
     */
    @SuppressLint("SetTextI18n")
    @Override
    @SuppressWarnings("deprecation")
    public void showTransactionDetails(TransactionDetailsBean details) {
        loadService.showSuccess();
        if (details ==null){
            return;
        }
        // Kept for the price popup, which reads the service-charge proportion from it.
        transactionDetails = details;
        if (TextUtils.equals("1", status)) {//已购
            purchaseSuccess.setVisibility(View.VISIBLE);
            detailsTime.setText(getString(R.string.upper_shelf));
            purchaseTime.setText(details.getCreateTime());
            tvShelfTime.setText(details.getShelvesTime());
            purchaseOrderNo.setText(details.getOrderNo());
            purchaseAmount.setText(MoneyUtils.formatAmount(details.getAmount()));
            tvInformationState.setText(R.string.information_audited);
            tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_00b6ec), 8));
            // The format string receives the sub-account's age in days and its formatted total
            // recharge, and is passed through Html.fromHtml so any markup in the resource takes
            // effect.
            tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_00b6ed), String.valueOf(details.getChildUserCreateDays()), MoneyUtils.formatAmount(details.getTotalRecharge()))));
        } else if (TextUtils.equals("2", status)) {//在售
            editPrice.setVisibility(View.VISIBLE);
            viewRecoveryAmount.setVisibility(View.VISIBLE);
            tvRecoveryAmount.setVisibility(View.VISIBLE);
            tvRecoveryAmount.setText(Html.fromHtml(String.format(getString(R.string.recovery_amount), MoneyUtils.formatAmount(details.getStandardRecycleAmount()))));//标准回收
            detailsTime.setText(getString(R.string.at_submit));
            tvShelfTime.setText(details.getCreateTime());
            tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_00b6ed), String.valueOf(details.getChildUserCreateDays()), MoneyUtils.formatAmount(details.getTotalRecharge()))));

            // On-sale listings are always rendered as audit state 2. That state hides the audit
            // button and shows the in-sale row.
            setAuditStatus(2, getString(R.string.information_audited), "");

        } else if (TextUtils.equals("3", status)) {//审核
            // Without inAudit, the server's audit state drives the styling; with it, the page
            // shows the cancel time and reason instead of the listing details.
            if (TextUtils.isEmpty(inAudit)) {
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(details.getCreateTime());
                setAuditStatus(details.getAuditStatus(), details.getAuditStatusName(), details.getAuditReason());
            } else {
                detailsTime.setText(getString(R.string.at_close));
                linearDetails.setVisibility(View.GONE);
                transactionClosed.setVisibility(View.VISIBLE);
                tvShelfTime.setText(details.getUserCancelCreateTime());
                tvReason.setText("原因：" + details.getUserCancelReason());
            }
        } else if (TextUtils.equals("4", status)) {//已售
            detailsTime.setText(getString(R.string.upper_shelf));
            tvShelfTime.setText(details.getShelvesTime());
            tvInformationState.setText(R.string.information_audited);
            tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_00b6ec), 8));
            successfulSale.setVisibility(View.VISIBLE);
            tvSellingTime.setText(details.getCreateTime());
            tvOrderNo.setText(details.getOrderNo());
            // A zero or negative charge shows the no-fee label; otherwise the formatted fee is
            // placed in the label before the credited amount.
            if (details.getServiceCharge() <= 0) {
                tvServiceCharge.setText("(无手续费)：");
            } else {

                tvServiceCharge.setText("(手续费" + MoneyUtils.formatAmount(details.getServiceCharge()) + ")：");
            }
            tvAmountAccount.setText(MoneyUtils.formatAmount(details.getRealAmount()));
            tvCreationTime.setText(Html.fromHtml(String.format(this.getString(R.string.details_color_00b6ed), String.valueOf(details.getChildUserCreateDays()), MoneyUtils.formatAmount(details.getTotalRecharge()))));
        } else if (TextUtils.equals("5", status)) {//已下架
            detailsTime.setText(getString(R.string.at_submit));
            tvShelfTime.setText(details.getPullOffShelvesTime());
            transactionClosed.setVisibility(View.VISIBLE);
            linearDetails.setVisibility(View.GONE);
            // A null reason is replaced with an empty string, because string concatenation would
            // otherwise print the word null.
            tvReason.setText("原因：" + (details.getPullOffShelvesReason() == null ? "" : details.getPullOffShelvesReason()));
        } else if (TextUtils.equals("6", status)) {//已取消
            detailsTime.setText(getString(R.string.at_close));
            linearDetails.setVisibility(View.GONE);
            transactionClosed.setVisibility(View.VISIBLE);
            tvShelfTime.setText(details.getUserCancelCreateTime());
            tvReason.setText("原因：" + (details.getUserCancelReason() == null ? "" : details.getUserCancelReason()));
        }

        // From here on, every status fills the game card, price, optional text sections and image
        // grid.
        ivGameIcon.setIconImage(details.getIcon());
        ivGameIcon.setTagImage(details.getAppCornerMarks());
        tvGameName.setText(details.getGameName());
        int downLoad = details.getDownloadCount();
        // Counts from 10000 up are shown in units of ten thousand using integer division, so 25000
        // becomes 2万; 9999 stays as the plain number.
        if (downLoad >= 10000) {
            tvGameDownload.setText(downLoad / 10000 + "万人在玩" + " | " + details.getSizeName());

        } else {
            tvGameDownload.setText(downLoad + "人在玩" + " | " + details.getSizeName());

        }
        tvTrumpetName.setText(details.getChildName());

        // The server text is parsed as HTML, so any markup in it is rendered rather than shown
        // literally.
        tvDistrictService.setText(Html.fromHtml(details.getGameServiceInfo()));
        tvPrice.setText(MoneyUtils.formatAmount(details.getPrice()));


        // Each optional section is made visible only when its text is non-empty; nothing here
        // hides it again on a later render.
        if (!TextUtils.isEmpty(details.getTradeTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(details.getTradeTitle());
        }
        if (!TextUtils.isEmpty(details.getProductDesc())) {
            tvIntroduction.setVisibility(View.VISIBLE);

            tvIntroduction.setText(details.getProductDesc());
        }
        if (!TextUtils.isEmpty(details.getGameInfo())) {
            linearLevelCipher.setVisibility(View.VISIBLE);
            tvTwoLevelCipher.setText(details.getGameInfo());
        }
        nineGridView.setAdapter(new AssNineGridViewClickAdapter(this, details.getPatterns()));
        // Runs after every non-null render, so a reload shows the dialog again while the extra is
        // unchanged.
        if (TextUtils.equals("paySuccess", paySuccess)) {
            TipsDialog.create(this).show();
        } else if (TextUtils.equals("applySuccess", paySuccess)) {
            TipsDialog.create(this).cancelable(false).title("温馨提示").content(getString(R.string.edit_tips))
                    .confirmText("好的").show();
        }

    }

    /**
     * 设置审核状态
     */
    public void setAuditStatus(int auditStatus, String auditStatusName, String auditReason) {
        // The label text comes straight from the caller; the colors and button image are chosen by
        // the numeric state below.
        tvInformationState.setText(auditStatusName);
        // The bottom button bar is shown for every audit state, including the default case, which
        // only hides the button itself.
        linearBtnStatus.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The scroll view gets a dp49 bottom margin so its last rows are not covered by the bar;
        // showTransactionClosed sets the margin back to zero.
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp49));
        scrollView.setLayoutParams(layoutParams);
        switch (auditStatus) {
            case 0:// 待审核
                tvInformationState.setTextColor(getResources().getColor(R.color.color_AB47BC));
                tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_AB47BC), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.awaiting_audit));
                tvCreationTime.setText("请耐心等待审核");
                break;
            case 1:// 审核中
                tvInformationState.setTextColor(getResources().getColor(R.color.color_FF9800));
                tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_FF9800), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.official_audit));
                tvCreationTime.setText("审核中，请耐心等待");
                break;
            case 2:// 审核通过
                tvInformationState.setTextColor(getResources().getColor(R.color.color_22A658));
                tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_22A658), 8));
                btnAuditStatus.setVisibility(View.GONE);
                linearInSale.setVisibility(View.VISIBLE);
                break;
            case 3:// 审核失败
                // Only this case sets shouldSell, so only a failed audit makes the button open the
                // re-edit screen.
                shouldSell = true;
                tvInformationState.setTextColor(getResources().getColor(R.color.color_E63946));
                tvInformationState.setBackground(DrawableUtils.createRoundDrawable(this, getResources().getColor(R.color.color_E63946), 8));
                tvCreationTime.setText(auditReason);
                tvCreationTime.setTextColor(getResources().getColor(R.color.color_E63946));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.re_edit));
                break;
            // Any unlisted state hides the button but keeps the bar and the bottom margin.
            default:
                btnAuditStatus.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Reply to the trade-status request from initData. It overwrites status and orderNo, then runs
     * the normal detail load, which still returns early when both transactionId and orderNo are
     * empty.
     */
    @Override
    public void onTradeInfoLoaded(TradingCommodityInfo info) {
        status = info.getStatus();
        orderNo = info.getOrderNo();
        loadTransactionDetails();

    }
    /**
     * Set only by showReportReasons. It stays null if no reasons arrive, and then the cancel popup
     * has nothing to select.
     */
    private CommonAdapter<ReportShareBean> reportAdapter;
    @Override
    public void showReportReasons(List<ReportShareBean> reports) {
        // A null or empty list leaves any earlier adapter in place.
        if (reports != null && reports.size() > 0) {
            reportAdapter = new CommonAdapter<ReportShareBean>(this, R.layout.cancel_transaction_item, reports) {
                @Override
                protected void convert(ViewHolder viewHolder, ReportShareBean item, int layoutPosition) {
                    viewHolder.setText(R.id.tv_reason, item.getReport());
                    CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_report);
                    checkBox.setChecked(item.isFlag());
                }
            };
            reportAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Single choice: every flag is cleared and the tapped one set. Its text is
                    // stored as cancelReason before the whole list is redrawn.
                    for (ReportShareBean bean : reportAdapter.getDatas()) {
                        bean.setFlag(false);
                    }
                    reportAdapter.getDatas().get(position).setFlag(true);
                    cancelReason = reportAdapter.getDatas().get(position).getReport();
                    reportAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });



        }
    }

    /**
     * Turns the page into its closed form: it hides price editing, the cancel action, the details
     * and the bottom bar, shows cancelReason as the reason, and removes the bottom margin added by
     * setAuditStatus.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showTransactionClosed() {
        transactionClosed.setVisibility(View.VISIBLE);
        editPrice.setVisibility(View.GONE);
        actionBar.getRightTitle().setVisibility(View.GONE);
        linearDetails.setVisibility(View.GONE);
        linearBtnStatus.setVisibility(View.GONE);
        tvReason.setText("原因：" + cancelReason);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        EventBus.getDefault().post(new EditPriceBus());
    }

    /**
     * Shows editedPrice exactly as typed, without MoneyUtils formatting, so the shown value is
     * whatever the popup last held when this callback runs.
     */
    @Override
    public void onPriceUpdated() {
        tvPrice.setText(editedPrice);
        EventBus.getDefault().post(new EditPriceBus());
        ToastUtils.show(this, "修改成功");
    }

    /**
     * Set in case 3 of setAuditStatus and not cleared anywhere here.
     */
    private boolean shouldSell;//判断是否是审核失败状态
    /**
     * Taps do nothing unless shouldSell is set; then the listing id is passed as shopId to
     * IWantSellActivity.
     */
    @OnClick(R.id.btn_audit_status)
    public void onViewClicked() {
        if (shouldSell) {
            startActivity(new Intent(TransactionDetailsActivity.this, IWantSellActivity.class).putExtra("shopId", transactionId));
        }

    }

    /**
     * Chosen cancel reason, sent as reason and also shown by showTransactionClosed. It is set by a
     * list tap or preset to the first item when the popup opens.
     */
    private String cancelReason;
    public TextView tvComplete;
    public RecyclerView reasonRecyclerView;
    /**
     * Shared by both popups. Opening one replaces the reference, so later dismiss calls act on
     * whichever popup was opened last.
     */
    private PopupWindow popupWindow;

    /**
     * 取消交易原因对话框
     */
    private void showCancelReasonPopup(View view) {
        // Each call inflates a new view and PopupWindow; commonPopupWindow then replaces the
        // measured size.
        View menuView = LayoutInflater.from(view.getContext()).inflate(R.layout.cancel_transaction_pop, null, true);
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = menuView.getMeasuredWidth();
        int height = menuView.getMeasuredHeight();
        popupWindow = new PopupWindow(menuView, width, height, false);
        tvComplete = menuView.findViewById(R.id.tv_complete);
        reasonRecyclerView = menuView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonRecyclerView.setLayoutManager(layoutManager);
        // Every opening resets the choice to the first reason, so a reason picked during an
        // earlier opening is not kept.
        if (reportAdapter != null && reportAdapter.getDatas().size() > 0) {
            for (ReportShareBean bean : reportAdapter.getDatas()) {
                bean.setFlag(false);
            }
            reportAdapter.getDatas().get(0).setFlag(true);
            cancelReason = reportAdapter.getDatas().get(0).getReport();
        }
        reasonRecyclerView.setAdapter(reportAdapter);
        // Requires a chosen reason, then closes the popup and sends a cancel request built from
        // fixed fields rather than CommonParams. Status "2" cancels an on-sale listing, "3"
        // cancels an audit, and any other status sends nothing.
        tvComplete.setOnClickListener(v -> {
            if (TextUtils.isEmpty(cancelReason)) {
                ToastUtils.show(TransactionDetailsActivity.this, "请选择取消原因");

                return;
            }
            popupWindow.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("platformId", 4);
            map.put("productId", 15);
            map.put("statisticsNo", StatisticsUtils.getStatisticsNo(TransactionDetailsActivity.this));
            map.put("terminal", "android");
            map.put("reason", cancelReason);
            if (TextUtils.equals("2", status)) {
                map.put("id", transactionId);
                presenter.cancelOnSale(map);
            } else if (TextUtils.equals("3", status)) {
                map.put("id", transactionId);
                presenter.cancelAudit(map);
            }
        });
        commonPopupWindow(view);

    }


    /**
     * 公共底部弹框
     */
    public void commonPopupWindow(View view) {
        // Replaces the measured size with full width and content height, then anchors the popup at
        // the bottom of the window holding view.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it; focusable lets the price field receive keyboard input.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public TextView tvEdit;
    public EditText etPrice;
    public TextView popupPrice;
    private Button editInputButton;
    public TextView popupServiceCharge;
    /**
     * 编辑商品弹框
     */
    @SuppressLint("CheckResult")
    private void showEditPricePopup(View view,String serviceChargeProportion) {
        // Builds the price editor in this order: it sets the service-charge label and rate, shows
        // the popup, then attaches a text watcher and two button listeners.
        View menuView = LayoutInflater.from(view.getContext()).inflate(R.layout.editing_price_pop, null, true);
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = menuView.getMeasuredWidth();
        int height = menuView.getMeasuredHeight();
        popupWindow = new PopupWindow(menuView, width, height, false);
        tvEdit = menuView.findViewById(R.id.tv_edit);
        etPrice = menuView.findViewById(R.id.et_price);
        popupPrice = menuView.findViewById(R.id.tv_price);
        editInputButton = menuView.findViewById(R.id.btn_edit_input);
        popupServiceCharge = menuView.findViewById(R.id.tv_service_charge);
        submitButton = menuView.findViewById(R.id.btn_submit);
        // Has to run before the watcher subscribes, because the watcher reads the
        // serviceChargeRate set here.
        updateServiceChargeText(serviceChargeProportion,popupServiceCharge);//更新手续费
        commonPopupWindow(view);
        // textChanges also emits the current empty text on subscription, which takes the empty
        // branch and zeroes priceCents.
        RxTextView.textChanges(etPrice)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence -> {
                    String s = sequence.toString();
                    // Text that does not parse becomes 0 here; the take-home figure shown is
                    // derived from this whole number.
                    int housekeepAmount = NumberUtils.parseInt(sequence.toString(), 0);
                    if (!TextUtils.isEmpty(s)){
                        if (serviceChargeRate == 0){
                            popupPrice.setText(String.valueOf(housekeepAmount));
                            editedPrice = s;
                            // priceCents follows the typed text in every non-empty branch,
                            // whatever fee is displayed.
                            priceCents = Long.parseLong(editedPrice) * 100;
                        }else{

                            // The fee is truncated to an int. With rate 0.05 and input 199 it is
                            // (int) 9.95 = 9, so the take-home shown is 190, unless 9 is below the
                            // configured minimum charge; in that case the minimum is subtracted
                            // instead.
                            int amount = (int) (housekeepAmount*serviceChargeRate);
                            if(amount < ConfigCache.getConfig().minServiceCharge){
                                popupPrice.setText(String.valueOf(housekeepAmount - ConfigCache.getConfig().minServiceCharge));//到手金额
                                editedPrice = s;
                                priceCents = Long.parseLong(editedPrice) * 100;
                            }else {
                                popupPrice.setText(String.valueOf(housekeepAmount-amount));//到手金额
                                editedPrice = s;
                                priceCents = Long.parseLong(editedPrice) * 100;
                            }
                        }
                    }else {
                        // Clearing the field blanks the displayed amount and the price that
                        // submit sends.
                        popupPrice.setText("");
                        editedPrice = "";
                        priceCents = 0;
                    }


                });
        // Closes the editor without submitting; priceCents and editedPrice keep the last typed
        // values.
        RxView.clicks(editInputButton).subscribe(o -> {
            popupWindow.dismiss();
        });
        RxView.clicks(submitButton).subscribe(o -> {
            // Bounds are in hundredths, so 600 to 1000000 matches the toast's range of 6 to 10000;
            // an empty field gives 0 and is refused.
            if (priceCents < 600 || priceCents > 1000000) {
                ToastUtils.show(TransactionDetailsActivity.this, "最低6元，最高10000元");
                return;
            }
            popupWindow.dismiss();
            // Uses the same fixed fields as the cancel request, plus the listing id and the price
            // in hundredths.
            Map<String,Object> map =new HashMap<>();
            map.put("platformId", 4);
            map.put("productId", 15);
            map.put("statisticsNo", StatisticsUtils.getStatisticsNo(TransactionDetailsActivity.this));
            map.put("terminal", "android");
            map.put("id",transactionId);
            map.put("price",priceCents);
            presenter.updatePrice(map);

        });

    }
    /**
     * Sets serviceChargeRate to percent / 100 only when the proportion parses to a non-zero int,
     * e.g. "5" gives 0.05 and the label reads the fee as 5%. Otherwise the rate field is left as
     * it was and the label shows no fee.
     */
    private void updateServiceChargeText(String serviceChargeProportion,TextView popupServiceCharge){
        if (NumberUtils.parseInt(serviceChargeProportion, 0) != 0){
            int percent = NumberUtils.parseInt(serviceChargeProportion, 0);
            serviceChargeRate = (percent * 1.0) / 100;
            if (percent == 0) {
                popupServiceCharge.setText("(无手续费)");
            } else {
                popupServiceCharge.setText("(手续费" + serviceChargeProportion + "%)");
            }
        }else {
            popupServiceCharge.setText("(无手续费)");

        }
    }

    /**
     * Divides totalAmount × percent by 100 twice with integer truncation and multiplies by 100,
     * then returns base whenever that result is not above base. Example: 12345 and 5 give 61725,
     * then 617, then 6, then 600; base 500 yields 600 and base 800 yields 800. Zero percent
     * returns 0 without applying base.
     */
    private long calculateServiceCharge(long totalAmount, short percent, long base) {

        if (percent == 0) return 0;
        return (totalAmount * percent / 100 / 100) * 100 <= base ? base : (totalAmount * percent / 100 / 100) * 100;

    }
}
