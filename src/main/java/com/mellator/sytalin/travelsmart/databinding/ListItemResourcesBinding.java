/*
 * Binds the four required views of the list_item_resources layout to typed fields. inflate
 * inflates the layout and hands its root to bind, which finds the button, description, title and
 * progress bar by id in that order. It builds the binding only when all four exist; otherwise it
 * throws, naming the first missing id.
 */
package com.mellator.sytalin.travelsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.travelsmart.AppResources;

public final class ListItemResourcesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button listItemButton;

    @NonNull
    public final TextView listItemDescription;

    @NonNull
    public final TextView listItemTitle;

    @NonNull
    public final ProgressBar progressbarServiceProvider;

    /**
     * Called only from bind, once all four views are found.
     */
    private ListItemResourcesBinding(@NonNull LinearLayout rootView, @NonNull Button listItemButton,
            @NonNull TextView listItemDescription, @NonNull TextView listItemTitle,
            @NonNull ProgressBar progressbarServiceProvider) {
        this.rootView = rootView;
        this.listItemButton = listItemButton;
        this.listItemDescription = listItemDescription;
        this.listItemTitle = listItemTitle;
        this.progressbarServiceProvider = progressbarServiceProvider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemResourcesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemResourcesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns this layout's root; attaching, when asked,
        // is done by hand below, and parent must then be non-null.
        View root = inflater.inflate(AppResources.layout.list_item_resources, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemResourcesBinding bind(@NonNull View rootView) {
        // Keeps the id last looked up; on a break it identifies the missing view.
        int id;
        missingId: {
            id = AppResources.id.list_item_button;
            Button listItemButton = ViewBindings.findChildViewById(rootView, id);
            if (listItemButton == null) {
                break missingId;
            }

            id = AppResources.id.list_item_description;
            TextView listItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (listItemDescription == null) {
                break missingId;
            }

            // If list_item_title is absent, id holds its id when the block is left and the
            // progress bar is never searched.
            id = AppResources.id.list_item_title;
            TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (listItemTitle == null) {
                break missingId;
            }

            id = AppResources.id.progressbar_service_provider;
            ProgressBar progressbarServiceProvider = ViewBindings.findChildViewById(rootView, id);
            if (progressbarServiceProvider == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ListItemResourcesBinding((LinearLayout) rootView, listItemButton,
                    listItemDescription, listItemTitle, progressbarServiceProvider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never hold a partly bound item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
