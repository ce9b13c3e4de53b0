/*
 * Shows risk assessment definitions one risk category at a time, either in dialog style (custom
 * theme, close action calling dismiss) or as a page with a generic toolbar. onCreateView builds
 * both lists and posts refresh, which chains three SDK calls: definitions first, then risk levels
 * only when the definition map has entries, then categories. The fields categories and definitions
 * are the adapters' backing lists; the load callbacks fill them in place and then tell the
 * adapters to redraw. When the map is empty but an external link exists, that link is opened in a
 * browser instead of showing lists.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.AssessmentDefinitionAdapter;
import com.mellator.sytalin.common.adapters.RiskCategoryBarAdapter;
import com.mellator.sytalin.common.databinding.FragmentThreatAssLevelMethodologyBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.RiskAssessment;
import com.sytalin.sdk.RiskCategory;
import com.sytalin.sdk.RiskLevel;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * onCreateView must run before any load, because every callback writes through binding and the
 * adapters created there.
 */
public class ThreatAssessmentMethodologyFragment extends RootFragment {

    private FragmentThreatAssLevelMethodologyBinding binding;
    private AssessmentDefinitionAdapter definitionAdapter;
    private RiskCategoryBarAdapter categoryBarAdapter;

    /**
     * Created in onCreateView to post refreshRunnable; the null checks in onDestroy and onDetach
     * cover a fragment whose view was never created.
     */
    private Handler handler = null;
    /**
     * Boxed, but unboxed in onCreateView and newInstance, so it must never hold null.
     */
    private Boolean dialogStyle = false;

    /**
     * A value from newInstance is kept; while null, loadRiskCategories fills it with the first
     * category or the one matching the saved UUID.
     */
    private RiskCategory selectedCategory = null;
    /**
     * showRiskCategory looks up definition arrays in this map by category UUID, so it must be
     * loaded before any category is shown, which the call chain ensures.
     */
    private RiskAssessment.RiskAssessmentDefinition riskAssessmentDefinition = null;
    private String externalDefinitionLink = null;

    /**
     * Both raw lists are shared by reference with their adapters, so they are only changed in
     * place; reassigning them would detach them from the adapters.
     */
    private List definitions = new ArrayList();
    private List categories = new ArrayList();

    // Interface runnable object that uses refresh()
    private Runnable refreshRunnable = new Runnable() {
        @Override()
        public void run() {
            // Runs later from the main thread's queue, after onCreateView has returned the view
            // and binding is set.
            refresh();
        }
    };

    // This function is used to show risk category and assessment definition data
    private void showRiskCategory(RiskCategory riskCategory) {
        // Called for the initial selection and from the category bar's click listener.
        binding.selectedriskcategoryIcon.setImageBitmap(riskCategory.getIcon());
        binding.selectedriskcategoryText.setText(riskCategory.getName());
        // The map is keyed by category UUID; a category with no entry gives null, which
        // showDefinitions turns into an empty list and the empty-response view.
        showDefinitions((RiskAssessment.AssessmentDefinition[]) riskAssessmentDefinition.getRiskAssessmentDefinitions().get(riskCategory.getRiskCategoryUUID()));
    }

    // This function is used when passing arguments
    private void initArguments(Boolean dialogStyle, RiskCategory selectedCategory) {
        // Only stores the fields; the arguments bundle is built separately in newInstance.
        this.dialogStyle = dialogStyle;
        this.selectedCategory = selectedCategory;
    }

    // This function is used to show risk definition
    private void showDefinitions(RiskAssessment.AssessmentDefinition[] newDefinitions) {

        // Replace the contents of the definition list
        if (definitions.size() > 0) {
            // Clearing in place keeps the same list object the adapter holds.
            definitions.clear();
        }

        if (newDefinitions != null) {
            for (int i = 0; i < newDefinitions.length; i++) {
                definitions.add(newDefinitions[i]);
            }
        }

        // Show the empty response when there are no definitions
        if (definitions.size() < 1) {
            // E.g. a category with zero definitions leaves size 0, so the empty-response view
            // shows; three definitions hide it.
            binding.emptyResponse.setVisibility(View.VISIBLE);
        } else {
            binding.emptyResponse.setVisibility(View.GONE);
        }

        // Display new data in definitionAdapter
        definitionAdapter.notifyDataSetChanged();
    }

    // This function is used to add categories
    private void addCategories(RiskCategory[] newCategories) {
        // Appends without clearing; onCreateView empties the list before each new adapter is
        // built.
        if (newCategories != null) {
            for (int i = 0; i < newCategories.length; i++) {
                categories.add(newCategories[i]);
            }
        }

        categoryBarAdapter.notifyDataSetChanged();
    }

