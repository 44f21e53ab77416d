/*
 * Robolectric tests for the full-screen ad screen. The screen shows one of two ad images, ignores
 * back and hides its back icon until five seconds have passed, sends ad taps to the store, and
 * survives being destroyed before its timer fires. With the choreographer paused, only the main
 * looper's idleFor moves the clock, so each test steps time in exact amounts.
 */
package com.velvomex.sqliteroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.velvomex.sqliteroom.activity.AdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    @Before
    public void setUp() {
        // Otherwise every idle runs the 5 s progress animation to its end, and the clock with it.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void adCannotBeLeftForFiveSeconds() {
        // setup() runs create, start and resume, so the ad image is already set here.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        int image = shadowOf(ad.ivFullScreenAd.getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.img_full_screen_ad, R.drawable.img_full_screen_ad2).contains(image));

        // 4900 ms is just under the limit, so back must still be ignored and the icon must stay
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        assertEquals(View.GONE, ad.ivBack.getVisibility());

        // The extra 100 ms brings the total to exactly 5000 ms, which must show the icon and let
        // back finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, ad.ivBack.getVisibility());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void backIconClosesAndAdOpensStore() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.ivFullScreenAd.performClick();
        // Robolectric does not check for a resolving activity by default, so the market link
        // starts as it is and no web fallback comes into play.
        assertEquals(Uri.parse("market://details?id=com.velvomex.wordsearch"),
                shadowOf(ad).getNextStartedActivity().getData());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ad.ivBack.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adDestroyedBeforeTimerDoesNotCrash() {
        // Runs the full teardown before the timer is due, then idles past it; the test passes as
        // long as nothing throws.
        Robolectric.buildActivity(AdActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
