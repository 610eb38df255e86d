/*
 * Connects CreateRoundActivity's annotated fields and click handlers to views found under a source
 * view, and undoes the connection in unbind. The one-argument constructor uses the activity
 * window's decor view as that source. filterList and filterSearchET are looked up with a type
 * check. The clear, send and back buttons get DebouncingOnClickListener wrappers that call the
 * matching activity method. Those button views are kept only so unbind can detach their listeners.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvitec.kissmarrykillnext.R;

public class CreateRoundActivity_ViewBinding implements Unbinder {
  public CreateRoundActivity target;

  public View clearBtnView;

  public View sendBtnView;

  public View backBtnView;

  public CreateRoundActivity_ViewBinding(CreateRoundActivity target) {
    // The decor view holds the whole content hierarchy, so every bound id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRoundActivity_ViewBinding(final CreateRoundActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws, naming the field in the message, if the id is missing or the view has
    // another type.
    target.filterList = Utils.findRequiredViewAsType(source, R.id.filterList, "field 'filterList'", ListView.class);
    target.filterSearchET = Utils.findRequiredViewAsType(source, R.id.filterSearchET, "field 'filterSearchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.createRoundActivityClearBtn, "method 'onClearBtnClick'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.createRoundActivitySendBtn, "method 'onSendBtnClick'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.createRoundActivityBackBtn, "method 'onBackBtnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateRoundActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterList = null;
    target.filterSearchET = null;

    // Listeners are removed before dropping the references, so a later click cannot call into the
    // activity.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
