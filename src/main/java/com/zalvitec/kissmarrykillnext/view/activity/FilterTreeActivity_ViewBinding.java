/*
 * Connects FilterTreeActivity's annotated fields and click handlers to views found under a source
 * view, and undoes the connection in unbind. The one-argument constructor searches the activity
 * window's decor view. Each field is looked up with a type check, and the back and clear-filter
 * buttons get DebouncingOnClickListener wrappers. The back button view is fetched once and serves
 * as both a field and a click source. The stored click views let unbind detach the listeners.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kissmarrykillnext.R;

public class FilterTreeActivity_ViewBinding implements Unbinder {
  public FilterTreeActivity target;

  public View backBtnView;

  public View clearFilterBtnView;

  public FilterTreeActivity_ViewBinding(FilterTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterTreeActivity_ViewBinding(final FilterTreeActivity target, View source) {
    this.target = target;

    View view;
    target.filterSearchET = Utils.findRequiredViewAsType(source, R.id.filterSearchET, "field 'filterSearchET'", EditText.class);
    // Looked up once and then cast, because this view is both the filterActivityBackBtn field and
    // the click source for onBackBtnClick.
    view = Utils.findRequiredView(source, R.id.filterActivityBackBtn, "field 'filterActivityBackBtn' and method 'onBackBtnClick'");
    target.filterActivityBackBtn = Utils.castView(view, R.id.filterActivityBackBtn, "field 'filterActivityBackBtn'", Button.class);
    backBtnView = view;
    // A debounced click calls onBackBtnClick, which goes through the activity's onBackPressed and
    // saves the filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    target.selectedCountTV = Utils.findRequiredViewAsType(source, R.id.selectedCountTV, "field 'selectedCountTV'", TextView.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.filterRadioGroup, "field 'filterRadioGroup'", RadioGroup.class);
    target.radioGirls = Utils.findRequiredViewAsType(source, R.id.radioGirls, "field 'radioGirls'", RadioButton.class);
    target.radioBoys = Utils.findRequiredViewAsType(source, R.id.radioBoys, "field 'radioBoys'", RadioButton.class);
    target.radioMixed = Utils.findRequiredViewAsType(source, R.id.radioMixed, "field 'radioMixed'", RadioButton.class);
    target.radioBoth = Utils.findRequiredViewAsType(source, R.id.radioBoth, "field 'radioBoth'", RadioButton.class);
    // This button has no field on the activity, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.clearFilterBtn, "method 'onClearFilterBtnClick'");
    clearFilterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterTreeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterSearchET = null;
    target.filterActivityBackBtn = null;
    target.selectedCountTV = null;
    target.filterRadioGroup = null;
    target.radioGirls = null;
    target.radioBoys = null;
    target.radioMixed = null;
    target.radioBoth = null;

    // Listeners are removed before the references are dropped, so no later click reaches the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    clearFilterBtnView.setOnClickListener(null);
    clearFilterBtnView = null;
  }
}
