/*
 * Robolectric tests drive MainActivity through its manifest launch intent and check its window
 * colors, WebView settings, two-stage progress bar, call and WhatsApp buttons, permission answers
 * and back navigation. Every test builds a fresh activity with start(). Page loading is made to
 * finish by calling the registered WebView client's onPageFinished by hand and then advancing the
 * main looper. Started intents are checked through the shadow's queue, which
 * getNextStartedActivity empties one entry at a time, so the order of those calls matters.
 */
package com.jalmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest launches. */
    private static MainActivity start() {
        // getLaunchIntentForPackage resolves the launcher entry declared in the manifest, so the
        // tests enter the app the same way a device launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views are configured and the
        // first load has begun before the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startLoadsThePageHiddenWhileTheBarRunsTo70() {
        MainActivity activity = start();
        assertEquals(activity.getColor(R.color.topColor), activity.getWindow().getStatusBarColor());
        assertEquals(activity.getColor(R.color.bottomColor), activity.getWindow().getNavigationBarColor());

        WebView webView = activity.findViewById(R.id.webViewMain);
        // The shadow only records the requested URL. The page stays invisible until onPageFinished
        // reveals it.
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

        // The shadow WebView loads nothing itself, so invoking its client directly is how the page
        // is made to finish.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.lawoffice.example");
        assertTrue(bar.getAnimation() instanceof ProgressBarAnimation);
        // After the finish the page and buttons go from INVISIBLE to GONE while the bar animates
        // from 70 to 100.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());

        // Three seconds of looper time cover the final stage. After it the bar reads 100, the bar
        // and its percentage text are GONE, and the page and buttons are VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_percentage).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, buttons.getVisibility());

        // A second finish event must leave the same animation object in place and keep the page
        // shown, so the reveal happens only once.
        Object first = bar.getAnimation();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.lawoffice.example");
        assertSame(first, bar.getAnimation());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * Takes the next queued intent, so it must follow the click or result that dials. If nothing
     * was started, call is null and the next line throws.
     */
    private static void assertCalled(ShadowActivity shadow) {
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:00000000000", call.getDataString());
    }

    @Test
    public void phoneButtonAsksForThePermissionThenDials() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.phoneButton).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(MainActivity.PERMISSION_CODE, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The shadow records the permission dialog as a started activity with this action. Taking
        // it off the queue and then finding the queue empty shows that nothing dialed before
        // permission was given.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // Granting the permission to the application lets the second click dial straight away
        // without a new request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.phoneButton).performClick();
        assertCalled(shadow);
    }

    @Test
    public void permissionAnswerCallsWhenGrantedAndOtherwiseCancels() {
        MainActivity activity = start();
        String[] permissions = {Manifest.permission.CALL_PHONE};
        // Both a denial and an empty result array, as from a dismissed dialog, must count as
        // refusal: each shows the cancel toast and starts nothing.
        for (int[] refused : new int[][] {{PackageManager.PERMISSION_DENIED}, {}}) {
            // Clearing earlier toasts makes the latest-toast check apply to this round only.
            ShadowToast.reset();
            activity.onRequestPermissionsResult(MainActivity.PERMISSION_CODE, permissions, refused);
            assertEquals("Arama İptal Edildi", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // The grant is applied before the granted answer arrives, so the dial that follows is
        // permitted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_CODE, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertCalled(shadowOf(activity));
    }

    @Test
    public void whatsappButtonOpensTheChatWithTheGreeting() {
        MainActivity activity = start();
        activity.findViewById(R.id.whatsappButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://wa.me/+900000000000?text=Merhaba,%0a%0aBen Örnek Büro uygulamasından ulaşıyorum",
                intent.getDataString());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webViewMain);
        // With two history entries one goBack is possible. The first back press steps back without
        // finishing; the second finds no earlier page and finishes the activity.
        shadowOf(webView).pushEntryToHistory("https://www.lawoffice.example");
        shadowOf(webView).pushEntryToHistory("https://www.lawoffice.example/contact");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
