/*
 * Binds the eight view fields of CommentDetailActivity to views in its layout and clears them
 * again. The one-argument constructor uses the activity's window decor view as the lookup root,
 * and the two-argument constructor does the lookups. unbind() nulls every field exactly once, so
 * the activity must not use these views after unbinding.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bamenshenqi.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here means the bindings are
   * already cleared.
   */
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. If the id is
    // missing or the view has another type, ButterKnife throws an IllegalStateException that
    // quotes the field description.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
        SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
        RecyclerView.class);
    target.commentDetailPhotoPicker = Utils.findRequiredViewAsType(source, R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'",
        MultiPickResultView.class);
    target.commentDetailAddImg = Utils.findRequiredViewAsType(source, R.id.comment_detail_addImg, "field 'commentDetailAddImg'",
        ImageView.class);
    target.commentDetailContent = Utils.findRequiredViewAsType(source, R.id.comment_detail_content, "field 'commentDetailContent'",
        EditText.class);
    target.commentDetailCommit = Utils.findRequiredViewAsType(source, R.id.comment_detail_commit, "field 'commentDetailCommit'",
        Button.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.commentDetailSend = Utils.findRequiredViewAsType(source, R.id.comment_detail_send, "field 'commentDetailSend'",
        ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer references the activity.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.commentDetailPhotoPicker = null;
    target.commentDetailAddImg = null;
    target.commentDetailContent = null;
    target.commentDetailCommit = null;
    target.actionBar = null;
    target.commentDetailSend = null;
  }
}
