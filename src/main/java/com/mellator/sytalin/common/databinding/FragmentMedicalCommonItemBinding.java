/*
 * Gives typed access to the views of the fragment_medical_common_item layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up a recycler view, a terms
 * text, an included toolbar and a no-content text by resource id, and wraps them in one immutable
 * instance. Callers reach the views through the public fields and use getRoot for the top-level
 * view. If any of the four ids is not found, bind throws instead of returning a partial binding.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMedicalCommonItemBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts whatever view it is given to LinearLayout, so a
     * root of any other type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView terms;

    /**
     * Holds the binding object for the included toolbar rather than the toolbar view itself, so
     * the toolbar's inner views are reached through this object's own fields.
     */
    @NonNull
    public final ToolbarChooseGenericBinding toolbarChooseGeneric;

    @NonNull
    public final TextView twNoContent;

    private FragmentMedicalCommonItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull RecyclerView recyclerView, @NonNull TextView terms,
                                             @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
                                             @NonNull TextView twNoContent) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.terms = terms;
        this.toolbarChooseGeneric = toolbarChooseGeneric;
        this.twNoContent = twNoContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMedicalCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMedicalCommonItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters can be generated from it, and
        // the inflater never attaches. Attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.fragment_medical_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMedicalCommonItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        missingId: {
            id = AppResources.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.id.terms;
            TextView terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            id = AppResources.id.toolbar_choose_generic;
            View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
            if (toolbarChooseGeneric == null) {
                break missingId;
            }
            ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

            id = AppResources.id.tw_no_content;
            TextView twNoContent = ViewBindings.findChildViewById(rootView, id);
            if (twNoContent == null) {
                break missingId;
            }

            return new FragmentMedicalCommonItemBinding((LinearLayout) rootView, recyclerView, terms,
                    binding_toolbarChooseGeneric, twNoContent);
        }
        // id still holds the id whose lookup failed, so the message names the first missing view
        // in lookup order. For example, if only the toolbar is absent, the message ends with the
        // resource name of toolbar_choose_generic in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
