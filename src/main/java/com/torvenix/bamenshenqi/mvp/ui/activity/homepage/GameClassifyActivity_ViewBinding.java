/*
 * Binds GameClassifyActivity's three view fields to views looked up by id, either in the
 * activity's decor view or in a given root, and clears them on unbind. findRequiredViewAsType
 * throws when a view is missing or of the wrong type, naming the field in its message. unbind may
 * run once; a second call throws IllegalStateException because target is set to null on the first.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.basecommonres.view.BamenActionBar;
import com.brimeria.hongguo.R;

public class GameClassifyActivity_ViewBinding implements Unbinder {
  private GameClassifyActivity target;

  @UiThread
  public GameClassifyActivity_ViewBinding(GameClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameClassifyActivity_ViewBinding(GameClassifyActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.ll_game_classify_container, "field 'container'", LinearLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.actionBar = null;
    target.nestedScrollView = null;
  }
}
