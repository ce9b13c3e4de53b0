/*
 * Shows the latest two-factor authentication code from the Sytalin SDK, with pull-to-refresh.
 * onCreateView inflates the layout, colours the refresh spinner from the theme, hides both the
 * code views and the empty message, and starts the first load. loadLatestCode asks SytalinPro for
 * the code asynchronously. On success the code is stored in twoFactorCode and showCode(true) runs;
 * on failure the error is logged and showCode(false) runs. showCode picks between the code layouts
 * and the empty message, and always stops the swipe spinner, so every load ends the refresh
 * animation whether it worked or not.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChild2facBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChild2FacAuthFragment extends RootFragment {
    private FragmentMoreChild2facBinding binding;
    /**
     * Null until the first successful load, and replaced on each later success. Only showCode
     * reads it, and a failed load leaves it as it was.
     */
    private SytalinPro.TwoFactorCode twoFactorCode = null;

    private void loadLatestCode() {

        // The SDK returns a jdeferred promise, so the result arrives later through the done or
        // fail callback. Each of those ends in showCode.
        SytalinPro.getLatest2FactorAuthentication(getActivity()).done(new DoneCallback<SytalinPro.TwoFactorCode>() {
            public void onCodeLoaded(SytalinPro.TwoFactorCode code) {
                twoFactorCode = code;
                // The field must be assigned before showCode, because showCode reads the code from
                // the field and not from a parameter.
                showCode(true);
            }

            @Override
            public void onDone(SytalinPro.TwoFactorCode result) {
                onCodeLoaded(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onCodeError(Sytalin.Error exception) {
                Log.e("Sytalin", "getLatest2FactorAuthentication: " + exception.getMessage(getActivity()));
                showCode(false);
            }

            @Override
            public void onFail(Sytalin.Error error) {
                onCodeError(error);
            }
        });
    }

    private void showCode(boolean show) {

        // The code is shown only when it was requested and a code with a non-null, non-empty
        // mAuthCode is held. For example, a successful load whose mAuthCode is "" still shows the
        // empty message.
        if ((show) && (twoFactorCode != null)
                && (!Utils.isNull(twoFactorCode.mAuthCode))
                && (!twoFactorCode.mAuthCode.isEmpty())) {

            binding.emptyResponse.setVisibility(View.GONE);
            binding.twoFacCodeLayout.setVisibility(View.VISIBLE);
            binding.twoFacCodeLayout2.setVisibility(View.VISIBLE);
            binding.twoFacCodeValue.setText(twoFactorCode.mAuthCode);
            // Each validity label is written only when the formatted time is non-empty; otherwise
            // that label is left untouched.
            String validFromString = Utils.parseDateAndtime(getActivity().getApplicationContext(), twoFactorCode.mValidFrom, true);
            if ((validFromString != null) && (!validFromString.isEmpty())) {
                // The header is set first and the time is appended after a space, giving "header
                // time".
                binding.twoFacCodeValidFrom.setText(getString(AppResources.string.two_factor_code_valid_from_header));
                binding.twoFacCodeValidFrom.append(" " + validFromString);
            }
            String validToString = Utils.parseDateAndtime(getActivity().getApplicationContext(), twoFactorCode.mValidTo, true);
            if ((validToString != null) && (!validToString.isEmpty())) {
                binding.twoFacCodeValidTo.setText(getString(AppResources.string.two_factor_code_valid_to_header));
                binding.twoFacCodeValidTo.append(" " + validToString);
            }
        } else {
            binding.twoFacCodeLayout.setVisibility(View.GONE);
            binding.twoFacCodeLayout2.setVisibility(View.GONE);
            binding.emptyResponse.setVisibility(View.VISIBLE);
        }
        // This sits outside the if/else so the spinner stops in both branches.
        binding.swipeLayout.setRefreshing(false);
    }

    public static MoreChild2FacAuthFragment newInstance() {
        MoreChild2FacAuthFragment fragment = new MoreChild2FacAuthFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentMoreChild2facBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.toolbarGeneric.toolbarTopTitle.setText(AppResources.string.two_factor_code_title);
        // setColorSchemeColors takes colour values, so the theme attribute is resolved with
        // resolveRefs true and typedValue.data holds the final colour.
        int colorResourceId[] = new int[1];
        TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        colorResourceId[0] = typedValue.data;
        binding.swipeLayout.setColorSchemeColors(colorResourceId);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // Both states stay hidden until the first load answers, so nothing shows while the code is
        // being fetched.
        binding.emptyResponse.setVisibility(View.GONE);
        binding.twoFacCodeLayout.setVisibility(View.GONE);
        binding.twoFacCodeLayout2.setVisibility(View.GONE);

        loadLatestCode();

        return view;
    }

    /**
     * The swipe listener passes true; a caller passing false reloads without showing the spinner.
     * showCode stops the spinner either way.
     */
    public void refresh(Boolean sync) {
        binding.swipeLayout.setRefreshing(sync);
        loadLatestCode();
    }
}
