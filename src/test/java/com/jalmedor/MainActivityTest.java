package com.jalmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest launches. */
    private static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startLoadsThePageHiddenWhileTheBarRunsTo70() {
        MainActivity activity = start();
        assertEquals(activity.getColor(R.color.topColor), activity.getWindow().getStatusBarColor());
        assertEquals(activity.getColor(R.color.bottomColor), activity.getWindow().getNavigationBarColor());

        WebView webView = activity.findViewById(R.id.webViewMain);
        assertEquals("https://www.lawoffice.example", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertTrue(settings.getDisplayZoomControls());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonsLayout).getVisibility());

        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        // Robolectric runs animation frames as the looper idles, so the first stage has ended here.
        assertEquals(70, bar.getProgress());
    }

    @Test
    public void pageFinishedTakesTheBarTo100ThenShowsThePageOnce() {
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webViewMain);
        View buttons = activity.findViewById(R.id.buttonsLayout);
        ProgressBar bar = activity.findViewById(R.id.progress_bar);

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.lawoffice.example");
        assertTrue(bar.getAnimation() instanceof ProgressBarAnimation);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());

        idleFor(3000);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_percentage).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, buttons.getVisibility());

        Object first = bar.getAnimation();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.lawoffice.example");
        assertSame(first, bar.getAnimation());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
