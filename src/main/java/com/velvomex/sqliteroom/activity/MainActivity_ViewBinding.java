package com.velvomex.sqliteroom.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity_ViewBinding;

/**
 * Binding for MainActivity. Every listed view is required, so a layout without one of these ids
 * fails when binding.
 */
public class MainActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  public MainActivity target3;

  public MainActivity_ViewBinding(MainActivity target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target3.ibWhatsApp = Utils.findRequiredViewAsType(source, R.id.ibWhatsApp, "field 'ibWhatsApp'", ImageButton.class);
    target3.ibTelegram = Utils.findRequiredViewAsType(source, R.id.ibTelegram, "field 'ibTelegram'", ImageButton.class);
    target3.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
    target3.ibOtherApps = Utils.findRequiredViewAsType(source, R.id.ibOtherApps, "field 'ibOtherApps'", ImageButton.class);
    target3.ibRate = Utils.findRequiredViewAsType(source, R.id.ibRate, "field 'ibRate'", ImageButton.class);
    target3.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind is detected and throws.
    MainActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.ibShare = null;
    target3.ibWhatsApp = null;
    target3.ibTelegram = null;
    target3.flAdContainer = null;
    target3.ibOtherApps = null;
    target3.ibRate = null;
    target3.viewPager = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
