/*
 * Wires MainActivity's root layout, badge views, pager container and five tab radio buttons into
 * its fields, and routes every tab click to target.onForumClick with the clicked view. Each tab's
 * view is also kept in a private field so unbind can detach its click listener. unbind then nulls
 * the target's fields and those references, and a second call throws.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.bamenshenqi.widget.AutoScrollViewPager;
import com.brimeria.hongguo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listener set on this tab; the same holds for the other four
   * view fields.
   */
  private View tag0View;

  private View tag1View;

  private View tag2View;

  private View tag3View;

  private View welfareView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mainRoot = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'mainRoot'", RelativeLayout.class);
    target.managerHasRedPointIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);
    target.managerHasRedMsgNumTv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);
    // findRequiredViewAsType fails at once if an id is missing or the view has another type, so a
    // layout mismatch shows up during binding rather than at first use.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);
    View view;
    // All five tabs share onForumClick and pass it the clicked view, which is what the handler has
    // to tell the tabs apart.
    view = Utils.findRequiredView(source, R.id.tag_0, "field 'tag_0' and method 'onForumClick'");
    target.tag_0 = Utils.castView(view, R.id.tag_0, "field 'tag_0'", RadioButton.class);
    tag0View = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // after the first has run, so a rapid double tap yields one onForumClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_1, "field 'tag_1' and method 'onForumClick'");
    target.tag_1 = Utils.castView(view, R.id.tag_1, "field 'tag_1'", RadioButton.class);
    tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_2, "field 'tag_2' and method 'onForumClick'");
    target.tag_2 = Utils.castView(view, R.id.tag_2, "field 'tag_2'", RadioButton.class);
    tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_3, "field 'tag_3' and method 'onForumClick'");
    target.tag_3 = Utils.castView(view, R.id.tag_3, "field 'tag_3'", RadioButton.class);
    tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });
    // Id tag_welfare fills the field tagModifier, and its view is kept in welfareView.
    view = Utils.findRequiredView(source, R.id.tag_welfare, "field 'tagModifier' and method 'onForumClick'");
    target.tagModifier = Utils.castView(view, R.id.tag_welfare, "field 'tagModifier'", RadioButton.class);
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRoot = null;
    target.managerHasRedPointIv = null;
    target.managerHasRedMsgNumTv = null;
    target.mFragmentContainer = null;
    target.tag_0 = null;
    target.tag_1 = null;
    target.tag_2 = null;
    target.tag_3 = null;
    target.tagModifier = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that point back at the activity.
    tag0View.setOnClickListener(null);
    tag0View = null;
    tag1View.setOnClickListener(null);
    tag1View = null;
    tag2View.setOnClickListener(null);
    tag2View = null;
    tag3View.setOnClickListener(null);
    tag3View = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
  }
}
