package com.velvomex.sqliteroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity_ViewBinding;

/**
 * Binding for AdActivity. Every view is required, so a layout lacking one fails at bind time.
 */
public class AdActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  public AdActivity target2;

  public AdActivity_ViewBinding(AdActivity target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target2.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target2.ivFullScreenAd = Utils.findRequiredViewAsType(source, R.id.ivFullScreenAd, "field 'ivFullScreenAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdActivity target2 = this.target2;
    // A second unbind throws, because the target is cleared on the first.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.ivBack = null;
    target2.progressBar = null;
    target2.ivFullScreenAd = null;

    // Subclass fields are cleared before the base binding is released.
    super.unbind();
  }
}
