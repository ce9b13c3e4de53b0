/*
 * Shows a searchable list of nationalities fetched from the SDK and records the one the user taps.
 * onCreateView binds the views, wires the close button and a text watcher that filters the
 * adapter, then starts loadNationalities. The success callback of loadNationalities builds the
 * adapter and its click handler. A tap saves the country's translated name, English region name
 * and flag to preferences. When the fragment holds user details, the tap also writes the country
 * into them and submits them; otherwise it goes back. The returnedToProfile flag is shared by the
 * submit callback, the close button and onPause, and keeps onPause from pushing the profile screen
 * again once either of the others has done so.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.NationalityAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.ArrayList;
import java.util.Arrays;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CountryOfResidenceFragment extends RootFragment {

    /**
     * Non-null only when newInstance was given details; it decides whether a selection is
     * submitted and whether closing or pausing returns to the profile screen instead of going
     * back.
     */
    private       SytalinChubb.UserDetails userDetails = null;
    /**
     * Set once the profile screen has been pushed, so onPause does not push it and dismiss a
     * second time.
     */
    private       boolean                   returnedToProfile = false;
    /**
     * Language passed to the SDK's nationality request; newInstance overwrites this default before
     * the view is created.
     */
    private       String                    language    = "use_configuration_language";
    /**
     * Filled in place with the fetched nationalities and then handed to the adapter; the field
     * itself is never reassigned.
     */
    private final ArrayList<Nationality>    nationalities = new ArrayList<>();

    private RecyclerView.LayoutManager layoutManager;
    private NationalityAdapter nationalityAdapter;


    @BindView(R.id.search_container)        LinearLayout   search_container;
    @BindView(R.id.recyclerv)               RecyclerView   recyclerView;
    @BindView(R.id.progressBar)             ProgressBar    progressBar;
    @BindView(R.id.inputSearch)             EditText       search_input;
    @BindView(R.id.empty_response_countries) TextView      empty_response;
    @BindView(R.id.action_close)            ImageView      action_close;
    @BindView(R.id.toolbar_overlay_title)   TextView       overlay_title;








    /**
     * Requests all nationalities asynchronously and shows the progress bar meanwhile. The adapter,
     * layout manager and click listener are created only in the success callback, so
     * nationalityAdapter does not exist until this request succeeds.
     */
    private void loadNationalities(Context context)
    {
        setLoading5(true);
        Sytalin.getAllNationalities(context, this.language).done(new DoneCallback<Nationality[]>() {
            @Override
            public void onDone(final Nationality[] result)
            {
                // A null result shows the empty-response message instead of adding items; an
                // adapter over the list is still attached below.
                if (result != null)
                    CountryOfResidenceFragment.this.nationalities.addAll(Arrays.asList(result));
                else {
                    search_container.setVisibility(View.GONE);
                    empty_response.setVisibility(View.VISIBLE);
                }
                nationalityAdapter = new NationalityAdapter(nationalities, context);
                layoutManager = new LinearLayoutManager(context);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(nationalityAdapter);
                nationalityAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view, int position) {
                        Nationality selectedCountry = nationalityAdapter.getItem(position);
                        // Stores the translated name and the English region name under separate
                        // keys, plus the flag image, before deciding where to go next.
                        Utils.saveStringToPref(getActivity(), getString(R.string.country_key), selectedCountry.getTranslatedDescription());
                        Utils.saveStringToPref(getActivity(), getString(R.string.country_key_en), selectedCountry.getRegionDescription());
                        Utils.convertAndSaveBitmapFlag(getActivity(), selectedCountry.getFlag(),getString(R.string.country_flag_key));

                        // With user details, the English region description becomes the user's
                        // country and is sent to the server; without them, the picker just closes
                        // through a back press.
                        if (null != userDetails) {
                            userDetails.mCountry = selectedCountry.getRegionDescription();
                            submitUserDetails();
                        } else {
                            getActivity().onBackPressed();
                        }

                    }
                });
                nationalityAdapter.notifyDataSetChanged();
                setLoading5(false);
            }

        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error) {
                // On failure the search box stays hidden, and the SDK error is turned into a
                // readable message for an alert.
                setLoading5(false);
                search_container.setVisibility(View.GONE);
                showAlert(Utils.errorCodeToString(getActivity(), error));

            }
        });
    }

    /**
     * Called only by newInstance, before any view exists.
     */
    private void setUserDetails(SytalinChubb.UserDetails userDetails, String language) {
        this.language = language;
        this.userDetails = userDetails;
    }

    /**
     * Swaps the search box and the progress bar: true hides search and shows progress, false does
     * the reverse.
     */
    private void setLoading5(boolean loading) {
        if (loading) {
            search_container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            search_container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Pass null userDetails for a plain selection that returns with a back press, or the user's
     * details to save the chosen country to the profile; the picker is styled as a normal dialog
     * with the app theme.
     */
    public static CountryOfResidenceFragment newInstance(SytalinChubb.UserDetails userDetails,
                                                     final String language ) {
        CountryOfResidenceFragment frag = new CountryOfResidenceFragment();
        frag.setUserDetails(userDetails, language);
        frag.setStyle(STYLE_NORMAL, R.style.AppTheme);
        return frag;
    }


    /**
     * Saves userDetails through the SDK. On success it sets returnedToProfile, replaces the screen
     * with the profile fragment without a back-stack entry and dismisses. On failure it shows an
     * alert and logs the message, leaving the picker open for another choice.
     */
    private void submitUserDetails()
    {
        setLoading(true);
        SytalinChubb.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
            @Override
            public void onDone(final Void result)
            {
                setLoading(false);
                returnedToProfile = true;
                pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(0));
                dismiss();

            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error)
            {
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity(), error));

                Log.d("Sytalin failed",error.getMessage(getActivity()));
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView( final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState )
    {
        Context mContext = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.recyclerview_with_search_layout, container, false);

        // Binding has to come before the setText and listener calls below, because the annotated
        // fields are null until then.
        ButterKnife.bind(this, view);
        overlay_title.setText(getString(R.string.title_choose_country));

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the profile flow, closing returns to the profile screen without saving;
                // otherwise it acts like back.
                if (null != userDetails) {
                    returnedToProfile = true;
                    pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(0));
                    dismiss();
                } else {
                    getActivity().onBackPressed();
                }

            }

        });
        search_input.addTextChangedListener(new SearchTextWatcher(search_input));
        // Loading starts last, after every view it touches has been bound.
        loadNationalities(mContext);

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment in the profile flow without saving or closing still routes back to
        // the profile; the flag skips this when submitUserDetails or the close button has already
        // done it.
        if (null != userDetails && !returnedToProfile) {
            returnedToProfile = true;
            pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(0));
            dismiss();
        }
    }
    /**
     * Sends the search text to the adapter's filter as the user types.
     */
    private class SearchTextWatcher implements TextWatcher {
        private final int mode;
        private final EditText editText;

        public SearchTextWatcher(EditText editText) {
            this.editText = editText;
            mode = 1;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change with the whole current text, not only the edited part; typing
            // "f" then "r" filters with "f" and then "fr".
            nationalityAdapter.filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // nothing
        }
    }


}
