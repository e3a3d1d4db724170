/*
 * Animation that moves a ProgressBar between two values and, when ref is 1, ends the loading
 * screen by hiding the bar and its label and showing the WebView and button row.
 */
package com.jalmedor;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {
    private Context context;
    private ProgressBar progressBar;
    private TextView textView;
    private float from;
    private float to;
    private WebView webview;
    private LinearLayout buttonsLayout;
     private int ref;


    public ProgressBarAnimation(Context context, ProgressBar progressBar, TextView textView, float from, float to,WebView webview , LinearLayout buttonsLayout, int ref) {
        this.context = context;
        this.progressBar = progressBar;
        this.textView = textView;
        this.from = from;
        this.to = to;
        this.webview = webview;
        this.buttonsLayout = buttonsLayout;
        this.ref = ref;
        // Both views leave the layout as soon as the animation is built, so they stay hidden while
        // the bar runs.
        webview.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.GONE);

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend over interpolated time: from 70 to 100 at 0.5 gives 85, and the int cast
        // below drops the fraction.
        float value = from + (to - from) * interpolatedTime;
        System.out.println(ref);
        progressBar.setProgress((int) value);

        // Equality is reached at interpolatedTime 1.0, where 70 + 30 * 1 is exactly 100.
        if(value == to) {
            if(ref == 1){
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);}

        }
    }


}
