package com.velvomex.sqliteroom.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binding for BaseTemplateActivity, which binds no views. ButterKnife also uses it for screens
 * without a binding of their own.
 */
public class BaseTemplateActivity_ViewBinding implements Unbinder {
  public BaseTemplateActivity target;

  public BaseTemplateActivity_ViewBinding(BaseTemplateActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
