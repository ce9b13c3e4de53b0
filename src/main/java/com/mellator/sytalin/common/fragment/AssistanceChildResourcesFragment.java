/*
 * Shows a swipe-to-refresh list of subscription entries grouped by category, and opens each one
 * according to its MIME type when tapped. newInstance hands in the subscription array.
 * onCreateView builds the adapter over the shared resourceItems list and wires the click handler.
 * On first creation it loads that array straight away; after recreation it fetches the array from
 * the SDK first. loadResources fills the list and updates the empty-state view. A swipe refresh
 * empties the list and reloads it from the array already held, without fetching again.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.adapters.ResourceAdapter;
import com.mellator.sytalin.common.databinding.FragmentAssistanceChildResourcesBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistanceChildResourcesFragment extends RootFragment {
    private SubscriptionMetaData[] subscriptions = null;

    private FragmentAssistanceChildResourcesBinding binding;
    private ResourceAdapter adapter;

    /**
     * Backing list passed to the adapter when the view is built; loadResources and the refresh
     * listener change it and then call notifyDataSetChanged so the list view follows.
     */
    private final List resourceItems = new ArrayList<>();

    public static AssistanceChildResourcesFragment newInstance(boolean styled, SubscriptionMetaData[] subscriptions) {
        AssistanceChildResourcesFragment fragment = new AssistanceChildResourcesFragment();
        if (styled) {
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeAssistance);
        }
        fragment.setSubscriptions(subscriptions);
        return fragment;
    }

    private void setSubscriptions(SubscriptionMetaData[] subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssistanceChildResourcesBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The field outlives the view, so when the view is rebuilt any entries from the earlier
        // view are cleared here; otherwise loadResources would append the same subscriptions a
        // second time.
        if (resourceItems.size() > 0) {
            resourceItems.clear();
        }

        adapter = new ResourceAdapter(resourceItems, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Opens the tapped entry by its type and then records an analytics event; types other than
        // the three handled ones open nothing but are still recorded.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                SubscriptionMetaData resource = adapter.getItem(position);
                Intent intent;

                JSONObject jsonObject = new JSONObject();

                switch (resource.getType()) {
                    case "text/plain":
                        intent = new Intent(Intent.ACTION_VIEW);
                        // For plain text the data string is treated as a URI for a generic view
                        // intent; if no activity can take it, the exception is turned into an
                        // error dialog.
                        intent.setData(Uri.parse(resource.getData()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            setErrorDialog(AssistanceChildResourcesFragment.this.getString(com.sytalin.sdk.StringResources.string.err_message_unknown_error));
                        }
                        break;
                    case "application/pdf":
                        Utils.openPDF(getActivity().getApplicationContext(), resource.getFile());
                        break;
                    case "text/html":
                        // HTML entries are shown in the in-app web view by passing the markup as
                        // content, with an empty launch URL and the entry title for the toolbar.
                        intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("LAUNCH_URL", "");
                        intent.putExtra("TOOLBAR_TITLE", resource.getTitle());
                        intent.putExtra("LAUNCH_CONTENT", resource.getData());
                        startActivity(intent);
                        break;
                }

                // If putting the type fails, the error is only logged and the event below is still
                // sent, with an empty JSON object.
                try {
                    jsonObject.put("type", resource.getType());

                } catch (JSONException|IllegalArgumentException jse) {
                    Log.e("AssChildResFrag", jse.getMessage() + "\n" + Log.getStackTraceString(jse));
                }

                Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.resource.button.pressed", jsonObject);

            }
        });

        // After recreation the array passed to newInstance is no longer present, so it is fetched
        // again. On first creation the passed array is shown as it is.
        if (savedInstanceState != null) {
            Sytalin.getSubscriptionMetaData(getActivity(), true).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] result) {
                    setSubscriptions(result);
                    loadResources();
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error e) {
                    // On failure the list is built from the field as it stands; on a recreated
                    // fragment that is null, so the no-content view is shown.
                    loadResources();
                }
            });
        } else {
            loadResources();
        }

        int loadingIndicatorBackgroundColor;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        // Resolves the theme's colorPrimaryDark attribute, following references, and uses the
        // resolved data as the spinner color.
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        loadingIndicatorBackgroundColor = typedValue.data;
        binding.swipeLayout.setColorSchemeColors(loadingIndicatorBackgroundColor);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears and redraws before reloading so the list never shows the old entries
                // twice; loadResources rebuilds from the same array rather than asking the SDK
                // again.
                resourceItems.clear();
                adapter.notifyDataSetChanged();
                loadResources();
            }
        });
        return view;
    }

    private void loadResources() {

        // Three passes in turn put medical cards first, then agreements, then URLs, keeping the
        // array order within each group; for example [URL A, MEDICAL_CARD B, AGREEMENT C] gives B,
        // C, A. Entries of any other category are left out.
        if(subscriptions != null && subscriptions.length != 0) {
            // Collect subscriptions ordered by category
            for (SubscriptionMetaData subscription : subscriptions) {
                if(subscription.getCategory().equals(SubscriptionMetaData.Category.MEDICAL_CARD)) {
                    resourceItems.add(subscription);
                }
            }

            for (SubscriptionMetaData subscription : subscriptions) {
                if(subscription.getCategory().equals(SubscriptionMetaData.Category.AGREEMENT)) {
                    resourceItems.add(subscription);
                }
            }

            for (SubscriptionMetaData subscription : subscriptions) {
                if(subscription.getCategory().equals(SubscriptionMetaData.Category.URL)) {
                    resourceItems.add(subscription);
                }
            }
        } else {
            binding.noContent.setVisibility(View.VISIBLE);
        }

        // Also covers an array whose entries all fall outside the three categories, which leaves
        // the list empty.
        if (resourceItems.size() == 0) {
            binding.noContent.setVisibility(View.VISIBLE);
        }

        // Ends the spinner started by a swipe refresh; this runs on every load, whether it was
        // triggered by a refresh or not.
        binding.swipeLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }
}
