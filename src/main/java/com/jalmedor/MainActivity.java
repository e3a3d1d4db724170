/*
 * Shows one website in a full-screen WebView behind a two-stage loading bar, with phone and
 * WhatsApp contact buttons that each log a Firebase Analytics event. onCreate sets up and starts
 * loading the WebView, keeps it and the buttons hidden, and animates the bar from 0 to 70. The
 * first finished page hands off to ProgressBarAnimation, which takes the bar to 100 and then
 * reveals the page and buttons. Dialing goes through the runtime CALL_PHONE permission flow, and
 * Back walks the WebView history before leaving.
 */
package com.jalmedor;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    WebView webView;
    /**
     * Counts finished page loads so only the first one starts the closing animation and logs
     * web_viewed; later navigations inside the WebView leave the bar alone.
     */
    private int pageFinishedCount = 0;
    ProgressBar progressBar;
    TextView textView;
    LinearLayout buttonsLayout;
    FirebaseAnalytics analytics;
    ImageButton phoneButton , whatsappButton;
    static int PERMISSION_CODE=90;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.topColor));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottomColor));
        setContentView(R.layout.activity_main);
        this.analytics = FirebaseAnalytics.getInstance(this);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setScaleY(3f);
        textView = findViewById(R.id.text_percentage);
        webView = findViewById(R.id.webViewMain);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("https://www.lawoffice.example");
        // INVISIBLE keeps the WebView's layout space while hiding it until the loading animation
        // finishes.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire once per navigation or redirect, so the counter limits
                // the hand-off to the first call.
                if( pageFinishedCount < 1) {
                    pageFinishedCount++;
                    try {
                    progressAnimation();
                        Bundle params = new Bundle();
                        params.putString("view", "Web Paga is viewed");
                        analytics.logEvent("web_viewed", params);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
        buttonsLayout = findViewById(R.id.buttonsLayout);
        phoneButton = findViewById(R.id.phoneButton);
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePhoneCall();


            }
        });

        whatsappButton = findViewById(R.id.whatsappButton);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMessage();

            }
        });
        buttonsLayout.setVisibility(View.INVISIBLE);
        // First stage of the bar runs from 0 to 70 over 1.5 s at a constant rate, whatever the
        // real load progress is; the second stage picks up from 70.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, 70);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }
    public void progressAnimation() throws InterruptedException {
        // Second stage runs from 70 to 100 over 3 s; ref 1 makes the animation reveal the WebView
        // and buttons when it ends, and its constructor sets both to GONE at once.
        ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this, progressBar, textView, 70, 100,webView,buttonsLayout,1);
        progressBarAnimation.setDuration(3000);
        progressBar.setAnimation(progressBarAnimation);

    }

    // Method for making a phone call
    private void makePhoneCall(){
        Bundle params = new Bundle();
        params.putString("phone", "phone_clicked");
        this.analytics.logEvent("phone_clicked", params);
       // Without CALL_PHONE granted, ACTION_CALL cannot dial, so the method requests the
       // permission and returns; the result callback calls it again.
       if (ContextCompat.checkSelfPermission(MainActivity.this , Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
           ActivityCompat.requestPermissions(MainActivity.this , new String[]{Manifest.permission.CALL_PHONE} , PERMISSION_CODE);
       }else {
           Intent intent = new Intent(Intent.ACTION_CALL , Uri.parse("tel:00000000000"));
           startActivity(intent);

       }
    }
    // checkPermission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]  grantResults){
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        if (requestCode == PERMISSION_CODE){
            // An empty grantResults array counts as a denial and shows the cancelled toast; on
            // grant makePhoneCall runs again, so phone_clicked is logged a second time.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED ){
               makePhoneCall();

            }else{
                Toast.makeText(this , "Arama İptal Edildi", Toast.LENGTH_SHORT).show();

            }
        }

    }

    // Method for sending Whatsapp Message
    private void sendWhatsappMessage(){
        Bundle params = new Bundle();
        params.putString("whatsapp", "whatsapp_clicked");
        this.analytics.logEvent("whatsapp_clicked", params);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The wa.me link opens a chat with the number and a prefilled text, where each %0a is a
        // URL-encoded newline.
        intent.setData(Uri.parse("https://wa.me/+900000000000?text=Merhaba,%0a%0aBen Örnek Büro uygulamasından ulaşıyorum"));
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {

        // Back steps through the WebView's page history first and closes the activity only when
        // there is no earlier page.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();

        }
    }




}
