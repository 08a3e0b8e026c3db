/*
 * Gives typed access to the views of the activity application dialog layout, and holds one
 * bindable value, gameInfo, whose fields feed the dialog's text inputs. The abstract class
 * declares the views, the protected gameInfo field and its getter. The concrete subclass stores
 * new values, marks them dirty and copies them into the inputs on the next rebind. Static
 * factories either inflate the dialog layout or bind a view already inflated from it.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.usercenter.R;

public abstract class DialogActivityApplicationBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final EditText etRoleId;

  @NonNull
  public final EditText etServiceName;

  @NonNull
  public final EditText etContactInformation;

  @NonNull
  public final ImageView ivClose;

  /**
   * Protected so the subclass setter can assign it directly. It stays null until setGameInfo is
   * called, and the subclass reads it each time it rebinds the text fields.
   */
  @Bindable
  protected com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean gameInfo;

  /**
   * The six views are stored in the same order the subclass casts bindings[1] through bindings[6];
   * the two lists must change together.
   */
  protected DialogActivityApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btSubmit, EditText etRoleName, EditText etRoleId, EditText etServiceName, EditText etContactInformation, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etRoleName = etRoleName;
    this.etRoleId = etRoleId;
    this.etServiceName = etServiceName;
    this.etContactInformation = etContactInformation;
    this.ivClose = ivClose;
  }

  /**
   * The subclass implements this by storing the value, setting a dirty bit and requesting a
   * rebind, so the inputs show the new data only after the next executeBindings.
   */
  public abstract void setGameInfo(@Nullable com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean gameInfo);

  @Nullable
  public com.torvenix.bamenshenqi.welfarecenter.bean.GameCharacterInformationBean getGameInfo() {
    // Returns the last value given to setGameInfo, which may be null. It does not read back what
    // the user typed into the inputs.
    return gameInfo;
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters,
    // which suits dialogs that attach their content themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogActivityApplicationBinding>inflateInternal(inflater, R.layout.dialog_activity_application, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for placing the returned root, for
    // example as a dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogActivityApplicationBinding>inflateInternal(inflater, R.layout.dialog_activity_application, null, false, component);
  }

  public static DialogActivityApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActivityApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_activity_application, since the library
    // picks the binding class by that layout id.
    return (DialogActivityApplicationBinding)bind(component, view, R.layout.dialog_activity_application);
  }
}
