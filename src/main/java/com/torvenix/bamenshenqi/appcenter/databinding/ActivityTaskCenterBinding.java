/*
 * Holds the task center screen's views: three task entry views kept as plain View, a header image,
 * integralShopLayout, the top area, the signTaskList recycler view, the action bar, tvIntergral
 * and three sign task text views. All twelve references are final and set once by the constructor,
 * which a subclass calls after locating the views. Instances come only through the static inflate
 * and bindView methods. Their short forms add the default binding component and forward to
 * deprecated forms tied to activity_task_center. No layout variables are declared.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.appcenter.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public abstract class ActivityTaskCenterBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so callers cast to a more specific type themselves if they need one.
   */
  @NonNull
  public final View itemAchievementTask;

  @NonNull
  public final View itemDailyTask;

  @NonNull
  public final View itemNewerTask;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout integralShopLayout;

  @NonNull
  public final RelativeLayout taskTopLayout;

  @NonNull
  public final RecyclerView signTaskList;

  @NonNull
  public final BamenActionBar titleActionBar;

  @NonNull
  public final TextView tvIntergral;

  @NonNull
  public final TextView tvSignTaskDay;

  @NonNull
  public final TextView tvSignTaskExtrapoint;

  @NonNull
  public final TextView tvSignTaskStatus;

  /**
   * The twelve views arrive in field order; a subclass that mixes up arguments of equal type, such
   * as the three task Views or the four TextViews, would swap references without any compile
   * error.
   */
  public ActivityTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemAchievementTask, View itemDailyTask, View itemNewerTask, ImageView headImage,
      LinearLayout integralShopLayout, RelativeLayout taskTopLayout, RecyclerView signTaskList,
      BamenActionBar titleActionBar, TextView tvIntergral, TextView tvSignTaskDay,
      TextView tvSignTaskExtrapoint, TextView tvSignTaskStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAchievementTask = itemAchievementTask;
    this.itemDailyTask = itemDailyTask;
    this.itemNewerTask = itemNewerTask;
    this.headImage = headImage;
    this.integralShopLayout = integralShopLayout;
    this.taskTopLayout = taskTopLayout;
    this.signTaskList = signTaskList;
    this.titleActionBar = titleActionBar;
    this.tvIntergral = tvIntergral;
    this.tvSignTaskDay = tvSignTaskDay;
    this.tvSignTaskExtrapoint = tvSignTaskExtrapoint;
    this.tvSignTaskStatus = tvSignTaskStatus;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the tree joins it only when attachToRoot is true.
    return ViewDataBinding.<ActivityTaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, leaving placement to the caller.
    return ViewDataBinding.<ActivityTaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, null, false, component);
  }

  public static ActivityTaskCenterBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bindView(View)}
   */
  @Deprecated
  public static ActivityTaskCenterBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes it is the root of activity_task_center.
    return (ActivityTaskCenterBinding)bind(component, view, R.layout.activity_task_center);
  }
}
