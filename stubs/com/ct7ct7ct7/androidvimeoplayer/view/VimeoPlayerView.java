/*
 * Stand-in for the Vimeo player view (not served by any registry): a web view that shows the
 * app's Vimeo player page (raw resource "vimeoplayer", its "{videoId}" filled in). No Vimeo
 * server is reached from here.
 */
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class VimeoPlayerView extends WebView {

    public VimeoPlayerView(Context context) {
        super(context);
    }

    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(int videoId) {
        Context context = getContext();
        int page = context.getResources().getIdentifier("vimeoplayer", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(page)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            getSettings().setJavaScriptEnabled(true);
            loadDataWithBaseURL("https://player.vimeo.com", html.replace("{videoId}", String.valueOf(videoId)),
                    "text/html", "utf-8", null);
        } catch (IOException e) {
            throw new IllegalStateException("Vimeo player page missing", e);
        }
    }
}
