/*
 * Builds a bottom-sheet menu of feature shortcuts, laid out as pages of icon grids in a view pager
 * with a page indicator. When the view is created, loadFeatures asks SytalinPro.getFeatures for
 * the feature list. A non-empty result is split into at most four pages of six, and an empty
 * result or a failure falls back to the fixed two pages from initPager. Both paths feed every
 * feature through addFeatureItem, which appends a map entry, a label and an icon to one page's
 * collections; those collections are then handed to MoreChildFragment.newInstance. The binding
 * must be set before either path runs, because both write to its pager, indicator and progress
 * bar.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet listing app features as a swipeable pager of icon grids. Content comes from
 * SytalinPro.getFeatures; if that fails or returns nothing, the fixed two-page layout from
 * initPager is used instead.
 */
public class MoreFragment extends BottomSheetDialogFragment {
    /**
     * Each build path creates a new adapter, and the pager is pointed at it only after all its
     * pages have been added.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Assigned in onCreateView and read inside the asynchronous callbacks in loadFeatures, so
     * those callbacks depend on the view having been inflated.
     */
    private FragmentMoreBinding binding;
    /**
     * Builds the fixed layout used when the feature service fails or returns no features. The
     * first page gets six entries. The second gets five, or six when the user is an admin and
     * TWOFAC is accepted. Every item is passed empty data, so PROFILE resets its stored option to
     * an empty string.
     */
    private void initPager(Context context) {
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        // Both page titles are read from the same string resource, and each is passed as both of
        // addFrag's trailing arguments.
        String more = getResources().getString(AppResources.string.empty_string);
        String appTitle = getResources().getString(AppResources.string.empty_string);

        SytalinPro.FeatureType[] moreFeatures = new SytalinPro.FeatureType[]
                {
                        SytalinPro.FeatureType.PRIVACY_POLICY,
                        SytalinPro.FeatureType.TERMS,
                        SytalinPro.FeatureType.PROFILE,
                        SytalinPro.FeatureType.SETTINGS,
                        SytalinPro.FeatureType.CURRENCY,
                        SytalinPro.FeatureType.MEDICAL
                };
        // LinkedHashMap keeps insertion order, so its entries line up with the label and icon
        // lists by position as long as no feature repeats.
        LinkedHashMap<SytalinPro.FeatureType, String> moreFeaturesMap = new LinkedHashMap<>();
        ArrayList<String> moreStrings = new ArrayList<>();
        ArrayList<Integer> moreIds = new ArrayList<>();

        LinkedHashMap<SytalinPro.FeatureType, String> appFeaturesMap = new LinkedHashMap<>();
        ArrayList<String> appStrings = new ArrayList<>();
        ArrayList<Integer> appIds = new ArrayList<>();

        for (SytalinPro.FeatureType i : moreFeatures)
        {
            addFeatureItem(context, i, "", moreFeaturesMap, moreStrings, moreIds);
        }

        // TWOFAC is only added for admins, checked in addFeatureItem
        SytalinPro.FeatureType[] appFeatures = new SytalinPro.FeatureType[]
                {
                        SytalinPro.FeatureType.SUPPORT,
                        SytalinPro.FeatureType.METHODOLOGY,
                        SytalinPro.FeatureType.ALERTS,
                        SytalinPro.FeatureType.CHATS,
                        SytalinPro.FeatureType.LOGOUT,
                        SytalinPro.FeatureType.TWOFAC
                };
        for (SytalinPro.FeatureType i : appFeatures)
        {
            addFeatureItem(context, i, "", appFeaturesMap, appStrings, appIds);
        }

        // Label i and icon i describe the same feature, because addFeatureItem appends to both
        // lists together.
        String[] moreNames = moreStrings.toArray(new String[moreStrings.size()]);
        Integer[] moreDrawables = moreIds.toArray(new Integer[moreIds.size()]);

        String[] appNames = appStrings.toArray(new String[appStrings.size()]);
        Integer[] appDrawables = appIds.toArray(new Integer[appIds.size()]);

        // A page is added only when it has at least one label, so an empty page is skipped instead
        // of being shown blank.
        if (moreNames.length>0) {
            pagerAdapter.addFrag(MoreChildFragment.newInstance(this, more, moreFeaturesMap, moreNames, moreDrawables), more, more);
        }
        if (appNames.length>0) {

            pagerAdapter.addFrag(MoreChildFragment.newInstance(this, appTitle, appFeaturesMap, appNames, appDrawables), appTitle, appTitle);
        } else {
            // With no second page there is nothing to swipe to, so the indicator is hidden.
            binding.pagerIndicator.setVisibility(View.GONE);
        }
        // The indicator is bound to the pager only after the pager has its complete adapter.
        binding.pager.setAdapter(pagerAdapter);

        binding.pagerIndicator.setViewPager(binding.pager);
    }

