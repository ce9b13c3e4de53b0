/*
 * Shows the e-learning web portal inside a dialog that fills the screen. newInstance passes in the
 * portal URL, the token expiry and the access token. onCreateView restores those values from the
 * arguments when needed, sets up the WebView, and either posts the token as form data or loads the
 * URL plainly. PortalWebViewClient records load errors and, when a page finishes, hides the
 * progress views and asks the page script whether it is on its overview, which decides whether the
 * back arrow shows. CustomViewChromeClient swaps the WebView for the page's full-screen view and
 * back. On resume, an expired token makes openElearningPortal fetch a new token and URL and
 * replace this dialog with a new one.
 */
package com.vallenix.intrepid_android.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.sytalin.sdk.ApiToken;
import com.sytalin.sdk.Sytalin;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * RootFragment provides the dialog behaviour used here (setStyle, show, dismiss), as well as
 * showAlert and bannerListener.
 */
public class ElearningFragment extends RootFragment {

    /**
     * These are set only through storeSession. newInstance also puts them in the arguments
     * bundle, so an instance the system re-creates restores them in onCreateView.
     */
    private  String accessToken = null;
    /**
     * onResume reads this; a date already in the past makes it fetch a new token and portal URL.
     */
    private Date expirationDate = null;
    private String portalUrl = null;

    @BindView(R.id.toolbar_overlay)
    Toolbar toolbar_overlay;

    @BindView(R.id.action_back)
    ImageView action_back;

