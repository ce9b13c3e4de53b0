/*
 * Hosts a WebView that shows either a remote page or inline HTML, set up entirely from intent
 * extras read in onCreate. When a token extra is present, the page is opened by POSTing the
 * URL-encoded token as form data; otherwise the URL is loaded with a plain GET. On each resume a
 * stored expiration time is checked, and once it has passed launchElearning asks the Sytalin SDK
 * for a fresh token and portal URL, then replaces this instance with a new one carrying them.
 * ErrorAwareWebViewClient records load errors between onReceivedError and onPageFinished and sends
 * non-network links to other apps. CustomViewChromeClient swaps the WebView for a fullscreen
 * custom view and back, sharing the customView and customViewCallback fields with the back-key and
 * onStop handling.
 */
package com.mellator.sytalin.common.activities;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ActivityWebviewBinding;
import com.sytalin.sdk.ApiToken;
import com.sytalin.sdk.Sytalin;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class WebViewActivity extends RootActivity {
    private ActivityWebviewBinding binding;
    private boolean javaScriptEnabled = false;
    /**
     * Milliseconds since the epoch, as produced by Date.getTime() in launchElearning; 0 means no
     * expiry check.
     */
    private long tokenExpiration = 0;
    private String token = "";
    private String launchUrl = "";
    private String launchContent = "";
    private String toolbarTitle = "";
    /**
     * Both this and showRefresh act as flags: any value above zero turns the feature on.
     */
    private int clearCookies = 0;
    private Integer showRefresh = 0;
    private CustomViewChromeClient chromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a fullscreen custom view is shown; inCustomView and the back key rely
     * on this.
     */
    private View customView;
    /**
     * Stays null unless a positive expiration was passed, which disables the token refresh in
     * onResume.
     */
    private Date tokenExpirationDate = null;

    /**
     * Chains two asynchronous SDK calls, token first and then portal URL, and builds the relaunch
     * intent only when both succeed; either failure shows the SDK error dialog and leaves this
     * activity as it is.
     */
    private void launchElearning(final Context context) {
        Sytalin.getApiToken(context).done(new DoneCallback<ApiToken>() {
            @Override
            public void onDone(final ApiToken token) {
                Sytalin.getPortalUrl(context, Sytalin.PortalUrlType.ELEARNING).done(new DoneCallback<URL>() {
                    @Override
                    public void onDone(URL url) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("LAUNCH_URL", url.toString());
                        // Passed as epoch milliseconds so the new instance can rebuild
                        // tokenExpirationDate in onCreate.
                        intent.putExtra("TOKEN_EXPIRATION", token.getExpirationTimestamp().getTime());
                        intent.putExtra("TOKEN", token.getToken());
                        // JavaScript is forced on for the relaunch, which the back button's
                        // evaluateJavascript call needs.
                        intent.putExtra("ENABLE_JAVASCRIPT", true);
                        // The expired instance is finished, and the new one with the fresh token
                        // takes its place.
                        finish();
                        startActivity(intent);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setSdkErrorDialog(error);
                    }
                });
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                setSdkErrorDialog(error);
            }
        });

    }

    /**
     * Always sets one of the two window flags and clears the other, so they are never both set.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Delegates to the chrome client so the same teardown runs as when the WebView itself ends the
     * custom view.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean inCustomView() {
        return (customView != null);
    }


    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first and closes the activity only from the first
        // page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarWebviewOverlay.actionRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables and dims the button to 0.2 alpha for 500 ms, so further taps in that
                // window trigger no extra reloads.
                binding.toolbarWebviewOverlay.actionRefresh.setEnabled(false);
                binding.toolbarWebviewOverlay.actionRefresh.setClickable(false);
                binding.toolbarWebviewOverlay.actionRefresh.setAlpha(0.2f);
                binding.toolbarWebviewOverlay.actionRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.toolbarWebviewOverlay.actionRefresh.setEnabled(true);
                        binding.toolbarWebviewOverlay.actionRefresh.setClickable(true);
                        binding.toolbarWebviewOverlay.actionRefresh.setAlpha(1.0f);
                    }
                }, 500);
                binding.webview.reload();
            }
        });

        binding.toolbarWebviewOverlay.actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // evaluateJavascript returns the result JSON-encoded, so a string comes back
                // wrapped in quotes; both the bare and quoted forms are accepted, and the activity
                // closes only when the page reports it is on its overview.
                binding.webview.evaluateJavascript("backToOverview()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (s != null && (s.equals("onOverview") || s.equals("\"onOverview\""))) {
                            finish();
                        }
                    }
                });
            }
        });

        binding.toolbarWebviewOverlay.actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Any exception in the setup below, such as a malformed launch URL, ends in the no-content
        // view instead of a crash.
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            final Intent intent = this.getIntent();
            Bundle extras = null;

            if (intent != null) {
                extras = intent.getExtras();
            }

            if (extras != null) {
                this.javaScriptEnabled = extras.getBoolean("ENABLE_JAVASCRIPT", false);
                this.tokenExpiration = extras.getLong("TOKEN_EXPIRATION", 0);
                // Defaults to null here, unlike the field's empty initial value; null selects the
                // plain GET path below.
                this.token = extras.getString("TOKEN", null);
                this.launchUrl = extras.getString("LAUNCH_URL", "");
                this.launchContent = extras.getString("LAUNCH_CONTENT", "");
                this.toolbarTitle = extras.getString("TOOLBAR_TITLE", "");
                this.clearCookies = extras.getInt("CLEAR_COOKIES", 0);
                this.showRefresh = extras.getInt("SHOW_REFRESH", 0);
            }

            WebSettings settings = binding.webview.getSettings();
            settings.setJavaScriptEnabled(javaScriptEnabled);
            settings.setLoadsImagesAutomatically(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            // Pages are always fetched from the network rather than served from the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            // Forbid WebView to open file URIs
            settings.setAllowFileAccess(false);

            binding.webview.setWebViewClient(new ErrorAwareWebViewClient());
            chromeClient = new CustomViewChromeClient();
            binding.webview.setWebChromeClient(chromeClient);

            // An expiration of 0 or less leaves tokenExpirationDate null, so onResume never
            // relaunches.
            if (this.tokenExpiration > 0) {
                this.tokenExpirationDate = new Date(tokenExpiration);
            }

            // Clears cache files and all cookies before anything loads, so no earlier session
            // carries over; removeAllCookies runs asynchronously and its null callback means
            // completion isn't awaited.
            if (clearCookies > 0) {
                binding.webview.clearCache(true);
                CookieManager.getInstance().removeAllCookies(null);
            }

            if (!launchUrl.isEmpty()) {
                // Parsing validates launchUrl (a bad value throws into the catch below) and
                // supplies the host used as the title in the GET path.
                URL url = new URL(launchUrl);
                if (token != null) {
                    binding.toolbarWebviewOverlay.toolbarOverlayTitle.setText(AppResources.string.more_elearning);
                    binding.toolbarWebviewOverlay.actionBack.setVisibility(View.VISIBLE);
                    // For example, a token "a b" becomes the body "accesstoken=a+b"; after
                    // encoding the text is ASCII only, so getBytes yields the same bytes in any
                    // default charset.
                    String postData = "accesstoken=" + URLEncoder.encode(token, "UTF-8");
                    binding.webview.postUrl(launchUrl, postData.getBytes());
                } else {
                    binding.toolbarWebviewOverlay.actionBack.setVisibility(View.GONE);
                    binding.toolbarWebviewOverlay.toolbarOverlayTitle.setText(url.getHost());
                    binding.webview.loadUrl(launchUrl);
                }
            } else if (!launchContent.isEmpty()) {
                binding.webview.clearCache(true);
                binding.webview.getSettings().setBuiltInZoomControls(true);
                binding.webview.getSettings().setDisplayZoomControls(false);
                binding.webview.getSettings().setUseWideViewPort(true);
                binding.webview.loadDataWithBaseURL(ContentResolver.SCHEME_FILE + ":///android_res/",
                        launchContent, "text/html", "UTF-8", "");
                binding.toolbarWebviewOverlay.actionBack.setVisibility(View.GONE);

            } else {
                // Neither a URL nor content was given, so no page will finish loading and the
                // spinner must be hidden here.
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }

            // An explicit title overrides whichever title the branches above set.
            if (!toolbarTitle.isEmpty()) {
                binding.toolbarWebviewOverlay.toolbarOverlayTitle.setText(toolbarTitle);
            }

            // Refresh appears only when requested and the back button is hidden, so the token POST
            // path, which shows back, never gets refresh; in the no-content branch back keeps its
            // layout default.
            if (showRefresh > 0 && binding.toolbarWebviewOverlay.actionBack.getVisibility() == View.GONE) {
                binding.toolbarWebviewOverlay.actionRefresh.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.noContent.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes a custom view, then steps back in the WebView history, and
        // otherwise falls through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if ((customView == null) && binding.webview.canGoBack()) {
                binding.webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expiration is compared against the wall clock each time the activity returns to the
        // foreground.
        Date now = new Date(System.currentTimeMillis());
        // Relaunch with a fresh token once the current one has expired
        if (this.tokenExpirationDate != null && this.tokenExpirationDate.before(now)) {
            launchElearning(this.getApplicationContext());
        }
        binding.webview.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaves fullscreen when the activity stops, so it reappears in its normal layout.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    /**
     * errorCode 0 means no error was recorded for the current load; both onReceivedError overloads
     * write here and onPageFinished reads and resets it.
     */
    class ErrorAwareWebViewClient extends WebViewClient {
        int errorCode = 0;
        CharSequence errorDescription = "";

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both branches hide the placeholder and spinner and reset the recorded error for the
            // next load; only the error branch also logs the description.
            if (this.errorCode == 0) {
                binding.noContent.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                this.errorCode = 0;
                this.errorDescription = "";

            } else {
                Log.e("WebViewActivity", "Webview Error description: " + this.errorDescription);
                binding.noContent.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                this.errorCode = 0;
                this.errorDescription = "";
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Overload used by older platform versions, recording the same two values as the
            // request-based one below.
            this.errorCode = errorCode;
            this.errorDescription = description;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // http and https URLs are loaded into this WebView; returning true stops the WebView
            // from also loading the request itself.
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
                return true;
            } else {
                // Non-network URLs are handed to other apps
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("WebViewActivity", "No app can open the URL", e);
                }
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            this.errorCode = error.getErrorCode();
            this.errorDescription = error.getDescription();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Overload called by older platform versions; network URLs load into this WebView and
            // the rest go to ACTION_VIEW.
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // Non-network URLs are handed to other apps
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        }
    }

    class CustomViewChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // With nothing shown, only the base call runs, so extra hide calls change no layout.
            if (customView == null) {
                return;
            }
            binding.webview.setVisibility(View.VISIBLE);
            binding.toolbarWebviewOverlay.toolbarOverlay.setVisibility(View.VISIBLE);

            setFullscreen(false);
            binding.fullScreenFrame.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            binding.fullScreenFrame.removeView(customView);
            // Tells the WebView the custom view is gone, then clears the field so inCustomView
            // reports false.
            customViewCallback.onCustomViewHidden();
            customView = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // Only one custom view may be shown at a time; a second request is turned down at once
            // by reporting it hidden.
            if (customView != null) {
                paramCustomViewCallback.onCustomViewHidden();
                return;
            }
            customView = paramView;

            // The WebView and toolbar are hidden while the fullscreen frame holds the custom view,
            // and onHideCustomView restores both.
            binding.webview.setVisibility(View.GONE);
            binding.toolbarWebviewOverlay.toolbarOverlay.setVisibility(View.GONE);
            setFullscreen(true);
            binding.fullScreenFrame.setVisibility(View.VISIBLE);
            binding.fullScreenFrame.addView(paramView);
            customViewCallback = paramCustomViewCallback;
        }
    }
}
