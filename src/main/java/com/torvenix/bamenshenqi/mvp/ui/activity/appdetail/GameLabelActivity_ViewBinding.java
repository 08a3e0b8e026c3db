/*
 * Binds GameLabelActivity's flow layout and action bar from the window decor view and nulls both
 * in unbind(), which throws if called a second time.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bamenshenqi.basecommonlib.widget.FlowLineNewLinLayout;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

public class GameLabelActivity_ViewBinding implements Unbinder {
  private GameLabelActivity target;

  @UiThread
  public GameLabelActivity_ViewBinding(GameLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLabelActivity_ViewBinding(GameLabelActivity target, View source) {
    this.target = target;

    // Each id must exist with the matching type, or the lookup throws an IllegalStateException
    // naming the field.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLineNewLinLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, which is what lets a repeated unbind() be detected.
    this.target = null;

    target.flowLayout = null;
    target.actionBar = null;
  }
}
