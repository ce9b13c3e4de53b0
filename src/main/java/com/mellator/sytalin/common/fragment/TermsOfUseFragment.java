/*
 * Shows one legal document in a dialog fragment. newInstance stores the chosen DocumentType in the
 * arguments, and onCreateView reads it back to set the toolbar title and to fill either the
 * WebView with HTML or the plain text view. Because the type travels in the arguments bundle, a
 * dialog recreated by the system still knows which document to show.
 */
package com.mellator.sytalin.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentTermsofuseBinding;
import com.mellator.sytalin.common.utils.Utils;

/**
 * Dialog that shows the terms of service or privacy policy HTML in a WebView, or the disclaimer
 * text, with a close icon in the toolbar.
 */
public class TermsOfUseFragment extends DialogFragment {
    public enum DocumentType { TERMS_OF_SERVICE, PRIVACY_POLICY, DISCLAIMER }

    /**
     * Arguments key under which the DocumentType is stored as a Serializable.
     */
    private static final String DOCUMENT_TYPE = "document_type";

    private FragmentTermsofuseBinding binding;

    private final View.OnClickListener closeClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the close icon dismisses; any other id is ignored, so the listener has no
            // effect if attached elsewhere.
            if (v.getId() == AppResources.id.action_close) {
                    dismiss();
            }
        }
    };

    public TermsOfUseFragment newInstance(DocumentType documentType) {
        TermsOfUseFragment f = new TermsOfUseFragment();
        // The style is set before the dialog exists, so it applies to the dialog created for this
        // fragment.
        f.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        Bundle args = new Bundle();
        args.putSerializable(DOCUMENT_TYPE, documentType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTermsofuseBinding.inflate(inflater, container, false);
        View v = binding.getRoot();

        // requireArguments throws when no arguments were set, so the fragment must come from
        // newInstance; a missing type would also make the switch below throw.
        DocumentType documentType = (DocumentType) requireArguments().getSerializable(DOCUMENT_TYPE);

        // The close listener checks the clicked view's id, and this is the view it expects.
        binding.toolbarChooseGeneric.actionClose.setOnClickListener(closeClickListener);

        // Transparent, so the layout's own background shows behind the HTML.
        int textColorHex = Color.TRANSPARENT;

        binding.eulaWebviewText.setBackgroundColor(textColorHex);
        // The android_res base URL lets the HTML refer to app resources with relative paths.
        switch (documentType) {
            case PRIVACY_POLICY:
                binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.privacy_policy));
                binding.eulaWebviewText.loadDataWithBaseURL("file:///android_res/", Utils.readPrivacyPolicyHtml(v.getContext(), false), "text/html", "UTF-8", "");
                break;
            case DISCLAIMER:
                // The disclaimer is plain text, so it goes in the text view instead of the WebView.
                binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.poi_disclamer));
                binding.eulaText.setText(Utils.readDisclaimerText(v.getContext()));
                binding.eulaText.setVisibility(View.VISIBLE);
                binding.eulaWebviewText.setVisibility(View.GONE);
                break;
            // Covers TERMS_OF_SERVICE; the WebView stays visible and the text view keeps its
            // layout visibility.
            default:
                binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.terms_of_service));
                binding.eulaWebviewText.loadDataWithBaseURL("file:///android_res/", Utils.readTermsOfServiceHtml(v.getContext(), false), "text/html", "UTF-8", "");
                break;
        }

        return v;
    }
}
