/*
 * Hosts a WebView that either posts an access token to a launch URL, loads a plain URL, or renders
 * HTML passed in the launching intent, with an overlay toolbar, a progress spinner and a fallback
 * message. onCreate reads the intent extras once, configures the WebView and picks one load path.
 * ErrorTrackingWebViewClient hides the spinner whenever a page finishes, and
 * FullScreenChromeClient swaps the WebView for a full-screen custom view such as video. Back,
 * close and toolbar-home all write the same preference flag before finishing, and in SSO mode the
 * JavaScript bridge and the exits route to LoginActivity. onResume restarts the activity with a
 * fresh token once the stored expiry has passed.
 */
package com.vallenix.intrepid_android.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.ApiToken;
import com.sytalin.sdk.Sytalin;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class WebViewActivity extends RootActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.toolbar_overlay)
    Toolbar toolbar_overlay;

    @BindView(R.id.action_back)
    ImageView action_back;

    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.no_content)
    TextView no_content;

    @BindView(R.id.refresh_btn)
    Button refresh_btn;

    @BindView(R.id.action_close)
    ImageView action_close;

    @BindView(R.id.fullScreenFrame)
    FrameLayout customViewContainer;

    /**
     * Sent as the POST body when the page loads; when the intent carries no TOKEN it stays null,
     * and onCreate then loads the URL with a plain GET instead.
     */
    private String token = "";
    /**
     * Set only when TOKEN_EXPIRATION is positive; onResume compares it with the clock to decide
     * whether to reopen with a new token.
     */
    private Date tokenExpiration = null;
    private String launchUrl = "";
    /**
     * True only in SSO mode; it makes the close button and the last back press open LoginActivity
     * with LoginAction 1 before finishing.
     */
    private Boolean loginOnExit = false;
    private String launchContent = "";
    private String toolbarTitle = "";
    /**
     * A positive value allows the refresh button, but onCreate shows it only when the back arrow
     * is hidden, and onPageFinished hides it again when this is not positive.
     */
    private Integer showRefresh = 0;

    /**
     * customView is non-null exactly while full-screen mode is active, and customViewCallback is
     * the callback to notify when leaving it; the key, stop and chrome-client code all share
     * these.
     */
    private FullScreenChromeClient chromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Hidden until the SHOW_REFRESH check near the end of onCreate decides otherwise.
        refresh_btn.setVisibility(View.GONE);

        action_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Asks the page to step back itself; the activity closes only when the script
                // reports onOverview. evaluateJavascript delivers the result JSON-encoded, so a
                // returned string arrives wrapped in quotes, hence both comparisons; any other
                // result, including null, keeps the activity open.
                mWebView.evaluateJavascript("backToOverview()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String response) {
                        if (response != null && (response.equals("onOverview") || response.equals("\"onOverview\""))) {
                            // The hide_dialog_webview_key flag is written to true on every exit
                            // path before finish.
                            Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_webview_key), true);
                            finish();
                        }
                    }
                });
            }
        });

        action_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_webview_key), true);
                // In SSO mode, closing sends the user back to LoginActivity instead of simply
                // returning to the previous screen.
                if (loginOnExit) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LoginAction", 1);
                    startActivity(intent);
                }
                finish();
            }
        });

        refresh_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cache is cleared first so the reload fetches the page again rather than
                // reusing cached content.
                mWebView.clearCache(true);
                mWebView.reload();
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // With LOAD_NO_CACHE and the clearCache calls, pages are fetched from the network on every
        // load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Keeps every navigation inside this WebView and tracks load errors; see
        // ErrorTrackingWebViewClient.
        mWebView.setWebViewClient(new ErrorTrackingWebViewClient());

        chromeClient = new FullScreenChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        try {
            progressBar.setVisibility(View.VISIBLE);

            // getExtras() must return a bundle; without one, or with no LAUNCH_URL so that
            // launchUrl is null, the calls below throw and the catch shows no_content.
            Long expirationMillis = getIntent().getExtras().getLong("TOKEN_EXPIRATION", 0);
            token = getIntent().getExtras().getString("TOKEN",null);
            launchUrl = getIntent().getExtras().getString("LAUNCH_URL");
            launchContent = getIntent().getExtras().getString("LAUNCH_CONTENT", "");
            toolbarTitle = getIntent().getExtras().getString("TOOLBAR_TITLE", "");
            int clearCookies = getIntent().getExtras().getInt("CLEAR_COOKIES", 0);
            int isSsoUrl = getIntent().getExtras().getInt("IS_SSO_URL", 0);
            showRefresh = getIntent().getExtras().getInt("SHOW_REFRESH", 0);

            // Zero or a negative value means no expiry is tracked and onResume never reopens.
            if (expirationMillis > 0) {
                tokenExpiration = new Date(expirationMillis);
            }

            if (clearCookies > 0) {
                mWebView.clearCache(true);
                CookieManager cookieManager = CookieManager.getInstance();
                // removeAllCookies exists from Lollipop on; older devices use the deprecated
                // synchronous call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeAllCookies(null);
                } else {
                    cookieManager.removeAllCookie();
                }
            }

            // Exposes SsoJsBridge to page script as the global ssoResponse, so the page can call
            // ssoResponse.postMessage(json).
            if (isSsoUrl > 0) {
                loginOnExit = true;
                mWebView.addJavascriptInterface(new SsoJsBridge(this), "ssoResponse");
            }

            if (launchUrl.length() > 0) {
                // Parsing checks the launch URL; a malformed string throws into the catch. The
                // parsed host becomes the title on the no-token path.
                URL url = new URL(launchUrl);
                if (token != null) {
                    toolbar_overlay_title.setText(R.string.title_elearning);
                    action_back.setVisibility(View.VISIBLE);
                    // postUrl takes form-encoded bytes, so the token is URL-encoded; for example a
                    // token a+b is sent as accesstoken=a%2Bb.
                    String postParams = "accesstoken="+URLEncoder.encode(token, "UTF-8");
                    mWebView.postUrl(launchUrl, postParams.getBytes());
                } else {
                    action_back.setVisibility(View.GONE);
                    toolbar_overlay_title.setText(url.getHost());
                    mWebView.loadUrl(launchUrl);
                }
            } else if (launchContent.length() > 0) {
                // Inline HTML path: zoom by pinch without on-screen controls, and a wide viewport
                // so the content is laid out at page width.
                mWebView.clearCache(true);
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDisplayZoomControls(false);
                mWebView.getSettings().setUseWideViewPort(true);
                // Relative references inside the HTML resolve against this base URL.
                mWebView.loadDataWithBaseURL("file:///android_res/", launchContent, "text/html", "UTF-8", "");
                action_back.setVisibility(View.GONE);
            } else {
                // Neither a URL nor content was given, so the spinner is replaced by the
                // no-content message.
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            // An explicit TOOLBAR_TITLE overrides both the e-learning title and the host name set
            // above.
            if (toolbarTitle.length() > 0) {
                toolbar_overlay_title.setText(toolbarTitle);
            }

            if (showRefresh > 0) {
                // The refresh button and the back arrow never show together; refresh appears only
                // on the paths that hid the back arrow.
                if (action_back.getVisibility() == View.GONE) {
                    refresh_btn.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras or starting the load ends in the same no-content
            // state as an empty launch.
            no_content.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is walked first; the activity finishes only when there is nothing to go
        // back to, with the same flag and login handling as the close button.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_webview_key), true);
            if (loginOnExit) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("LoginAction", 1);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the BACK key before the default handling: first leave full-screen, then step
        // back in history; otherwise the super call takes over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(inCustomView()){
                hideCustomView();
                return true;
            }

            if((mWebView.canGoBack()) && customView == null ){
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes without the SSO redirect to LoginActivity that close
        // and back perform.
        if (item.getItemId() == android.R.id.home) {
            Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_webview_key), true);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked each time the activity returns to the foreground; for example, with an expiry of
        // 10:00 and a resume at 10:05 the page is reopened with a new token.
        Date currentDate = new Date(System.currentTimeMillis());
        if (tokenExpiration != null && tokenExpiration.before(currentDate)) {
            reopenWithFreshToken(getApplicationContext());
        }

        mWebView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaves full-screen when the activity is no longer visible, so window flags and view
        // visibility are restored.
        if(inCustomView()){
            hideCustomView();
        }
    }

    // Fetches a new token and e-learning URL and restarts this activity with them.
    private void reopenWithFreshToken(final Context context) {
        // Two requests run in sequence, the token first and then the portal URL; only when both
        // succeed is a new instance started with LAUNCH_URL, TOKEN and TOKEN_EXPIRATION, so it
        // takes the POST path. Either failure shows a dialog and leaves the current page as it is.
        Sytalin.getApiToken(context)
                .done(new DoneCallback<ApiToken>() {
                    @Override
                    public void onDone(final ApiToken token) {
                        Sytalin.getPortalUrl(context, Sytalin.PortalUrlType.ELEARNING)
                                .done(new DoneCallback<URL>() {
                                    @Override
                                    public void onDone(final URL url) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("LAUNCH_URL", url.toString());
                                        intent.putExtra("TOKEN_EXPIRATION", token.getExpirationTimestamp().getTime());
                                        intent.putExtra("TOKEN", token.getToken());

                                        // The new intent carries no TOOLBAR_TITLE, SHOW_REFRESH,
                                        // IS_SSO_URL or CLEAR_COOKIES, so the reopened page uses
                                        // their defaults.
                                        finish();
                                        startActivity(intent);
                                    }
                                }).fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(final Sytalin.Error error) {
                                showInfoDialog(error.getMessage(context));
                            }
                        });
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error) {
                showInfoDialog(error.getMessage(context));
            }
        });
    }

    private class SsoJsBridge {
        private Context context;

        public SsoJsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void postMessage(String result) {
            try {
                final JSONObject returnValue = new JSONObject(result);
                // Expects JSON such as {"returnValue":0,"subscriptionkey":"k"}: 0 opens
                // LoginActivity with LoginAction 2 and the key, then finishes; any other integer
                // shows the invalid-credentials dialog and goes to LoginAction 1.
                Integer status = returnValue.getInt("returnValue");
                if (status == 0) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LoginAction", 2);
                    intent.putExtra("LoginSubcriptkey", returnValue.getString("subscriptionkey"));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LoginAction", 1);
                    simpleAlertDialogAndStartIntent(getString(R.string.err_message_invalid_credentials), intent);
                }
            } catch (Throwable t) {
                // Invalid JSON or a missing key lands here and takes the unknown-error dialog with
                // LoginAction 1.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("LoginAction", 1);
                simpleAlertDialogAndStartIntent(getString(R.string.err_message_unknown_error), intent);
            }
        }
    }
    /**
     * Remembers the last load error until the page finishes, then logs it and resets, so an error
     * on one page is not reported again for the next.
     */
    class ErrorTrackingWebViewClient extends WebViewClient {
        int errorCode = 0;
        CharSequence errorDescription = "";

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebResourceRequest wrr = request;
            // Every link is loaded in this same WebView; returning true tells WebView the
            // navigation has been handled. The String overload below does the same for older API
            // levels.
            view.loadUrl(wrr.getUrl().toString());
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Error callback used by older API levels; the request-based overload below records
            // the same two values on newer ones.
            this.errorCode = errorCode;
            this.errorDescription = description;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            errorCode = rerr.getErrorCode();
            errorDescription = rerr.getDescription();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Errors are only logged; the page state shown to the user is the same either way.
            if(errorCode != 0){
                Log.e("WebViewActivity", "Webview Error description: " + errorDescription);
            }

            if (showRefresh <= 0) {
                refresh_btn.setVisibility(View.GONE);
            }
            // Spinner and no-content message are hidden after any finish, error pages included.
            no_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            errorCode = 0;
            errorDescription = "";
        }
    }

    class FullScreenChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // Returns early when nothing is in full-screen, so extra calls do nothing.
            if (customView == null)
                return;

            mWebView.setVisibility(View.VISIBLE);

            toolbar_overlay.setVisibility(View.VISIBLE);

            setFullScreen(false);
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            // The view is detached from the container before the callback tells WebView that
            // full-screen has ended.
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();

            // Clearing the field ends full-screen mode for inCustomView and the BACK key handling.
            customView = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            // Only one custom view at a time; a second request is refused at once by firing its
            // own hidden callback.
            if(customView != null){
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            mWebView.setVisibility(View.GONE);

            toolbar_overlay.setVisibility(View.GONE);

            setFullScreen(true);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            // Kept so onHideCustomView can notify WebView when this view is dismissed.
            customViewCallback = callback;
        }
    }

    private void setFullScreen(boolean goFullScreen) {
        // Sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and clears the other, so the
        // window never carries both.
        if(goFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideCustomView(){
        // Goes through the chrome client so the same teardown runs whether the page or the
        // activity ends full-screen.
        chromeClient.onHideCustomView();
    }

    public boolean inCustomView() { return (customView != null); }
}
