/*
 * Builds the settings tab's view, binds its widgets with ButterKnife and fills the language,
 * currency name and flag from values stored in preferences.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Configuration;

import java.util.LinkedHashMap;

/**
 * The settings tab of the profile screen. It shows the stored language and currency; the
 * configuration and the region names it is given are kept for the page.
 */
public class ProfileSettingsFragment extends RootFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.choose_country_top)
    LinearLayout choose_country_top;
    @BindView(R.id.tw_translation_top)
    LinearLayout tw_translation_top;
    @BindView(R.id.tw_translation)
    TextView tw_translation;
    @BindView(R.id.tw_currency_top)
    LinearLayout tw_currency_top;
    @BindView(R.id.tw_currency)
    TextView tw_currency;
    @BindView(R.id.cuf_flag)
    ImageView cuf_flag;
    @BindView(R.id.edit_mode)
    TextView edit_mode;
    @BindView(R.id.my_distance_unit)
    LinearLayout my_distance_unit;
    @BindView(R.id.my_distance_unit_title)
    TextView my_distance_unit_title;

    /**
     * Set only through newInstance and kept in fields, so a fragment recreated by the system
     * through the empty constructor has neither.
     */
    private Configuration configuration;
    private LinkedHashMap<String, String> regions;

    public ProfileSettingsFragment() { }

    /**
     * An instance method, as in the other profile tabs: the returned new fragment carries the
     * configuration and the region names.
     */
    public ProfileSettingsFragment newInstance(Configuration configuration, LinkedHashMap<String, String> regions) {
        ProfileSettingsFragment fm = new ProfileSettingsFragment();
        fm.configuration = configuration;
        fm.regions = regions;
        return fm;
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile_settings, container, false);
        // Binding has to happen before the widget fields below are used, or they are still null.
        ButterKnife.bind(this, rootView);

        // The preference keys are string resources; the language and currency name are shown as
        // the stored text.
        tw_translation.setText(Utils.getStringFromPref(getActivity(), getString(R.string.prefered_lang_key)));
        tw_currency.setText(Utils.getStringFromPref(getActivity(), getString(R.string.country_currency_name_key)));
        // The flag image comes from a bitmap stored under the currency-symbol key.
        cuf_flag.setImageBitmap(Utils.getBitmapFromPref(getActivity(), getString(R.string.country_currency_symbol_key)));
        return rootView;
    }
}