    /**
     * Appends one menu entry for a feature to the given page collections: the map gets the feature
     * and its data, nameArray the label, and idArray the icon resource id. Each handled case adds
     * exactly one label and one icon, or nothing at all, so the two lists stay the same length.
     * Features with no case fall to default and add nothing. PROFILE also stores its data as a
     * preference, and the LINK cases take their label from JSON data.
     */
    private void addFeatureItem(Context context, SytalinPro.FeatureType feature, String data, LinkedHashMap<SytalinPro.FeatureType, String> dictionary,
                                ArrayList<String> nameArray, ArrayList<Integer> idArray)
    {
        switch (feature)
        {
            case PROFILE:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_profile));
                idArray.add(AppResources.drawable.more_profile_circle);
                // A non-empty data string is saved as the profile option and anything else saves
                // an empty string, so each PROFILE entry built overwrites the stored option.
                if (data != null && data.length() > 0)
                {
                    Utils.saveStringToPref(context, context.getString(AppResources.string.feature_profile_option_key), data);
                }
                else
                {
                    // No option, use default view
                    Utils.saveStringToPref(context, context.getString(AppResources.string.feature_profile_option_key), "");
                }
                break;
            case SETTINGS:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_settings));
                idArray.add(AppResources.drawable.more_settings_circle);
                break;
            case CURRENCY:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_currency));
                idArray.add(AppResources.drawable.more_currency_circle);
                break;
            case TRAVELBOOKING:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_travelbooking));
                idArray.add(AppResources.drawable.more_travelbooking_circle);
                break;
            case MEDICAL:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_medical));
                idArray.add(AppResources.drawable.more_medical_circle);
                break;
            case ELEARNING:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_elearning));
                idArray.add(AppResources.drawable.more_elearning_circle);
                break;
            case SUPPORT:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_support));
                idArray.add(AppResources.drawable.more_support_circle);
                break;
            case METHODOLOGY:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_risk_definitions));
                idArray.add(AppResources.drawable.more_methodology_circle);
                break;
            case ALERTS:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_alerts));
                idArray.add(AppResources.drawable.more_alerts_circle);
                break;
            case CHATS:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.latest_messages));
                idArray.add(AppResources.drawable.more_chats_circle);
                break;
            // PRIVACY_POLICY and TERMS share one icon and differ only in their label.
            case PRIVACY_POLICY:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.privacy_policy));
                idArray.add(AppResources.drawable.more_terms_circle);
                break;
            case TERMS:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.terms_of_service));
                idArray.add(AppResources.drawable.more_terms_circle);
                break;
            case POI:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.title_providers));
                idArray.add(AppResources.drawable.more_lookuptool_circle);
                break;
            // Link data is read as a JSON object; for example {"description":"Portal"} gives the
            // label Portal. A missing key, unparsable text or empty data all give an empty label,
            // so the icon still appears with a blank name.
            case LINK1:
            case LINK2:
            case LINK3:
            case LINK4:
            case LINK5:
                // The icon is added before parsing, so each branch below only needs to add the
                // label.
                dictionary.put(feature, data);
                idArray.add(AppResources.drawable.more_link_circle);
                if (data != null && data.length() > 0)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("description"))
                        {
                            String observations = jsonObject.getString("description");
                            nameArray.add(observations);
                        }
                        else
                        {
                            nameArray.add("");
                        }
                    } catch (JSONException e) {
                        nameArray.add("");
                        Log.e("MoreFragment", "Link featureOption missing vital description " + e.getMessage());
                    }
                }
                else
                {
                    nameArray.add("");
                }
                break;
            case LOGOUT:
                dictionary.put(feature, data);
                nameArray.add(getResources().getString(AppResources.string.more_logout));
                idArray.add(AppResources.drawable.more_logout_circle);
                break;
            case TWOFAC:
                if (Sytalin.isAdmin(context))
                {
                    dictionary.put(feature, data);
                    nameArray.add(getResources().getString(AppResources.string.more_2fac));
                    idArray.add(AppResources.drawable.more_2fac_circle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress bar and requests the features asynchronously, and whichever callback runs
     * hides the bar again. The parent argument is passed through to each MoreChildFragment. Both
     * callbacks use binding and getResources, so they rely on the fragment still having its view
     * when the request completes.
     */
    private void loadFeatures(MoreFragment parent, Context context) {
        binding.progressBar.setVisibility(View.VISIBLE);

        SytalinPro.getFeatures(context).done(new DoneCallback<SytalinPro.Feature[]>() {
            @Override
            public void onDone(SytalinPro.Feature[] result) {
                binding.progressBar.setVisibility(View.GONE);

                // A null or empty result is handled like a failure, and the fixed layout from
                // initPager is used.
                if (result!=null && result.length>0) {
                    pagerAdapter = new PagerAdapter(getChildFragmentManager());

                    // All four titles are read from the same resource.
                    String firstTitle = getResources().getString(AppResources.string.empty_string);
                    String secondTitle = getResources().getString(AppResources.string.empty_string);
                    String thirdTitle = getResources().getString(AppResources.string.empty_string);
                    String fourthTitle = getResources().getString(AppResources.string.empty_string);

                    LinkedHashMap<SytalinPro.FeatureType, String> moreFeaturesMap = new LinkedHashMap<>();
                    ArrayList<String> moreStrings = new ArrayList<>();
                    ArrayList<Integer> moreIds = new ArrayList<>();

                    LinkedHashMap<SytalinPro.FeatureType, String> appFeaturesMap = new LinkedHashMap<>();
                    ArrayList<String> appStrings = new ArrayList<>();
                    ArrayList<Integer> appIds = new ArrayList<>();

                    LinkedHashMap<SytalinPro.FeatureType, String> linksFeaturesMap = new LinkedHashMap<>();
                    ArrayList<String> linksStrings = new ArrayList<>();
                    ArrayList<Integer> linksIds = new ArrayList<>();

                    LinkedHashMap<SytalinPro.FeatureType, String> fourthFeaturesMap = new LinkedHashMap<>();
                    ArrayList<String> fourthStrings = new ArrayList<>();
                    ArrayList<Integer> fourthIds = new ArrayList<>();

                    // true while the feature list lacks privacy policy / terms, which are then added locally
                    boolean firstContains = true, secondContains = true;
                    // The whole result is scanned first, so the locally added privacy and terms
                    // entries come before server features on the first page.
                    for (SytalinPro.Feature feature : result) {
                        if (feature.mFeature == SytalinPro.FeatureType.PRIVACY_POLICY) {
                            firstContains = false;
                        }
                        if (feature.mFeature == SytalinPro.FeatureType.TERMS) {
                            secondContains = false;
                        }
                    }

                    // page becomes 1-based once it is incremented. index counts the slots used so
                    // far, including the local privacy and terms entries, and a new page starts
                    // whenever index is a multiple of six.
                    int page = 0;
                    int index = 0;

                    // Example with both entries missing: privacy opens page 1 and sets index to 1.
                    // Terms sees 1 % 6 != 0, stays on page 1 and makes index 2. Server features at
                    // index 2 to 5 fill page 1, index 6 opens page 2, and so on.
                    if (firstContains) {
                        addFeatureItem(context, SytalinPro.FeatureType.PRIVACY_POLICY, "", moreFeaturesMap, moreStrings, moreIds);
                        page++;
                        index++;
                    }

                    // If privacy was in the result, index is still 0 here, so 0 % 6 == 0 opens
                    // page 1 before terms is added. Terms always goes into the first page's
                    // collections.
                    if (secondContains) {
                        if (index%6 == 0) {
                            page++;
                        }
                        addFeatureItem(context, SytalinPro.FeatureType.TERMS, "", moreFeaturesMap, moreStrings, moreIds);
                        index++;
                    }

                    // six items per page
                    for (SytalinPro.Feature feature : result) {
                        // UNKNOWN and RESOURCES entries are skipped without advancing index, so
                        // they take no slot. Other features advance index even when addFeatureItem
                        // adds nothing, as with TWOFAC for a non-admin or a type with no case, so
                        // such a page shows fewer than six icons.
                        if (feature.mFeature != SytalinPro.FeatureType.UNKNOWN && feature.mFeature!= SytalinPro.FeatureType.RESOURCES) {
                            if (index%6 == 0) {
                                page++;
                            }

                            // Only pages 1 to 4 have collections. From the 25th counted slot on,
                            // page reaches 5, and those features are placed on no page.
                            if (page==1) {
                                addFeatureItem(context, feature.mFeature, feature.mData, moreFeaturesMap, moreStrings, moreIds);
                            }
                            if (page==2) {
                                addFeatureItem(context, feature.mFeature, feature.mData, appFeaturesMap, appStrings, appIds);
                            }
                            if (page==3) {
                                addFeatureItem(context, feature.mFeature, feature.mData, linksFeaturesMap, linksStrings, linksIds);
                            }
                            if (page==4) {
                                addFeatureItem(context, feature.mFeature, feature.mData, fourthFeaturesMap, fourthStrings, fourthIds);
                            }
                            index++;
                        }
                    }

                    String[] firstNames = moreStrings.toArray(new String[moreStrings.size()]);
                    Integer[] firstDrawables = moreIds.toArray(new Integer[moreIds.size()]);

                    String[] secondNames = appStrings.toArray(new String[appStrings.size()]);
                    Integer[] secondDrawables = appIds.toArray(new Integer[appIds.size()]);

                    String[] thirdNames = linksStrings.toArray(new String[linksStrings.size()]);
                    Integer[] thirdDrawables = linksIds.toArray(new Integer[linksIds.size()]);

                    String[] fourthNames = fourthStrings.toArray(new String[fourthStrings.size()]);
                    Integer[] fourthDrawables = fourthIds.toArray(new Integer[fourthIds.size()]);

                    // Empty pages are skipped, so a later page moves up when an earlier one ends
                    // up with no icons.
                    if (firstNames.length>0) {
                        pagerAdapter.addFrag(MoreChildFragment.newInstance(parent, firstTitle, moreFeaturesMap, firstNames, firstDrawables), firstTitle, firstTitle);
                    }
                    if (secondNames.length>0) {
                        pagerAdapter.addFrag(MoreChildFragment.newInstance(parent, secondTitle, appFeaturesMap, secondNames, secondDrawables), secondTitle, secondTitle);
                    }
                    if (thirdNames.length>0) {
                        pagerAdapter.addFrag(MoreChildFragment.newInstance(parent, thirdTitle, linksFeaturesMap, thirdNames, thirdDrawables), thirdTitle, thirdTitle);
                    }
                    if (fourthNames.length>0) {
                        pagerAdapter.addFrag(MoreChildFragment.newInstance(parent, fourthTitle, fourthFeaturesMap, fourthNames, fourthDrawables), fourthTitle, fourthTitle);
                    }
                    // The indicator is hidden when only the first page has items, because there is
                    // nothing to swipe to.
                    if (secondNames.length==0&&thirdNames.length==0&&fourthNames.length==0) {
                        binding.pagerIndicator.setVisibility(View.GONE);
                    }

                    binding.pager.setAdapter(pagerAdapter);

                    binding.pagerIndicator.setViewPager(binding.pager);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    initPager(context);
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            // On failure the fixed layout is shown, and the error message, resolved against the
            // activity, is logged.
            @Override
            public void onFail(Sytalin.Error error) {
                binding.progressBar.setVisibility(View.GONE);
                initPager(context);

                Log.e("Sytalin", "getAppFeatures: "+error.getMessage(getActivity()));
            }
        });
    }

    /**
     * Public so that code outside this class can close the whole sheet, not just one page inside
     * it.
     */
    public void closeParent() {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null state means the sheet is being recreated, for instance after a configuration
        // change, and it is dismissed instead of being restored.
        if (savedInstanceState!=null) {
            this.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        binding.actionClose.setImageResource(AppResources.drawable.icon_close);
        binding.actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreFragment.this.dismiss();
            }
        });

        // Loading starts on every view creation, and the view's context is used for resources and
        // preferences.
        loadFeatures(this, rootView.getContext());

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
