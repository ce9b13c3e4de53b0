/*
 * Binds the fragment_more_child_currency layout, which has a no-content text, a progress bar, a
 * Material TabLayout, an included generic toolbar and a ViewPager. inflate builds the tree and
 * hands the root to bind. bind looks the five children up by id in that order and wraps the
 * toolbar view in a ToolbarGenericBinding. It returns them with the LinearLayout root as one
 * immutable object. The first id that cannot be found ends binding with an exception naming it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMoreChildCurrencyBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView noContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout scrollableTabs;

    /**
     * Holds a ToolbarGenericBinding, the same binding type FragmentMoreChild2facBinding uses, but
     * found here under the id toolbarMoreChildCurrency rather than toolbar_generic.
     */
    @NonNull
    public final ToolbarGenericBinding toolbarMoreChildCurrency;

    @NonNull
    public final ViewPager travelbookingContainer;

    /**
     * Private; bind passes each view only after its null check, so no field is null.
     */
    private FragmentMoreChildCurrencyBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView noContent, @NonNull ProgressBar progressBar,
                                             @NonNull TabLayout scrollableTabs,
                                             @NonNull ToolbarGenericBinding toolbarMoreChildCurrency,
                                             @NonNull ViewPager travelbookingContainer) {
        this.rootView = rootView;
        this.noContent = noContent;
        this.progressBar = progressBar;
        this.scrollableTabs = scrollableTabs;
        this.toolbarMoreChildCurrency = toolbarMoreChildCurrency;
        this.travelbookingContainer = travelbookingContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreChildCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreChildCurrencyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; if attachToParent is true, the addView call below attaches
        // the root and requires parent to be non-null.
        View root = inflater.inflate(AppResources.layout.fragment_more_child_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreChildCurrencyBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        // id is reassigned before every lookup so that, after a break, it names the view that was
        // missing.
        missingId: {
            id = AppResources.id.no_content;
            TextView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            // The id progressBar is the same resource FragmentMoreBinding uses; the search runs
            // only beneath this rootView, so it finds this layout's copy.
            id = AppResources.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.id.scrollable_tabs;
            TabLayout scrollableTabs = ViewBindings.findChildViewById(rootView, id);
            if (scrollableTabs == null) {
                break missingId;
            }

            id = AppResources.id.toolbarMoreChildCurrency;
            View toolbarMoreChildCurrency = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMoreChildCurrency == null) {
                break missingId;
            }
            // Built only after the toolbar view passed its null check, so the nested bind receives
            // a non-null view.
            ToolbarGenericBinding binding_toolbarMoreChildCurrency = ToolbarGenericBinding.bind(toolbarMoreChildCurrency);

            id = AppResources.id.travelbooking_container;
            ViewPager travelbookingContainer = ViewBindings.findChildViewById(rootView, id);
            if (travelbookingContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new FragmentMoreChildCurrencyBinding((LinearLayout) rootView, noContent, progressBar,
                    scrollableTabs, binding_toolbarMoreChildCurrency, travelbookingContainer);
        }
        // Example: when travelbooking_container is the only missing view, the four earlier lookups
        // succeed and id equals the travelbooking_container id. The message then reads the fixed
        // prefix plus that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
