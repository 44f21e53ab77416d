/*
 * ButterKnife-style binder for the main screen. The constructor looks up the share, messaging,
 * rate, other-apps and ad-container buttons and the pager by id, and assigns them to the
 * activity's fields; a missing id or a mismatched view type fails during construction. unbind
 * nulls each of those fields, clears target and then calls the base binder's unbind, so the
 * activity's views must not be used after that point.
 */
package com.velvomex.sqliteroom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.ibWhatsApp = Utils.findRequiredViewAsType(source, R.id.ibWhatsApp, "field 'ibWhatsApp'", ImageButton.class);
    target.ibTelegram = Utils.findRequiredViewAsType(source, R.id.ibTelegram, "field 'ibTelegram'", ImageButton.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
    target.ibOtherApps = Utils.findRequiredViewAsType(source, R.id.ibOtherApps, "field 'ibOtherApps'", ImageButton.class);
    target.ibRate = Utils.findRequiredViewAsType(source, R.id.ibRate, "field 'ibRate'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibShare = null;
    target.ibWhatsApp = null;
    target.ibTelegram = null;
    target.flAdContainer = null;
    target.ibOtherApps = null;
    target.ibRate = null;
    target.viewPager = null;

    // The base binder releases the bindings declared by BaseTemplateActivity after this class has
    // cleared its own.
    super.unbind();
  }
}
