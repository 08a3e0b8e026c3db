/*
 * Stores the two inputs and two buttons of UpdateTelFragment in its fields and sends clicks on
 * both buttons to its onClick. The listeners are DebouncingOnClickListener instances, which drop
 * repeated clicks that arrive in quick succession. unbind clears the fields and detaches both
 * listeners, and throws if it has already run.
 */
package com.torvenix.bamenshenqi.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.brimeria.hongguo.R;

public class UpdateTelFragment_ViewBinding implements Unbinder {
  private UpdateTelFragment target;

  /**
   * The button views are kept so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View getIdentifyingCodeView;

  private View confirmView;

  @UiThread
  public UpdateTelFragment_ViewBinding(final UpdateTelFragment target, View source) {
    this.target = target;

    View view;
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    // findRequiredView throws if the ID is missing from the layout, and castView then checks the
    // type; the description names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    getIdentifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTelFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTelEt = null;
    target.inputIdentifyingCodeEt = null;
    target.getIdentifyingCodeBtn = null;
    target.confirmBtn = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    getIdentifyingCodeView.setOnClickListener(null);
    getIdentifyingCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
