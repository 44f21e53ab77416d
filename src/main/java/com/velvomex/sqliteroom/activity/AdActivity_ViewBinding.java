/*
 * ButterKnife-style binder for the ad screen. The constructor looks up three views by id in the
 * source view and assigns them to the activity's fields; a missing id or a wrong view type fails
 * at that point. unbind clears those fields and then lets the base binder release its own
 * bindings.
 */
package com.velvomex.sqliteroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity_ViewBinding;

public class AdActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  public AdActivity target;

  public AdActivity_ViewBinding(AdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivFullScreenAd = Utils.findRequiredViewAsType(source, R.id.ivFullScreenAd, "field 'ivFullScreenAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.progressBar = null;
    target.ivFullScreenAd = null;

    super.unbind();
  }
}