    @BindView(R.id.action_close)
    ImageView action_close;


    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.no_content)
    TextView no_content;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.refresh_btn)
    Button refresh_btn;

    private CustomViewChromeClient chromeClient;
    @BindView(R.id.fullScreenFrame)
    FrameLayout customViewContainer;
    /**
     * Stored by onShowCustomView so onHideCustomView can give control back to the page.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Non-null exactly while page content is shown full screen; inCustomView and both chrome
     * callbacks rely on this.
     */
    private View customView;

    /**
     * Handles full-screen requests from page content, such as a video player's full-screen button,
     * and keeps at most one such view at a time.
     */
    class CustomViewChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // If nothing is shown there is nothing to undo, so a second hide call does nothing.
            if (customView == null)
                return;
            mWebView.setVisibility(View.VISIBLE);
            toolbar_overlay.setVisibility(View.VISIBLE);

            setFullScreen(false);

            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);

            customViewContainer.removeView(customView);

            // The page is told its full-screen view is gone before customView is cleared, which
            // lets the next show request through.
            customViewCallback.onCustomViewHidden();
            customView = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Storing the view first makes inCustomView report true. Then the page and toolbar are
            // hidden, the window goes full screen, and the view is attached to its container.
            customView = view;
            mWebView.setVisibility(View.GONE);
            toolbar_overlay.setVisibility(View.GONE);

            setFullScreen(true);

            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(customView);
            customViewCallback = callback;

        }
    }

    /**
     * Records the most recent load error until the next finished page, and loads each navigation
     * inside this same WebView.
     */
    class PortalWebViewClient extends WebViewClient {

        /**
         * Zero means no error since the last finished page. WebViewClient error constants are
         * negative, so any reported error makes this nonzero.
         */
        int errorCode = 0;
        CharSequence errorDescription = "";

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Errors are only logged. The page still counts as finished, so the no-content text
            // and the refresh button stay hidden.
            if (errorCode != 0)
                Log.e("ElearningFrag", "Webview Error description: " + errorDescription);
            no_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            refresh_btn.setVisibility(View.GONE);
            // Reset here so an error from one page is not reported again after the next page.
            errorCode = 0;
            errorDescription = "";
            // evaluateJavascript returns its result as JSON text: a string arrives quoted, and a
            // null or undefined result arrives as the text null. The back arrow shows for any
            // other answer; for example, "lesson" shows it and "onOverview" hides it.
            mWebView.evaluateJavascript("isOnOverview()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    action_back.setVisibility(s != null && !s.equals("null") && !s.equals("onOverview") && !s.equals("\"onOverview\"") ? View.VISIBLE : View.GONE);
                }
            });
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only recorded here; onPageFinished logs it and clears it.
            this.errorCode = errorCode;
            this.errorDescription = description;

        }

        @TargetApi(android.os.Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final int errorCode = error.getErrorCode();
            this.errorCode = errorCode;
            this.errorDescription = error.getDescription();
        }

        @TargetApi(android.os.Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every link opens in this WebView, so navigation stays inside the dialog.
            view.loadUrl(request.getUrl().toString());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public ElearningFragment() {
    }

    /**
     * Chains two async SDK calls: first a fresh API token, then the e-learning portal URL. If both
     * succeed, this dialog is dismissed and a new instance carrying the URL, the token and its
     * expiry is shown under the tag ElearningFragment. If either step fails, the SDK error message
     * is shown and this dialog stays open.
     */
    private void openElearningPortal(final Context context) {
        Sytalin.getApiToken(context).done(new DoneCallback<ApiToken>() {
            @Override
            public void onDone(final ApiToken token) {
                Sytalin.getPortalUrl(context, Sytalin.PortalUrlType.ELEARNING).done(new DoneCallback<URL>() {
                    @Override
                    public void onDone(URL result) {
                        dismiss();
                        // newInstance is an instance method, so a temporary fragment is built only
                        // to call it; the fragment it returns is the one shown.
                        final ElearningFragment elearningFragment = new ElearningFragment().newInstance(result.toString(),token.getExpirationTimestamp(),token.getToken());
                        elearningFragment.show(getActivity().getSupportFragmentManager(),"ElearningFragment");

                    }
                }) .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        showAlert(result.getMessage(context));
                    }
                });
            }

        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                showAlert(result.getMessage(context));
            }
        });
    }

    private void storeSession(String _portalUrl,Date _expirationDate,String _accessToken) {
        portalUrl = _portalUrl;
        expirationDate = _expirationDate;
        accessToken = _accessToken;
    }

    /**
     * Switches the activity window between full screen and forced non-full-screen. Each branch
     * adds one flag and clears the other, so the two never apply together.
     */
    private void setFullScreen(boolean enabled) {
        if (enabled) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Leaves full screen as if the page had asked to. chromeClient is set only in onCreateView, so
     * this needs the view to have been created.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * The session values are stored both in fields, for immediate use, and in the arguments
     * bundle, which survives re-creation; the Date goes in as Serializable. The dialog uses the
     * app theme rather than a dialog theme.
     */
    public ElearningFragment newInstance(String portalUrl, Date expirationDate, String accessToken) {

        ElearningFragment fragment = new ElearningFragment();
        fragment.storeSession(portalUrl,expirationDate,accessToken);
        Bundle args = new Bundle();
        args.putString("portalUrl", portalUrl);
        args.putSerializable("expirationDate", expirationDate);
        args.putString("accessToken", accessToken);
        fragment.setArguments(args);

        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_elearning, container, false);
        Bundle args = getArguments();
        // A fresh instance from newInstance already has portalUrl set, so the bundle is read only
        // on a re-created instance.
        if (portalUrl == null && args != null) {
            storeSession(args.getString("portalUrl"), (Date) args.getSerializable("expirationDate"), args.getString("accessToken"));
        }
        // Binding must come before any of the annotated view fields below are used.
        ButterKnife.bind(this, view);
        bannerListener.hideBottomBanner(false,1);
        refresh_btn.setVisibility(View.GONE);
        toolbar_overlay_title.setText(R.string.title_elearning);
        Context context = getActivity().getApplicationContext();
        action_close.setVisibility(View.GONE);
        action_back.setVisibility(View.GONE);
        action_close.setVisibility(View.GONE);


        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the page script to return to its overview. The answer is not used; the back
                // arrow is re-evaluated only in onPageFinished.
                mWebView.evaluateJavascript("backToOverview()",new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (s != null && !s.equals("onOverview") && !s.equals("\"onOverview\"")) {
                        } else {
                        }
                    }
                });
            }
        });

        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the cache and reloads the current page, then also fetches a fresh token
                // and URL; if that succeeds, this dialog is replaced.
                mWebView.clearCache(true);
                mWebView.reload();
                openElearningPortal(getActivity().getApplicationContext());
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the isOnOverview and backToOverview calls. LOAD_NO_CACHE below
        // makes every load go to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new PortalWebViewClient());
        webSettings.setAllowFileAccess(true);

        chromeClient = new CustomViewChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        try {
            progressBar.setVisibility(View.VISIBLE);

            // A null portalUrl throws here and falls into the catch, so it ends the same way as an
            // empty URL: progress hidden and the no-content text shown.
            if (portalUrl.length() > 0) {
                if(accessToken != null) {
                    // With a token, the portal opens by POST with a form body. URL-encoding keeps
                    // characters such as + and = intact; for example, token a+b= is sent as
                    // accesstoken=a%2Bb%3D.
                    final String postData = "accesstoken=" + URLEncoder.encode(accessToken, "UTF-8");
                    mWebView.postUrl(portalUrl,postData.getBytes());
                }else{
                    mWebView.loadUrl(portalUrl);
                }
            }
            else {
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            no_content.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaves full screen before detaching so the window flags go back to normal.
        if (inCustomView()) {
            hideCustomView();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // Portrait is locked while paused, and onResume releases the lock, so the screen can
        // rotate only while the portal is in front.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // For example, an expiry one second ago is before now, so a new token and portal are
        // fetched and this dialog is replaced. A null expiry skips the check.
        Date now = new Date(System.currentTimeMillis());

        //Check token still valid
        if(expirationDate != null && expirationDate.before(now))
        {
            openElearningPortal(getActivity().getApplicationContext());
        }
        mWebView.onResume();
    }
}
