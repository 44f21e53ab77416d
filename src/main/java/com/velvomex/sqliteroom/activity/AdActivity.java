/*
 * Full-screen interstitial that shows one of two bundled images at random. For five seconds the
 * progress bar drains from 100 to 0 while the close button is hidden and back presses are ignored.
 * When closeTimer fires at the same five-second mark, adLoaded is set and the close button
 * appears. Tapping the image opens the advertised app through Utils.openAdApp.
 */
package com.velvomex.sqliteroom.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity;
import com.velvomex.sqliteroom.utils.Utils;

public class AdActivity extends BaseTemplateActivity implements View.OnClickListener {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.ivFullScreenAd)
    public ImageView ivFullScreenAd;
    public int[] adImages = new int[]{
            R.drawable.img_full_screen_ad,
            R.drawable.img_full_screen_ad2
    };
    /**
     * Stays false until closeTimer's message is handled; onBackPressed checks it before allowing
     * the screen to close.
     */
    public boolean adLoaded;
    /**
     * Created during field initialization, so the handler uses the looper of the thread
     * constructing the activity, and handleMessage may touch views directly.
     */
    public Handler closeTimer = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            adLoaded = true;
            ivBack.setVisibility(View.VISIBLE);
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the close button route through here, so neither can close
        // the ad before the timer fires.
        if (adLoaded) {
            super.onBackPressed();
        }
    }

    @Override
    public void initViews() {
        ivFullScreenAd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        ivBack.setVisibility(View.GONE);
        progressBar.setProgress(100);
        // Math.random() is in [0, 1), so the index is 0 or 1; for example 0.73 × 2 = 1.46
        // truncates to 1.
        ivFullScreenAd.setImageResource(adImages[(int) (Math.random() * adImages.length)]);
    }

    @Override
    public void onContentReady() {

        // Same 5000 ms as the animation below, so the close button appears just as the bar reaches
        // 0.
        closeTimer.sendEmptyMessageDelayed(0, 5000);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0);
        progressAnimator.setDuration(5000);
        progressAnimator.start();

    }

    @Override
    protected void onDestroy() {
        // The views are unbound at destroy, so a pending closeTimer must not fire after it.
        closeTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (ivFullScreenAd == v) {
            Utils.openAdApp(selfActivity);
        } else if (ivBack == v) {
            onBackPressed();
        }
    }
}
