/*
 * Fetches the latest two-factor code through a jdeferred promise from SytalinChubb and fills the
 * code and validity views. onCreateView binds the views, hides the validity lines, routes both the
 * button and the swipe gesture to refresh(true), and starts the first load. On success the code is
 * kept in twoFactorCode; success and failure both end in updateTwoFactorView, which also stops the
 * swipe spinner. A failure leaves the stored code unchanged but renders the placeholder text.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Shows the latest two-factor code from SytalinChubb with its validity window. It reloads on the
 * button or on a swipe.
 */
public class MoreChild2FacAuthFragment extends RootFragment {

    @BindView(R.id.empty_response)
    TextView empty_response;

    @BindView(R.id.toolbar_title)
    TextView tw_title;

    @BindView(R.id.two_fac_code_layout)
    ConstraintLayout two_fac_code_layout;

    @BindView(R.id.two_fac_code_layout2)
    ConstraintLayout two_fac_code_layout2;

    @BindView(R.id.two_fac_code_value)
    TextView two_fac_code_value;

    @BindView(R.id.two_fac_code_valid_from)
    TextView two_fac_code_valid_from;

    @BindView(R.id.two_fac_code_valid_to)
    TextView two_fac_code_valid_to;

    @BindView(R.id.two_btn_refresh)
    Button refreshBtn;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set only by a successful load and null until the first one. A failed load leaves it
     * unchanged.
     */
    private SytalinChubb.TwoFactorCode twoFactorCode = null;

    /**
     * The placeholder branch also covers a success that delivered a null code, where hasCode is
     * true but the field is null.
     */
    private void updateTwoFactorView(boolean hasCode) {
        if (hasCode && twoFactorCode != null) {
            two_fac_code_value.setText(twoFactorCode.mAuthCode);

            // A date line's text changes only when the formatted value is non-empty; otherwise it
            // keeps its previous text while still being made visible below.
            String _validFrom = Utils.parseDateAndtime(getActivity().getApplicationContext(), twoFactorCode.mValidFrom);

            if(_validFrom != null && _validFrom.length() > 0) {
                two_fac_code_valid_from.setText(getString(R.string.two_factor_code_valid_from_header));
                two_fac_code_valid_from.append(" " + _validFrom);
            }

            String _validTo = Utils.parseDateAndtime(getActivity().getApplicationContext(), twoFactorCode.mValidTo);

            if(_validTo != null && _validTo.length() > 0) {
                two_fac_code_valid_to.setText(getString(R.string.two_factor_code_valid_to_header));
                two_fac_code_valid_to.append(" " + _validTo);
            }

            two_fac_code_valid_from.setVisibility(View.VISIBLE);
            two_fac_code_valid_to.setVisibility(View.VISIBLE);
        }
        else {

            // Resets both lines to bare headers, so dates from an earlier code are not left behind
            // for the next success.
            two_fac_code_valid_from.setText(getString(R.string.two_factor_code_valid_from_header));

            two_fac_code_valid_to.setText(getString(R.string.two_factor_code_valid_to_header));

            two_fac_code_value.setText("No Two-Factor authentication");

            two_fac_code_valid_from.setVisibility(View.GONE);
            two_fac_code_valid_to.setVisibility(View.GONE);
        }

        // Runs in both branches, so every finished load stops the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    public static MoreChild2FacAuthFragment newInstance() {
        return new MoreChild2FacAuthFragment();
    }

    private void loadTwoFactorCode() {

        // Each call starts a new request, and earlier ones are not cancelled. Two quick refreshes
        // therefore each end in their own updateTwoFactorView.
        SytalinChubb
                .getLatest2FactorAuthentication(this.getActivity())
                .done(new DoneCallback<SytalinChubb.TwoFactorCode>() {
                    @Override
                    public void onDone(SytalinChubb.TwoFactorCode twoFactorCode) {
                        MoreChild2FacAuthFragment.this.twoFactorCode = twoFactorCode;

                        MoreChild2FacAuthFragment.this.updateTwoFactorView(true);

                    }
                }
                )
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // The error text is resolved with the activity as context.
                        Log.e("Sytalin", "getLatest2FactorAuthentication: " + error.getMessage(MoreChild2FacAuthFragment.this.getActivity()));

                        MoreChild2FacAuthFragment.this.updateTwoFactorView(false);
                    }
                })
        ;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two_factor_generator, container, false);

        ButterKnife.bind(this, rootView);

        tw_title.setText(R.string.title_2fa);

        // These four calls make the code view display-only text that cannot take focus, a cursor
        // or key input.
        two_fac_code_value.setFocusable(false);
        two_fac_code_value.setEnabled(false); //Disable it
        two_fac_code_value.setCursorVisible(false);
        two_fac_code_value.setKeyListener(null);

        two_fac_code_valid_from.setVisibility(View.GONE);
        two_fac_code_valid_to.setVisibility(View.GONE);

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the old code while the new one loads.
                two_fac_code_value.setText("");
                refresh(true);
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // A swipe takes the same path as the button: clear the code, then reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                two_fac_code_value.setText("");
                refresh(true);
            }
        });

        loadTwoFactorCode();

        return rootView;
    }

    /**
     * Shows or hides the spinner as told, then loads. refresh(false) reloads without a spinner,
     * which the load still switches off at the end.
     */
    public void refresh(Boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
        loadTwoFactorCode();
    }
}
