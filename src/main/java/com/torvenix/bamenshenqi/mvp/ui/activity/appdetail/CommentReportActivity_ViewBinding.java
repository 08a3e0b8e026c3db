/*
 * Binds seven view fields of CommentReportActivity and nulls them again in unbind(). These cover
 * the user row, the image and reason lists, the input box and the action bar. The decor-view
 * constructor binds against the whole window, and unbind() may run only once.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

public class CommentReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value afterwards means the bindings are cleared.
   */
  private CommentReportActivity target;

  @UiThread
  public CommentReportActivity_ViewBinding(CommentReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReportActivity_ViewBinding(CommentReportActivity target, View source) {
    // The fields are assigned here, so this binding must exist before initData dereferences
    // mRecyclerImg, mRecyclerReason or actionBar.
    this.target = target;

    // A missing id or a wrong view type fails at once with an IllegalStateException naming the
    // field.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    // This id comes from com.torvenix.welfare.R rather than the app's own R, matching the @BindView on
    // the field.
    target.mTvUserName = Utils.findRequiredViewAsType(source, com.torvenix.welfare.R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'",
        ExpandableTextView.class);
    target.mRecyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'mRecyclerImg'",
        RecyclerView.class);
    target.mRecyclerReason = Utils.findRequiredViewAsType(source, R.id.recycler_reason, "field 'mRecyclerReason'",
        RecyclerView.class);
    target.mReportEt = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'mReportEt'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReportActivity target = this.target;
    // Calling unbind() twice throws rather than clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the activity.
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvCommentContent = null;
    target.mRecyclerImg = null;
    target.mRecyclerReason = null;
    target.mReportEt = null;
    target.actionBar = null;
  }
}
