/*
 * Lists assistance contacts in two RecyclerViews: entries of type CUSTOM go to the
 * service-provider list and every other type goes to the emergency-number list. Data comes either
 * from the array passed to newInstance or, on state restore and swipe refresh, from
 * Sytalin.getAssistanceInformation. Both paths feed updateLists, which appends to the two shared
 * lists, sets section visibility, notifies the adapters and stops the spinner. Because updateLists
 * only appends, onCreateView and refresh clear the lists first. Tapping a provider either calls it
 * or opens an emergency-mode dialog, and tapping an emergency number calls it and records
 * analytics.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.AssistanceEmergencyNumberAdapter;
import com.mellator.sytalin.common.adapters.AssistanceServiceProviderAdapter;
import com.mellator.sytalin.common.databinding.FragmentAssistanceChildContactBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.interfaces.OnItemClickListenerWithBool;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistanceChildContactFragment extends RootFragment {
    /**
     * Assigned in onCreateView; refresh, updateLists and the async callbacks all use it, so they
     * only work after the view has been created.
     */
    private FragmentAssistanceChildContactBinding binding;

    private AssistanceServiceProviderAdapter serviceProviderAdapter;
    private AssistanceEmergencyNumberAdapter emergencyNumberAdapter;

    /**
     * These same list objects are handed to the two adapters, and every change to them here is
     * followed by notifyDataSetChanged.
     */
    private List serviceProviders = new ArrayList();
    private List emergencyNumbers = new ArrayList();

    /**
     * Passed on unchanged to AssistanceChildEmergencyModeFragment when a provider is opened
     * instead of called.
     */
    private boolean emergencyMode = false;
    /**
     * Initial data from newInstance; it is used only on a fresh view creation, while a restored
     * state reloads from the service instead.
     */
    private AssistanceInformation[] assistanceInformations;
    private boolean medicalEnabled = false;
    /**
     * Null or empty means the dynamic header text stays hidden; only INSTRUCTION entries are used
     * from it.
     */
    private SubscriptionMetaData[] subscriptionMetaData = null;

    private void setAssistanceInformations(AssistanceInformation[] ai) {
        assistanceInformations = ai;
    }

    private void setSubscriptionMetaData(SubscriptionMetaData[] sbmd) {
        subscriptionMetaData = sbmd;
    }

    private void loadFeatures() {
        // Asynchronous: the medical section starts GONE in onCreateView and is shown only if the
        // fetched features include the medical feature with the showPOIMedical key; a failure
        // hides it again.
        SytalinPro.getFeatures(getActivity())
                .done(new DoneCallback<SytalinPro.Feature[]>() {
                    @Override
                    public void onDone(SytalinPro.Feature[] features) {
                        medicalEnabled = Utils.hasAppFeature(features, SytalinPro.FeatureType.MEDICAL, "showPOIMedical");
                        if (medicalEnabled)
                            binding.medicalSection.setVisibility(View.VISIBLE);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.medicalSection.setVisibility(View.GONE);
                        Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
                    }
                });
    }

    private void setEmergencyMode(boolean emergency) {
        emergencyMode = emergency;
    }

    /**
     * Fills the service provider and emergency number lists and updates the sections' visibility.
     */
    private void updateLists(AssistanceInformation[] assistanceInformations) {

        // A null array, passed on the failure path, skips the loop, so the lists keep whatever
        // refresh left in them, normally nothing, and the empty message appears.
        if (assistanceInformations != null) {
            for (int i=0; i<assistanceInformations.length; i++) {
                // The two checks are complementary, so each entry lands in exactly one list; for
                // example, types CUSTOM, other, CUSTOM give 2 service providers and 1 emergency
                // number.
                if (assistanceInformations[i].getType() == AssistanceInformation.Type.CUSTOM) {
                    serviceProviders.add(assistanceInformations[i]);
                }
                if (assistanceInformations[i].getType() != AssistanceInformation.Type.CUSTOM) {
                    emergencyNumbers.add(assistanceInformations[i]);
                }
            }
        }

        if (serviceProviders.size() < 1) {
            binding.serviceProvider.setVisibility(View.GONE);
        } else {
            binding.serviceProvider.setVisibility(View.VISIBLE);
        }

        if (emergencyNumbers.size() < 1) {
            binding.emergencyNumber.setVisibility(View.GONE);
        } else {
            binding.emergencyNumber.setVisibility(View.VISIBLE);
        }

        // The empty message is shown only when both lists are empty; one non-empty list is enough
        // to hide it.
        if (serviceProviders.size() < 1 && emergencyNumbers.size() < 1) {
            binding.emptyResponse.setVisibility(View.VISIBLE);
        } else {
            binding.emptyResponse.setVisibility(View.GONE);
        }

        serviceProviderAdapter.notifyDataSetChanged();
        emergencyNumberAdapter.notifyDataSetChanged();
        // Stops the spinner on both the success and the failure path, since both end here.
        binding.swipeLayout.setRefreshing(false);
    }

    /**
     * Loads the assistance information.
     */
    private void loadAssistanceInformation() {
        // Asynchronous; the lists stay cleared and the spinner keeps running until one of the
        // callbacks reaches updateLists.
        Sytalin.getAssistanceInformation(getActivity())
                .done(new DoneCallback<AssistanceInformation[]>() {
                    @Override
                    public void onDone(AssistanceInformation[] assistanceInformations) {
                        updateLists(assistanceInformations);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("Sytalin", "getAssistanceInformation: " + error.getMessage(getActivity()));
                        updateLists(null);
                    }
                });
    }

    /**
     * handle true applies the assistance dialog theme; the other values are kept in plain fields,
     * not in the arguments Bundle.
     */
    public static AssistanceChildContactFragment newInstance(boolean handle, AssistanceInformation[] ai,
                                                            boolean emergency, SubscriptionMetaData[] sbmd) {
        AssistanceChildContactFragment fragment = new AssistanceChildContactFragment();
        if (handle) {
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeAssistance);
        }
        fragment.setAssistanceInformations(ai);
        fragment.setEmergencyMode(emergency);
        fragment.setSubscriptionMetaData(sbmd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; container only supplies layout params, and the fragment
        // framework adds the returned root.
        binding = FragmentAssistanceChildContactBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // The fragment's fields outlive its view, so lists filled for a previous view are emptied
        // here; otherwise updateLists would append duplicates.
        if (serviceProviders.size() > 0) {
            serviceProviders.clear();
        }

        if (emergencyNumbers.size() > 0) {
            emergencyNumbers.clear();
        }

        // change default header text with customized assistance_service_provider_top_text value in strings.xml
        if (getResources().getInteger(AppResources.integer.gear_service_provider_top_text) == 1) {
            binding.serviceProviderTopText.setText(AppResources.string.assistance_service_provider_top_text_gear);
        } else if (getResources().getInteger(AppResources.integer.juvo_service_provider_top_text) == 1) {
            binding.serviceProviderTopText.setText(AppResources.string.assistance_service_provider_top_text_juvo);
        } else if (getResources().getInteger(AppResources.integer.dynamic_service_provider_top_text) == 1) {
            // hide and empty field as default
            binding.serviceProviderTopText.setVisibility(View.GONE);
            binding.serviceProviderTopText.setText("");
            // in case there is an instruction in subscriptionMetaData, replace default text with instruction text
            if (subscriptionMetaData != null && subscriptionMetaData.length > 0) {
                // Instructions are joined with line breaks: two INSTRUCTION entries with data "A"
                // and "B" produce "A\nB", and the text becomes visible on the first match.
                Boolean firstInstructionFound = false;
                for (SubscriptionMetaData meta : subscriptionMetaData) {
                    if (meta.getCategory().equals(SubscriptionMetaData.Category.INSTRUCTION)) {
                        // use separator if there is more than one instruction
                        if (firstInstructionFound) {
                            binding.serviceProviderTopText.append("\n");
                        }
                        binding.serviceProviderTopText.setVisibility(View.VISIBLE);
                        binding.serviceProviderTopText.append(meta.getData());
                        firstInstructionFound = true;
                    }
                }
            }
        }

        serviceProviderAdapter = new AssistanceServiceProviderAdapter(rootView.getContext(), serviceProviders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerViewServiceProvider.setLayoutManager(layoutManager);
        // A null item animator removes change animations, so notifyDataSetChanged redraws the rows
        // without any animation.
        binding.recyclerViewServiceProvider.setItemAnimator(null);
        binding.recyclerViewServiceProvider.setAdapter(serviceProviderAdapter);

        emergencyNumberAdapter = new AssistanceEmergencyNumberAdapter(rootView.getContext(), emergencyNumbers, false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerViewEmergencyNumberContact.setLayoutManager(layoutManager1);
        binding.recyclerViewEmergencyNumberContact.setItemAnimator(null);
        binding.recyclerViewEmergencyNumberContact.setAdapter(emergencyNumberAdapter);

        // Every section starts hidden; updateLists reveals the lists and loadFeatures the medical
        // section, so on a reload they stay hidden until data arrives.
        binding.serviceProvider.setVisibility(View.GONE);
        binding.emergencyNumber.setVisibility(View.GONE);
        binding.medicalSection.setVisibility(View.GONE);

        serviceProviderAdapter.setOnItemClickListener(new OnItemClickListenerWithBool() {
            @Override
            public void setOnItemClickWithBool(View view, int position, Boolean call_instead) {
                final AssistanceInformation assistanceInformation = serviceProviderAdapter.getItem(position);
                final Context context = getContext();
                Boolean call_only = false;
                // The integer resource can force every provider tap into a call, whatever the
                // adapter reports in call_instead.
                if(getResources().getInteger(AppResources.integer.assistance_service_provider_to_call_only) == 1) {
                    call_only = true;
                }
                if (call_instead || call_only) {
                    assistanceInformation.call(context)
                            .done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void result) {
                                    // The provider list is notified whether the call succeeds or
                                    // fails, so its rows are redrawn after either outcome.
                                    serviceProviderAdapter.notifyDataSetChanged();
                                }
                            })
                            .fail(new FailCallback<Sytalin.Error>() {
                                @Override
                                public void onFail(Sytalin.Error error) {
                                    serviceProviderAdapter.notifyDataSetChanged();
                                    setErrorDialog(error.getMessage(getActivity()));
                                }
                            });
                } else {
                    serviceProviderAdapter.notifyDataSetChanged();
                    // Opening the emergency-mode dialog passes the tapped entry and the
                    // emergencyMode flag set by newInstance.
                    AssistanceChildEmergencyModeFragment fragment = new AssistanceChildEmergencyModeFragment();
                    fragment.newInstance(true, assistanceInformation, emergencyMode)
                            .show(getActivity().getSupportFragmentManager(), "assistance_emergency_mode");
                }
            }
        });

        emergencyNumberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(final View view, int position) {
                final AssistanceInformation emergencyContact = emergencyNumberAdapter.getItem(position);
                final Context context = view.getContext();
                // The call runs asynchronously; the analytics event below is sent right away
                // without waiting for it, and only failures show an error dialog.
                emergencyContact.call(context)
                        .done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                            }
                        })
                        .fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error error) {
                                setErrorDialog(error.getMessage(context));
                            }
                        });

                    JSONObject props = new JSONObject();
                    try {
                        props.put("type", emergencyContact.getType());
                    } catch (JSONException | IllegalArgumentException e) {
                        // If the type cannot be put into the JSON, the error is logged and the
                        // event is still sent with props left empty.
                        Log.e("AssChildContactFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(context, "assistance.localemergency.pressed", props);

            }
        });

        // Reads colorPrimaryDark from the current theme; resolving references makes data hold the
        // final colour int used for the spinner.
        TypedValue colorPrimaryDark = new TypedValue();
        rootView.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, colorPrimaryDark, true);

        binding.swipeLayout.setColorSchemeColors(colorPrimaryDark.data);
        binding.swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe always shows the spinner, clears both lists and reloads from the
                        // service.
                        refresh(true);
                    }
                }
        );
        binding.poiProvidersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.open", new JSONObject());
                new MoreChildPoiFragment().newInstance(true, true)
                        .show(getActivity().getSupportFragmentManager(), "more_child_poi");
            }
        });
        // After a state restore, the contents of the lists are reloaded from the service; on first
        // creation, the array passed to newInstance is shown directly.
        if (savedInstanceState != null) {
            refresh(true);
        } else {
            updateLists(assistanceInformations);
        }
        // Called after the sections are hidden, so a later feature result can reveal the medical
        // section without being overwritten.
        loadFeatures();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onDetach();
    }

    /**
     * Refreshes the assistance information service.
     */
    public void refresh(Boolean showRefreshing) {
        // Both lists are cleared and the adapters notified before loading, so old rows disappear
        // while the request runs; this relies on binding and the adapters from onCreateView.
        binding.swipeLayout.setRefreshing(showRefreshing);
        serviceProviders.clear();
        emergencyNumbers.clear();
        serviceProviderAdapter.notifyDataSetChanged();
        emergencyNumberAdapter.notifyDataSetChanged();
        loadAssistanceInformation();
    }
}
