package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.databinding.FragmentMoreChildBinding;
import com.sytalin.sdk.ApiToken;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.net.URL;
import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing a grid of features that navigate to child screens.
 */

public class MoreChildFragment extends RootFragment {

    // member variables
    private String title;
    private FragmentMoreChildBinding binding;
    /**
     * Insertion order matters: grid position i maps to the i-th key here and to featureNames[i]
     * and featureIcons[i].
     */
    private LinkedHashMap features; // maintain sequence order of features
    private String[] featureNames;
    private Integer[] featureIcons;
    private MoreFragment parentMenu;

    /**
     * The fields stay null until initArguments runs. With null names the grid has no items, and
     * with null features getFeatureAt returns null, so clicks are ignored.
     */
    public MoreChildFragment() {
        features = null;
        featureNames = null;
        featureIcons = null;
        parentMenu = null;
    }

    // *********************************************************************************************
    // *                             SDK calls                                                     *
    // *********************************************************************************************

    // open the Sytalin eLearning page
    private void openElearning() {
        // Gets an API token first, then the eLearning portal URL, and opens both in
        // WebViewActivity. Unlike the other entries, the parent menu closes only after the URL
        // request finishes, so the progress indicator shows on this screen meanwhile. Every
        // outcome hides progress and closes the parent menu.
        setProgressVisible(true);
        Sytalin.getApiToken(getActivity()).
                done(new DoneCallback<ApiToken>() {
                    @Override
                    public void onDone(final ApiToken token) {
                        if (getActivity() == null) {
                            return;
                        }
                        // get the eLearning portal URL
                        Sytalin.getPortalUrl(getActivity(), Sytalin.PortalUrlType.ELEARNING).
                                done(new DoneCallback<URL>() {
                                    @Override
                                    public void onDone(URL url) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // The token and its expiration go with the URL so the web
                                        // view can open the portal as the signed-in user;
                                        // JavaScript is turned on for that page.
                                        Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("LAUNCH_URL", url.toString());
                                        intent.putExtra("TOKEN_EXPIRATION", token.getExpirationTimestamp().getTime());
                                        intent.putExtra("TOKEN", token.getToken());
                                        intent.putExtra("ENABLE_JAVASCRIPT", true);
                                        startActivity(intent);
                                        setProgressVisible(false);
                                        // need to close the parent menu to allow the child to be seen
                                        if(parentMenu != null) {
                                            parentMenu.closeParent();
                                        }
                                    }
                                }).
                                fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error result) {
                                        // The same cleanup runs on either failure, so the menu
                                        // never stays open with a spinner after an error.
                                        setProgressVisible(false);
                                        if(parentMenu != null) {
                                            parentMenu.closeParent();
                                        }
                                        setErrorDialog(result.getMessage(getActivity()));
                                    }
                                });
                    }
                }).
                fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setProgressVisible(false);
                        if(parentMenu != null) {
                            parentMenu.closeParent();
                        }
                        setErrorDialog(result.getMessage(getActivity()));
                    }
                });

    }

    /**
     * @param title to display for the "more" fragment page
     * @param features map of @FeatureType to associated String value
     * @param featureNames to show in GridView list, one per @FeatureType
     * @param featureIcons associated with each @FeatureType, as drawable ids, one per @FeatureType
     */
    public static MoreChildFragment newInstance(MoreFragment parent, String title, LinkedHashMap<SytalinPro.FeatureType, String> features,
                                                String[] featureNames, Integer[] featureIcons) {
        MoreChildFragment frag = new MoreChildFragment();
        // Arguments are held in fields rather than a Bundle; the parent reference is used to close
        // the menu when a feature opens.
        frag.initArguments(parent, title, features, featureNames, featureIcons);
        return frag;
    }

    // store the arguments for GridView use
    private void initArguments(MoreFragment parent, String title, LinkedHashMap<SytalinPro.FeatureType, String> features,
        String[] featureNames, Integer[] featureIcons) {
        this.parentMenu = parent;
        this.title = title;
        this.features = features;
        this.featureNames = featureNames;
        this.featureIcons = featureIcons;
    }

    /**
     * Grid adapter over parallel arrays: names and iconIds are indexed by grid position. The count
     * comes from names alone, so iconIds must be at least as long as names.
     */
    class FeatureAdapter extends BaseAdapter {
        private Context context;
        private LinkedHashMap features; // maintain sequence order of features
        private String[] names;
        private Integer[] iconIds;

        public FeatureAdapter(Context context, LinkedHashMap features, String[] names, Integer[] iconIds) {
            this.context = context;
            this.features = features;
            this.iconIds = iconIds;
            this.names = names;
        }

        // get a @FeatureType for a position in the GridView list
        public SytalinPro.FeatureType getFeatureAt(int position) {
            // Positions past the map size return null. A row that has a name but no matching map
            // entry therefore does nothing when clicked.
            if(features == null || features.size() <= position) {
                return null;
            }
            // Rebuilds the key array on each call; its order is the map's insertion order, which
            // keeps it aligned with the names and icons.
            SytalinPro.FeatureType[] types = (SytalinPro.FeatureType[]) features.keySet().toArray(new SytalinPro.FeatureType[features.size()]);
            return types[position];
        }

        @Override
        public int getCount() {
            if(names != null) {
                return names.length;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects or ids; the click handler resolves the row through
            // getFeatureAt instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled view is reused as is. Text and icon are always set below, so no row keeps
            // the values of a previous one.
            if(convertView == null){
                convertView = layoutInflater.inflate(AppResources.layout.feature_list_item, null);
            }
            TextView featureName = (TextView)convertView.findViewById(AppResources.id.feature_name);
            ImageView featureImage = (ImageView)convertView.findViewById(AppResources.id.feature_icon);
            featureName.setText(names[position]);
            featureImage.setImageResource(iconIds[position]);
            return convertView;
        }
    }

    private FeatureAdapter featureAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate + set parent top toolbar title
        binding = FragmentMoreChildBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // set the caller's title
        binding.gridTitle.setText(title);

        // initialize feature passed in for grid list
        featureAdapter = new FeatureAdapter(getActivity(), features, featureNames, featureIcons);
        binding.gridView.setAdapter(featureAdapter);
        // list clicks
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Most entries follow one pattern: close the parent menu, log an analytics event,
                // mark the More tab, then replace the main content with the feature's fragment.
                // ALERTS and POI switch tabs instead of replacing content. TERMS and
                // PRIVACY_POLICY show dialogs. LOGOUT only opens its dialog.
                SytalinPro.FeatureType featureDisabled = featureAdapter.getFeatureAt(position);
                if (featureDisabled == null) {
                    return;
                }
                // show the fragment of the caller's choice
                if (featureDisabled.equals(SytalinPro.FeatureType.TWOFAC)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the 2fa activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "2fa.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, MoreChild2FacAuthFragment.newInstance());
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.LOGOUT)) {
                    // The menu is left open and nothing is logged here; the dialog takes over.
                    logoutOrRemoveAccountDialog(false);
                } else if (featureDisabled.equals(SytalinPro.FeatureType.TRAVELBOOKING)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the travelbooking activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "travelbooking.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildTravelBookingsFragment());
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.ALERTS)) {
                    // need to close the parent menu before leaving
                    if (parentMenu != null) {
                        // No fragment is replaced here; selecting the feed item switches the
                        // screen instead.
                        parentMenu.closeParent();
                    }
                    // log the alert.local activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.local.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectFeedItem();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.CURRENCY)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the currency activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "currency.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildCurrencyFragment());
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.SETTINGS)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the settings activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new com.mellator.sytalin.common.fragment.MoreChildSettingsFragment().newInstance(false, null, null));
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.PROFILE)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the profile activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false, null));
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.METHODOLOGY)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the threat assessment methodology activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "riskassessmentmethodology.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, ThreatAssessmentMethodologyFragment.newInstance(Boolean.FALSE, null));
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.MEDICAL)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the medical activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "medical.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildMedicalFragment().newInstance());
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.SUPPORT)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "support.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildSupportFragment().newInstance());
                    fragmentTransaction.commit();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.ELEARNING)) {
                    // log the eLearning request
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "elearning.open", new JSONObject());
                    // open the eLearning portal
                    openElearning();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.POI)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the poi request
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.open", new JSONObject());
                    // open the poi fragment in signed in activity
                    ((SignedInActivity) getActivity()).selectPOIItem();
                } else if (featureDisabled.equals(SytalinPro.FeatureType.CHATS)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // log the chats activity
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "chats.open", new JSONObject());
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildMessagingFragment());
                    fragmentTransaction.commit();
                }   else if (featureDisabled.equals(SytalinPro.FeatureType.TERMS)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        parentMenu.closeParent();
                    }
                    // show the terms of service dialog
                    new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE).
                            show(getActivity().getSupportFragmentManager(), "terms");
                }   else if (featureDisabled.equals(SytalinPro.FeatureType.PRIVACY_POLICY)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        // The privacy dialog uses the same "terms" tag as the terms dialog.
                        parentMenu.closeParent();
                    }
                    // show the privacy policy dialog
                    new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.PRIVACY_POLICY).
                            show(getActivity().getSupportFragmentManager(), "terms");
                }   else if (featureDisabled.equals(SytalinPro.FeatureType.LINK1) ||
                        featureDisabled.equals(SytalinPro.FeatureType.LINK2) ||
                        featureDisabled.equals(SytalinPro.FeatureType.LINK3) ||
                        featureDisabled.equals(SytalinPro.FeatureType.LINK4) ||
                        featureDisabled.equals(SytalinPro.FeatureType.LINK5)) {
                    // need to close the parent menu to allow the child to be seen
                    if (parentMenu != null) {
                        // The menu closes before the option is checked. A null or empty option, a
                        // missing "url" member or an empty URL does nothing more, and malformed
                        // JSON is only logged.
                        parentMenu.closeParent();
                    }
                    // the feature option is a JSON object holding the URL to open ("url")
                    String featureOption = (String) features.get(featureDisabled);
                    if(featureOption != null && featureOption.length() > 0) {
                        try {
                            JSONObject featureObject = new JSONObject(featureOption);
                            if(featureObject.has("url")) {
                                String linkUrl = featureObject.getString("url");
                                if(linkUrl != null && linkUrl.length() > 0) {
                                    // startActivity returns without waiting for the other app, so
                                    // the progress indicator is shown only briefly around the
                                    // launch.
                                    setProgressVisible(true);
                                    // ACTION_VIEW lets whichever app handles the URI scheme open
                                    // the link, outside this app.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                                    startActivity(browserIntent);
                                    setProgressVisible(false);
                                }
                            }
                        } catch (JSONException exc) {
                            // we could not identify the url to open!
                            Log.e("MoreChildFragment", "Link featureOption missing vital url " + exc.getMessage());
                        }
                    }
                }
            }
        });

        return root;
    }

}