    // Function to load risk categories
    private void loadRiskCategories() {
        // Last step of the chain, reached only after loadRiskLevels succeeds.
        Sytalin.getAvailableRiskCategories(getActivity()).done(new DoneCallback<RiskCategory[]>() {
            public void handleCategories(RiskCategory[] newCategories) {
                if (selectedCategory == null) {
                    if (newCategories != null && newCategories.length > 0) {
                        selectedCategory = newCategories[0];
                        // A recreated fragment selects the category its arguments name.
                        for (RiskCategory category : newCategories) {
                            // The loop doesn't break, so the last matching category wins; with no
                            // match, index 0 stays selected.
                            if (category.getRiskCategoryUUID().equals(getArguments().getString("selectedCategoryUUID"))) {
                                selectedCategory = category;
                            }
                        }
                    }
                }

                int categoryWidth = 0;
                if (newCategories != null && newCategories.length > 0) {
                    // Integer division splits the screen evenly: 1080 px over 4 categories gives
                    // 270 each; over 7 gives 154, leaving 2 px unused. With no categories the
                    // width stays 0 and no division by zero happens.
                    categoryWidth = Utils.displayWidth(getActivity()) / newCategories.length;
                }

                categoryBarAdapter.setDisplayWidthEachRiskCategory(categoryWidth);

                categoryBarAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, int position) {
                        // This local shadows the field, so a tap shows the tapped category without
                        // changing the field selectedCategory.
                        RiskCategory selectedCategory = categoryBarAdapter.getItem(position);
                        showRiskCategory(selectedCategory);
                    }
                });

                // The bar is filled and redrawn before the selected category's definitions are
                // shown.
                addCategories(newCategories);
                if (selectedCategory != null) {
                    showRiskCategory(selectedCategory);
                }

                // The top section becomes visible only here, at the end of a successful chain;
                // every failure path keeps it hidden.
                binding.riskAssTop.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);

            }

            // onDone is the DoneCallback method the promise calls; it just delegates to the helper
            // above.
            public void onDone(RiskCategory[] result) {
                handleCategories(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void handleError(Sytalin.Error error) {
                // Each step's fail callback shows the SDK error text and hides the progress bar,
                // so a failure at any step ends loading.
                binding.emptyResponse.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.emptyResponse.setVisibility(View.VISIBLE);
                binding.riskAssTop.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }
            public void onFail(Sytalin.Error error) {
                handleError(error);
            }
        });
    }

    // Function to load risk levels
    private void loadRiskLevels() {
        // Second step, called only when the definition map has entries.
        Sytalin.getAvailableRiskLevels(getActivity()).done(new DoneCallback<RiskLevel[]>() {
            public void handleLevels(RiskLevel[] levels) {
                int levelWidth = 0;
                if (levels != null && levels.length > 0) {
                    // Same even split as categories, per risk level, and 0 when there are no
                    // levels.
                    levelWidth = Utils.displayWidth(getActivity()) / levels.length;
                }

                // Levels and width reach the definition adapter before categories load, so they
                // are set when the first definitions appear.
                definitionAdapter.setRiskLevels(levels);
                definitionAdapter.setDisplayWidthEachRiskLevel(levelWidth);
                // Taps on definition items do nothing.
                definitionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, int position) {
                    }
                });

                loadRiskCategories();
            }

            public void onDone(RiskLevel[] result) {
                handleLevels(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void handleError(Sytalin.Error error) {
                binding.emptyResponse.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.emptyResponse.setVisibility(View.VISIBLE);
                binding.riskAssTop.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }
            public void onFail(Sytalin.Error error) {
                handleError(error);
            }
        });
    }

    // Function to load risk definitions
    private void loadRiskAssessmentDefinitions() {
        // First step; its result picks one of three outcomes: the lists, the external link, or the
        // empty-response view.
        Sytalin.getAvailableRiskAssessmentDefinitions(getActivity()).done(new DoneCallback<RiskAssessment.RiskAssessmentDefinition>() {
            public void handleDefinition(RiskAssessment.RiskAssessmentDefinition definition) {
                riskAssessmentDefinition = definition;
                if(riskAssessmentDefinition != null) {
                    if(riskAssessmentDefinition.getRiskAssessmentDefinitions().size() > 0) {
                        loadRiskLevels();
                    } else {
                        // Empty map: falls back to the external link, but only when it is non-null
                        // and non-empty.
                        if(riskAssessmentDefinition.getExternalRiskDefinitionLink() != null && !riskAssessmentDefinition.getExternalRiskDefinitionLink().isEmpty()) {
                            externalDefinitionLink = riskAssessmentDefinition.getExternalRiskDefinitionLink();
                            if(externalDefinitionLink != null && externalDefinitionLink.length() > 0) {
                                // The button reopens the link on demand, disabling itself around
                                // the startActivity call.
                                binding.riskdefinitionlinkButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.riskdefinitionlinkButton.setEnabled(false);
                                        if(externalDefinitionLink != null && externalDefinitionLink.length() > 0) {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalDefinitionLink));
                                            startActivity(browserIntent);
                                        }
                                        binding.riskdefinitionlinkButton.setEnabled(true);
                                    }
                                });
                                // The link also opens once right away; the link layout stays
                                // visible so it can be reopened, while riskAssTop stays hidden
                                // from refresh.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalDefinitionLink));
                                startActivity(browserIntent);
                                binding.riskdefinitionlinkLayout.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Empty map and no link leaves nothing to show.
                            binding.emptyResponse.setVisibility(View.VISIBLE);
                            binding.riskAssTop.setVisibility(View.GONE);
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null result is treated like an empty one, without error text.
                    binding.emptyResponse.setVisibility(View.VISIBLE);
                    binding.riskAssTop.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            public void onDone(RiskAssessment.RiskAssessmentDefinition result) {
                handleDefinition(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void handleError(Sytalin.Error error) {
                binding.emptyResponse.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.emptyResponse.setVisibility(View.VISIBLE);
                binding.riskAssTop.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }
            public void onFail(Sytalin.Error error) {
                handleError(error);
            }
        });
    }

    // Function to be accessed when refreshing
    private void refresh() {
        // Hides the top section and shows progress until a callback settles the view.
        binding.riskAssTop.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        loadRiskAssessmentDefinitions();
    }

    /**
     * dialogStyle must be non-null, since it is unboxed by putBoolean and the if below.
     */
    public static ThreatAssessmentMethodologyFragment newInstance(Boolean dialogStyle, RiskCategory selectedCategory) {

        ThreatAssessmentMethodologyFragment fragment = new ThreatAssessmentMethodologyFragment();
        fragment.initArguments(dialogStyle, selectedCategory);
        // The mode and the category's UUID also go into the arguments, so a recreated fragment
        // keeps them.
        Bundle args = new Bundle();
        args.putBoolean("dialogStyle", dialogStyle);
        args.putString("selectedCategoryUUID", selectedCategory == null ? null : selectedCategory.getRiskCategoryUUID());
        fragment.setArguments(args);

        if (dialogStyle) {
            // Only dialog style applies the custom theme.
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is read back only on recreation, since newInstance already set it; the
        // category is restored instead by UUID in loadRiskCategories.
        if (savedInstanceState != null) {
            dialogStyle = getArguments().getBoolean("dialogStyle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentThreatAssLevelMethodologyBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Hidden until the external-link outcome shows it.
        binding.riskdefinitionlinkLayout.setVisibility(View.GONE);

        // Dialog style shows its own toolbar with a close action; page style shows the generic
        // toolbar with a title.
        if(dialogStyle) {
            binding.threatAssMethodologyModule.toolbarThreatAssMeth.setVisibility(View.VISIBLE);
            binding.threatAssMethodologyNoneModule.toolbarGeneric.setVisibility(View.GONE);

            binding.threatAssMethodologyModule.actionCloseSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            binding.threatAssMethodologyModule.toolbarThreatAssMeth.setVisibility(View.GONE);
            binding.threatAssMethodologyNoneModule.toolbarGeneric.setVisibility(View.VISIBLE);

            binding.threatAssMethodologyNoneModule.toolbarTopTitle.setText(AppResources.string.country_safety_risk_definitions_title);
        }

        // Set up the risk category bar with a fresh category list
        if (categories.size() > 0) {
            categories.clear();
        }

        // The adapter holds the shared categories list, so later adds appear after
        // notifyDataSetChanged.
        categoryBarAdapter = new RiskCategoryBarAdapter(view.getContext(), categories, 0);
        // Horizontal layout keeps the category bar in one row, matching widths computed as screen
        // width over the count.
        LinearLayoutManager llm = new LinearLayoutManager(this.getActivity().getApplicationContext(),LinearLayoutManager.HORIZONTAL, false );
        binding.recyclerViewRiskcategorydefinitionSelectLine.setLayoutManager(llm);
        // With no animator, notifyDataSetChanged redraws without item animations.
        binding.recyclerViewRiskcategorydefinitionSelectLine.setItemAnimator(null);
        binding.recyclerViewRiskcategorydefinitionSelectLine.setAdapter(categoryBarAdapter);

        // Display new definitionAdapter
        definitionAdapter = new AssessmentDefinitionAdapter(view.getContext(), definitions, null, 0);
        // Default vertical layout lists definitions top to bottom.
        LinearLayoutManager definitionLLm = new LinearLayoutManager(this.getActivity().getApplicationContext());
        binding.recyclerViewRiskLevelAssdefs.setLayoutManager(definitionLLm);
        binding.recyclerViewRiskLevelAssdefs.setItemAnimator(null);
        binding.recyclerViewRiskLevelAssdefs.setAdapter(definitionAdapter);

        // Start loading the data after the view has been set up
        handler = new Handler();
        handler.post(refreshRunnable);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the posted refresh if it has not run yet, so loading doesn't start for a
            // destroyed fragment.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // Same removal on detach; whichever runs second has nothing left to remove.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onLowMemory() {
        // This and the pause and resume overrides only call super.
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
