package com.vallenix.intrepid_android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;

/**
 * Dialog that shows the terms of use HTML in a WebView, with a close icon in the toolbar.
 */
public class TermsOFUseFragmentDialog extends DialogFragment {
    @BindView(R.id.eula_webview_text) WebView eula_webview_text;
    @BindView(R.id.toolbar_overlay_title) TextView title;
    @BindView(R.id.action_close)
    ImageView close;

    private final View.OnClickListener closeClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the close icon dismisses; any other id falls through, so the listener has no
            // effect if attached elsewhere.
            switch (v.getId()) {
                case R.id.action_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public TermsOFUseFragmentDialog newInstance() {
        TermsOFUseFragmentDialog f = new TermsOFUseFragmentDialog();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_terms_of_use, container, false);

        ButterKnife.bind(this, v);

        title.setText(getString(R.string.title_termsofuse));

        close.setOnClickListener(closeClickListener);

        // Transparent, so the layout's own background shows behind the HTML.
        int textColorHex = Color.TRANSPARENT;

        eula_webview_text.setBackgroundColor(textColorHex);
        // The android_res base URL lets the HTML refer to app resources with relative paths.
        eula_webview_text.loadDataWithBaseURL("file:///android_res/", Utils.readTermsOfServiceHtml(v.getContext(), true, false), "text/html", "UTF-8", "");

        return v;
    }
}
