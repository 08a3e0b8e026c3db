/*
 * Binds the message detail screen's views to the matching fields of a MsgDetailActivity and routes
 * taps on its action button to the activity's onViewClicked. The constructor looks up every view
 * by id under a root view and fills the activity's fields. The action button gets a debounced
 * click listener. unbind later nulls those fields and detaches the listener, and it may run only
 * once per binding.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.messageCenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.bamenshenqi.basecommons.view.loading.CommonProgressBar;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.brimeria.hongguo.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MsgDetailActivity target;

  /**
   * Kept separately because unbind nulls target.mActionButton but still needs this view to remove
   * its click listener.
   */
  private View actionView;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window. The
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.messageRecordName = Utils.findRequiredViewAsType(source, R.id.message_recordName, "field 'messageRecordName'", TextView.class);
    target.messageReceiveTime = Utils.findRequiredViewAsType(source, R.id.message_receiveTime, "field 'messageReceiveTime'", TextView.class);
    target.msgdetailLine = Utils.findRequiredView(source, R.id.msgdetail_line, "field 'msgdetailLine'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.msgdetail_webview, "field 'mWebView'", WebView.class);
    target.commonProgressBar = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'commonProgressBar'", CommonProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up as a plain View first so the same reference serves both the Button cast and the
    // click listener. The description names both uses so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.action, "field 'mActionButton' and method 'onViewClicked'");
    target.mActionButton = Utils.castView(view, R.id.action, "field 'mActionButton'", Button.class);
    actionView = view;
    // Debouncing drops a quick repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // Reading the field into a local first lets the field be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.messageRecordName = null;
    target.messageReceiveTime = null;
    target.msgdetailLine = null;
    target.mWebView = null;
    target.commonProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mActionButton = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
