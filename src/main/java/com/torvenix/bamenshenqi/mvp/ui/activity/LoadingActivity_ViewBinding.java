/*
 * Binds six views of LoadingActivity's layout into its fields and clears them again, in the
 * ButterKnife Unbinder style. The one-argument constructor searches the window's decor view; the
 * two-argument one searches whatever root it is given.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimeria.hongguo.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.advOpenIv = Utils.findRequiredViewAsType(source, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    target.advOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
    target.mLayoutAdvCenter = Utils.findRequiredViewAsType(source, R.id.layout_adv_center, "field 'mLayoutAdvCenter'", LinearLayout.class);
    target.loadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg_llt, "field 'loadingBg'", RelativeLayout.class);
    target.mLayoutAdvBottom = Utils.findRequiredViewAsType(source, R.id.layout_adv_bottom, "field 'mLayoutAdvBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;
    target.linearTime = null;
    target.mLayoutAdvCenter = null;
    target.loadingBg = null;
    target.mLayoutAdvBottom = null;
  }
}
