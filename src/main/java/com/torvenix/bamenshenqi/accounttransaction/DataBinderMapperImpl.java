/*
 * Resolves this module's data-binding layouts. Given an Android layout resource id and an inflated
 * root view, getDataBinder turns the id into a local index from 1 to 40 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the expected string, and constructs the
 * matching binding class. getLayoutId works the other way, from a tag string to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable index into its
 * name through InnerBrLookup. All three tables are static, are filled once in static initializers,
 * and are only read by the methods shown, so every instance answers the same way.
 * collectDependencies returns mappers from three other modules so that their layouts can be
 * resolved alongside these.
 */
package com.torvenix.bamenshenqi.accounttransaction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityAccountTransactionDetailsBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityAddGameBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityBuyNowBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityCommodityDetailsBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityGameSearchBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityMyTranscationLayoutBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityMytrumpetBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityNewIwantSellBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityOfficialSelectionBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityRecoveryRecordBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivitySelectTrumpetBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityTrumpetRecoveryBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.CancelTransactionPopBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.CommodityDetailsHeadBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.CommodityHeadItemBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.DialogShowTipBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.DialogSortTransactionBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.EditingPricePopBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentAlreadyPurchasedBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentAlreadySoldBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentClosedBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentInAuditBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentInSaleBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTakeTreasureListBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTransactionHomeBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTransactionRecordBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentTreasureRecordListBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.IncludeSearchHeadBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.PurchaseSuccessHeadBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecoveryRecordItemBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.SuccessfulSaleHeadBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.TransactionClosedHeadBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.TransactionPlayingRecentlyBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBindingImpl;
import com.torvenix.bamenshenqi.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every answer comes from the static tables below and several
 * instances give identical results. Layout ids, tags and variable indices that belong to other
 * modules are not recognised here and yield null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 through 40 without gaps, one per layout. They must stay above 0,
   * because getDataBinder reads 0 from INTERNAL_LAYOUT_ID_LOOKUP as "layout not in this module".
   * They must also be distinct, since each one is a case label in the switch of getDataBinder.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS = 1;

  public static final int LAYOUT_ACTIVITYADDGAME = 2;

  public static final int LAYOUT_ACTIVITYBUYNOW = 3;

  public static final int LAYOUT_ACTIVITYCOMMODITYDETAILS = 4;

  public static final int LAYOUT_ACTIVITYGAMESEARCH = 5;

  /**
   * The R.layout field and the tag literal for this layout both use the spelling "transcation".
   * The tag check compares text exactly, so that spelling has to be kept in every place it
   * appears.
   */
  public static final int LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT = 6;

  public static final int LAYOUT_ACTIVITYMYTRUMPET = 7;

  public static final int LAYOUT_ACTIVITYNEWIWANTSELL = 8;

  public static final int LAYOUT_ACTIVITYOFFICIALSELECTION = 9;

  public static final int LAYOUT_ACTIVITYRECOVERYRECORD = 10;

  public static final int LAYOUT_ACTIVITYSELECTTRUMPET = 11;

  public static final int LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT = 12;

  public static final int LAYOUT_ACTIVITYTRUMPETRECOVERY = 13;

  public static final int LAYOUT_CANCELTRANSACTIONPOP = 14;

  public static final int LAYOUT_COMMODITYDETAILSHEAD = 15;

  public static final int LAYOUT_COMMODITYHEADITEM = 16;

  public static final int LAYOUT_DIALOGSHOWTIP = 17;

  public static final int LAYOUT_DIALOGSORTTRANSACTION = 18;

  public static final int LAYOUT_EDITINGPRICEPOP = 19;

  public static final int LAYOUT_FRAGMENTALREADYPURCHASED = 20;

  public static final int LAYOUT_FRAGMENTALREADYSOLD = 21;

  public static final int LAYOUT_FRAGMENTCLOSED = 22;

  public static final int LAYOUT_FRAGMENTINAUDIT = 23;

  public static final int LAYOUT_FRAGMENTINSALE = 24;

  public static final int LAYOUT_FRAGMENTSMALLTAKETREASURELIST = 25;

  public static final int LAYOUT_FRAGMENTSMALLTRANSACTIONLIST = 26;

  public static final int LAYOUT_FRAGMENTTRANSACTIONHOME = 27;

  public static final int LAYOUT_FRAGMENTTRANSACTIONRECORD = 28;

  public static final int LAYOUT_FRAGMENTTREASURERECORDLIST = 29;

  public static final int LAYOUT_INCLUDESEARCHHEAD = 30;

  public static final int LAYOUT_PURCHASESUCCESSHEAD = 31;

  public static final int LAYOUT_RECOVERYRECORDITEM = 32;

  public static final int LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN = 33;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREHEADER = 34;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREWAITING = 35;

  public static final int LAYOUT_SUCCESSFULSALEHEAD = 36;

  public static final int LAYOUT_TRANSACTIONCLOSEDHEAD = 37;

  public static final int LAYOUT_TRANSACTIONPLAYINGRECENTLY = 38;

  public static final int LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT = 39;

  /**
   * The highest index, 40, equals the number of layouts and matches the initial capacities given
   * to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take index 41;
   * both containers grow on their own if they are given more entries than their capacity.
   */
  public static final int LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT = 40;

  /**
   * Maps each R.layout resource id of this module to its local index. SparseIntArray.get returns 0
   * for a key it does not hold, and that is how foreign layout ids are told apart. The initial
   * capacity of 40 fits every entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put pairs one resource id with one index. Adding a layout takes four matching edits: a
    // new constant, a put here, a case in getDataBinder with its tag literal, and an entry in
    // InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout; without
    // the case, the switch matches nothing and the method also falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_transaction_details, LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_game, LAYOUT_ACTIVITYADDGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_now, LAYOUT_ACTIVITYBUYNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity_details, LAYOUT_ACTIVITYCOMMODITYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_search, LAYOUT_ACTIVITYGAMESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_transcation_layout, LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mytrumpet, LAYOUT_ACTIVITYMYTRUMPET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_iwant_sell, LAYOUT_ACTIVITYNEWIWANTSELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_selection, LAYOUT_ACTIVITYOFFICIALSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery_record, LAYOUT_ACTIVITYRECOVERYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_trumpet, LAYOUT_ACTIVITYSELECTTRUMPET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_treasure_detail_layout, LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trumpet_recovery, LAYOUT_ACTIVITYTRUMPETRECOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_transaction_pop, LAYOUT_CANCELTRANSACTIONPOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_details_head, LAYOUT_COMMODITYDETAILSHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_head_item, LAYOUT_COMMODITYHEADITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_tip, LAYOUT_DIALOGSHOWTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_transaction, LAYOUT_DIALOGSORTTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editing_price_pop, LAYOUT_EDITINGPRICEPOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_purchased, LAYOUT_FRAGMENTALREADYPURCHASED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_sold, LAYOUT_FRAGMENTALREADYSOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_closed, LAYOUT_FRAGMENTCLOSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_audit, LAYOUT_FRAGMENTINAUDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_sale, LAYOUT_FRAGMENTINSALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_take_treasure_list, LAYOUT_FRAGMENTSMALLTAKETREASURELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_transaction_list, LAYOUT_FRAGMENTSMALLTRANSACTIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_home, LAYOUT_FRAGMENTTRANSACTIONHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_record, LAYOUT_FRAGMENTTRANSACTIONRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_treasure_record_list, LAYOUT_FRAGMENTTREASURERECORDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_head, LAYOUT_INCLUDESEARCHHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_success_head, LAYOUT_PURCHASESUCCESSHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recovery_record_item, LAYOUT_RECOVERYRECORDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_close_or_open, LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_header, LAYOUT_RECYCLEITEMTAKETREASUREHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_waiting, LAYOUT_RECYCLEITEMTAKETREASUREWAITING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.successful_sale_head, LAYOUT_SUCCESSFULSALEHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_closed_head, LAYOUT_TRANSACTIONCLOSEDHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_playing_recently, LAYOUT_TRANSACTIONPLAYINGRECENTLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_account_info_part_layout, LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT);
        // Last of the 40 puts. The table is written only in this static block, and the methods
        // shown only read it afterwards.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_treasure_info_layout, LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view: the resource id becomes a local index, the
   * index selects a case, the case checks the tag string, and a new binding object is returned.
   * For example, R.layout.activity_buy_now gives index 3, the view's tag must equal
   * "layout/activity_buy_now_0", and the result is a new ActivityBuyNowBindingImpl. An id missing
   * from the table gives index 0 and null. A known id with a null tag throws RuntimeException, and
   * a known id with a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Zero here means the id belongs to no layout of this module; it is not treated as an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of
      // foreign layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so the method
      // throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 40 has a case, and each case either returns or throws. No case falls
      // through into the next, and for any index stored in the table the switch never completes
      // normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS: {
          // Calling equals on the literal accepts any tag object as the argument. Only a String
          // with exactly this text, including the "_0" suffix, matches; any other object or text
          // goes to the throw below.
          if ("layout/activity_account_transaction_details_0".equals(tag)) {
            return new ActivityAccountTransactionDetailsBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and echoes the received tag through its
          // toString. For example, a view tagged "layout/activity_add_game_0" but passed with the
          // id of activity_account_transaction_details ends up here, and the message reports that
          // add_game tag.
          throw new IllegalArgumentException("The tag for activity_account_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDGAME: {
          if ("layout/activity_add_game_0".equals(tag)) {
            return new ActivityAddGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYNOW: {
          if ("layout/activity_buy_now_0".equals(tag)) {
            return new ActivityBuyNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_now is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMODITYDETAILS: {
          if ("layout/activity_commodity_details_0".equals(tag)) {
            return new ActivityCommodityDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_commodity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESEARCH: {
          if ("layout/activity_game_search_0".equals(tag)) {
            return new ActivityGameSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT: {
          // This tag literal keeps the spelling "transcation" used by the layout name.
          // InnerLayoutIdLookup uses the same key, so getLayoutId and this check agree only while
          // both spellings match.
          if ("layout/activity_my_transcation_layout_0".equals(tag)) {
            return new ActivityMyTranscationLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_transcation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRUMPET: {
          if ("layout/activity_mytrumpet_0".equals(tag)) {
            return new ActivityMytrumpetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mytrumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWIWANTSELL: {
          if ("layout/activity_new_iwant_sell_0".equals(tag)) {
            return new ActivityNewIwantSellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_iwant_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALSELECTION: {
          if ("layout/activity_official_selection_0".equals(tag)) {
            return new ActivityOfficialSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERYRECORD: {
          if ("layout/activity_recovery_record_0".equals(tag)) {
            return new ActivityRecoveryRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTRUMPET: {
          if ("layout/activity_select_trumpet_0".equals(tag)) {
            return new ActivitySelectTrumpetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_trumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT: {
          if ("layout/activity_take_treasure_detail_layout_0".equals(tag)) {
            return new ActivityTakeTreasureDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_treasure_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRUMPETRECOVERY: {
          if ("layout/activity_trumpet_recovery_0".equals(tag)) {
            return new ActivityTrumpetRecoveryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trumpet_recovery is invalid. Received: " + tag);
        }
        // Popup and dialog layouts such as this one follow the same path as activity layouts. Only
        // the root view's tag decides the match, and the kind of screen plays no part in the
        // lookup.
        case  LAYOUT_CANCELTRANSACTIONPOP: {
          if ("layout/cancel_transaction_pop_0".equals(tag)) {
            return new CancelTransactionPopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cancel_transaction_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYDETAILSHEAD: {
          if ("layout/commodity_details_head_0".equals(tag)) {
            return new CommodityDetailsHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for commodity_details_head is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYHEADITEM: {
          if ("layout/commodity_head_item_0".equals(tag)) {
            return new CommodityHeadItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for commodity_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWTIP: {
          if ("layout/dialog_show_tip_0".equals(tag)) {
            return new DialogShowTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSORTTRANSACTION: {
          if ("layout/dialog_sort_transaction_0".equals(tag)) {
            return new DialogSortTransactionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITINGPRICEPOP: {
          if ("layout/editing_price_pop_0".equals(tag)) {
            return new EditingPricePopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for editing_price_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYPURCHASED: {
          if ("layout/fragment_already_purchased_0".equals(tag)) {
            return new FragmentAlreadyPurchasedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_purchased is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYSOLD: {
          if ("layout/fragment_already_sold_0".equals(tag)) {
            return new FragmentAlreadySoldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_sold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOSED: {
          if ("layout/fragment_closed_0".equals(tag)) {
            return new FragmentClosedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_closed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAUDIT: {
          if ("layout/fragment_in_audit_0".equals(tag)) {
            return new FragmentInAuditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_audit is invalid. Received: " + tag);
        }
        // Index 24 is reached for R.layout.fragment_in_sale. A view inflated from that layout with
        // the tag "layout/fragment_in_sale_0" yields a FragmentInSaleBindingImpl.
        case  LAYOUT_FRAGMENTINSALE: {
          if ("layout/fragment_in_sale_0".equals(tag)) {
            return new FragmentInSaleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLTAKETREASURELIST: {
          if ("layout/fragment_small_take_treasure_list_0".equals(tag)) {
            return new FragmentSmallTakeTreasureListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_take_treasure_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLTRANSACTIONLIST: {
          if ("layout/fragment_small_transaction_list_0".equals(tag)) {
            return new FragmentSmallTransactionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_transaction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONHOME: {
          if ("layout/fragment_transaction_home_0".equals(tag)) {
            return new FragmentTransactionHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONRECORD: {
          if ("layout/fragment_transaction_record_0".equals(tag)) {
            return new FragmentTransactionRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREASURERECORDLIST: {
          if ("layout/fragment_treasure_record_list_0".equals(tag)) {
            return new FragmentTreasureRecordListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_treasure_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHHEAD: {
          if ("layout/include_search_head_0".equals(tag)) {
            return new IncludeSearchHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_search_head is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASESUCCESSHEAD: {
          if ("layout/purchase_success_head_0".equals(tag)) {
            return new PurchaseSuccessHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchase_success_head is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOVERYRECORDITEM: {
          if ("layout/recovery_record_item_0".equals(tag)) {
            return new RecoveryRecordItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recovery_record_item is invalid. Received: " + tag);
        }
        // Each call, in this case as in every other, constructs a new binding object. Nothing is
        // cached in this class, so repeated calls for the same view return distinct bindings.
        case  LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN: {
          if ("layout/recycle_item_take_treasure_close_or_open_0".equals(tag)) {
            return new RecycleItemTakeTreasureCloseOrOpenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_close_or_open is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREHEADER: {
          if ("layout/recycle_item_take_treasure_header_0".equals(tag)) {
            return new RecycleItemTakeTreasureHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREWAITING: {
          if ("layout/recycle_item_take_treasure_waiting_0".equals(tag)) {
            return new RecycleItemTakeTreasureWaitingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSFULSALEHEAD: {
          if ("layout/successful_sale_head_0".equals(tag)) {
            return new SuccessfulSaleHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for successful_sale_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONCLOSEDHEAD: {
          if ("layout/transaction_closed_head_0".equals(tag)) {
            return new TransactionClosedHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for transaction_closed_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONPLAYINGRECENTLY: {
          if ("layout/transaction_playing_recently_0".equals(tag)) {
            return new TransactionPlayingRecentlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for transaction_playing_recently is invalid. Received: " + tag);
        }
        case  LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT: {
          if ("layout/treasure_detail_account_info_part_layout_0".equals(tag)) {
            return new TreasureDetailAccountInfoPartLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_account_info_part_layout is invalid. Received: " + tag);
        }
        // Last case. Index 40 and this tag literal pair with the final put in the static block and
        // the final entry of InnerLayoutIdLookup.
        case  LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT: {
          if ("layout/treasure_detail_treasure_info_layout_0".equals(tag)) {
            return new TreasureDetailTreasureInfoLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_treasure_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, because every positive index stored in the table has a
    // case that returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views. A null or empty array gives null,
   * and for a known layout the first view must carry a tag or a RuntimeException is thrown. No
   * case builds a binding here, so a known layout whose first view has a tag also yields null, the
   * same as an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are not looked
      // at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a tag string such as "layout/dialog_show_tip_0" to
   * R.layout.dialog_show_tip. Returns 0 for a null tag and for any string that is not among the 40
   * keys, including tags from other modules.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives 0 for a null tag without touching the map.
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown key, so the result is held in an Integer rather than
    // an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly as an int would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable index into its name through InnerBrLookup; for example, 6 gives
   * "viewModel". Any index outside 0 to 6 gives null, which is returned as is, with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other modules so that their layouts and variables can be resolved
   * together with this module's. Each call builds a new list holding new mapper instances, and the
   * capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of these classes is also named
    // DataBinderMapperImpl and would clash with this class's own simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torvenix.bamenshenqi.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable indices 0 to 6 to their names for convertBrIdToString. Index 0 holds
   * "_all", the name data binding uses for a change to every property.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 7 matches the seven puts below, one per index. A SparseArray grows on its
     * own if more are added.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "endTime");
      sKeys.put(3, "handler");
      sKeys.put(4, "head");
      sKeys.put(5, "treasureHeaderModel");
      // "viewModel" sits at index 6, the last one. Indices here are consecutive, so a new variable
      // would take index 7.
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each tag string to the R.layout id of the same layout, for getLayoutId. Every key has the
   * form "layout/" + layout name + "_0" and must equal, character for character, the literal
   * checked by the matching case of getDataBinder; otherwise getLayoutId and getDataBinder
   * disagree about that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 40 up to a table of 64 slots. At the 0.75 load
     * factor its resize threshold is 48, above the 40 entries, so filling it causes no resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // These values use the fully qualified R class of this package, which is the same R
      // referenced without qualification in INTERNAL_LAYOUT_ID_LOOKUP, so the ids stored in both
      // tables agree.
      sKeys.put("layout/activity_account_transaction_details_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_account_transaction_details);
      sKeys.put("layout/activity_add_game_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_add_game);
      sKeys.put("layout/activity_buy_now_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_buy_now);
      sKeys.put("layout/activity_commodity_details_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_commodity_details);
      sKeys.put("layout/activity_game_search_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_game_search);
      // Uses the same "transcation" spelling as the tag literal in getDataBinder. Changing one
      // without the other breaks the round trip from tag to id and back.
      sKeys.put("layout/activity_my_transcation_layout_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_my_transcation_layout);
      sKeys.put("layout/activity_mytrumpet_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_mytrumpet);
      sKeys.put("layout/activity_new_iwant_sell_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_new_iwant_sell);
      sKeys.put("layout/activity_official_selection_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_official_selection);
      sKeys.put("layout/activity_recovery_record_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_recovery_record);
      sKeys.put("layout/activity_select_trumpet_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_select_trumpet);
      sKeys.put("layout/activity_take_treasure_detail_layout_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_take_treasure_detail_layout);
      sKeys.put("layout/activity_trumpet_recovery_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.activity_trumpet_recovery);
      sKeys.put("layout/cancel_transaction_pop_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.cancel_transaction_pop);
      sKeys.put("layout/commodity_details_head_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.commodity_details_head);
      sKeys.put("layout/commodity_head_item_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.commodity_head_item);
      sKeys.put("layout/dialog_show_tip_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_show_tip);
      sKeys.put("layout/dialog_sort_transaction_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.dialog_sort_transaction);
      sKeys.put("layout/editing_price_pop_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.editing_price_pop);
      sKeys.put("layout/fragment_already_purchased_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_already_purchased);
      sKeys.put("layout/fragment_already_sold_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_already_sold);
      sKeys.put("layout/fragment_closed_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_closed);
      sKeys.put("layout/fragment_in_audit_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_in_audit);
      sKeys.put("layout/fragment_in_sale_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_in_sale);
      sKeys.put("layout/fragment_small_take_treasure_list_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_small_take_treasure_list);
      sKeys.put("layout/fragment_small_transaction_list_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_small_transaction_list);
      sKeys.put("layout/fragment_transaction_home_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_transaction_home);
      sKeys.put("layout/fragment_transaction_record_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_transaction_record);
      // Round trip example: getLayoutId("layout/fragment_in_sale_0") gives
      // R.layout.fragment_in_sale. Passing that id to getDataBinder gives index 24 and, with the
      // same tag on the view, a FragmentInSaleBindingImpl.
      sKeys.put("layout/fragment_treasure_record_list_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.fragment_treasure_record_list);
      sKeys.put("layout/include_search_head_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.include_search_head);
      sKeys.put("layout/purchase_success_head_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.purchase_success_head);
      sKeys.put("layout/recovery_record_item_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.recovery_record_item);
      sKeys.put("layout/recycle_item_take_treasure_close_or_open_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.recycle_item_take_treasure_close_or_open);
      sKeys.put("layout/recycle_item_take_treasure_header_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.recycle_item_take_treasure_header);
      sKeys.put("layout/recycle_item_take_treasure_waiting_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.recycle_item_take_treasure_waiting);
      sKeys.put("layout/successful_sale_head_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.successful_sale_head);
      sKeys.put("layout/transaction_closed_head_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.transaction_closed_head);
      sKeys.put("layout/transaction_playing_recently_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.transaction_playing_recently);
      sKeys.put("layout/treasure_detail_account_info_part_layout_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.treasure_detail_account_info_part_layout);
      // Last of the 40 entries. Each key here has a partner put in INTERNAL_LAYOUT_ID_LOOKUP
      // through the shared R.layout id.
      sKeys.put("layout/treasure_detail_treasure_info_layout_0", com.torvenix.bamenshenqi.accounttransaction.R.layout.treasure_detail_treasure_info_layout);
    }
  }
}
