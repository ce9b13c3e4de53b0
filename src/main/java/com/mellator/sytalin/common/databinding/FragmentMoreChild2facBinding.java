/*
 * Binds the fragment_more_child_2fac layout. The layout holds text views, two LinearLayout
 * containers, a RelativeLayout, a SwipeRefreshLayout and an included generic toolbar. inflate
 * builds the tree and delegates to bind, which resolves nine child ids in a fixed order and wraps
 * the toolbar view in its own binding. bind then returns one immutable object holding them
 * together with the LinearLayout root. A missing id stops binding at that point and raises an
 * exception naming the id.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChild2facBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyResponse;

    @NonNull
    public final RelativeLayout myRoi;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Binding of the included toolbar layout; the toolbar's views are reached through it, not
     * through this class.
     */
    @NonNull
    public final ToolbarGenericBinding toolbarGeneric;

    /**
     * twoFacCodeLayout and twoFacCodeLayout2 are separate LinearLayouts, looked up by the distinct
     * ids two_fac_code_layout and two_fac_code_layout2.
     */
    @NonNull
    public final LinearLayout twoFacCodeLayout;

    @NonNull
    public final LinearLayout twoFacCodeLayout2;

    @NonNull
    public final TextView twoFacCodeValidFrom;

    @NonNull
    public final TextView twoFacCodeValidTo;

    @NonNull
    public final TextView twoFacCodeValue;

    /**
     * Private; bind is the only caller and supplies all nine children, so the fields are never
     * null after construction.
     */
    private FragmentMoreChild2facBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView emptyResponse, @NonNull RelativeLayout myRoi,
                                         @NonNull SwipeRefreshLayout swipeLayout,
                                         @NonNull ToolbarGenericBinding toolbarGeneric,
                                         @NonNull LinearLayout twoFacCodeLayout,
                                         @NonNull LinearLayout twoFacCodeLayout2,
                                         @NonNull TextView twoFacCodeValidFrom,
                                         @NonNull TextView twoFacCodeValidTo, @NonNull TextView twoFacCodeValue) {
        this.rootView = rootView;
        this.emptyResponse = emptyResponse;
        this.myRoi = myRoi;
        this.swipeLayout = swipeLayout;
        this.toolbarGeneric = toolbarGeneric;
        this.twoFacCodeLayout = twoFacCodeLayout;
        this.twoFacCodeLayout2 = twoFacCodeLayout2;
        this.twoFacCodeValidFrom = twoFacCodeValidFrom;
        this.twoFacCodeValidTo = twoFacCodeValidTo;
        this.twoFacCodeValue = twoFacCodeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreChild2facBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent for layout parameters and nothing
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreChild2facBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens only in the addView call below, which
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.fragment_more_child_2fac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreChild2facBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        // id is overwritten before each lookup, so after a break it still holds the id that was
        // not found; that is the only value the error path reads.
        missingId: {
            id = AppResources.id.empty_response;
            TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
            if (emptyResponse == null) {
                break missingId;
            }

            id = AppResources.id.my_roi;
            RelativeLayout myRoi = ViewBindings.findChildViewById(rootView, id);
            if (myRoi == null) {
                break missingId;
            }

            id = AppResources.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            // The toolbar is looked up as a plain View because it is turned into a
            // ToolbarGenericBinding only after the null check.
            id = AppResources.id.toolbar_generic;
            View toolbarGeneric = ViewBindings.findChildViewById(rootView, id);
            if (toolbarGeneric == null) {
                break missingId;
            }
            ToolbarGenericBinding binding_toolbarGeneric = ToolbarGenericBinding.bind(toolbarGeneric);

            id = AppResources.id.two_fac_code_layout;
            LinearLayout twoFacCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoFacCodeLayout == null) {
                break missingId;
            }

            id = AppResources.id.two_fac_code_layout2;
            LinearLayout twoFacCodeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (twoFacCodeLayout2 == null) {
                break missingId;
            }

            id = AppResources.id.two_fac_code_valid_from;
            TextView twoFacCodeValidFrom = ViewBindings.findChildViewById(rootView, id);
            if (twoFacCodeValidFrom == null) {
                break missingId;
            }

            id = AppResources.id.two_fac_code_valid_to;
            TextView twoFacCodeValidTo = ViewBindings.findChildViewById(rootView, id);
            if (twoFacCodeValidTo == null) {
                break missingId;
            }

            id = AppResources.id.two_fac_code_value;
            TextView twoFacCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (twoFacCodeValue == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentMoreChild2facBinding((LinearLayout) rootView, emptyResponse, myRoi,
                    swipeLayout, binding_toolbarGeneric, twoFacCodeLayout, twoFacCodeLayout2,
                    twoFacCodeValidFrom, twoFacCodeValidTo, twoFacCodeValue);
        }
        // Example: if every view up to two_fac_code_valid_from is found but two_fac_code_valid_to
        // is absent, the break happens at that check with id set to it. The exception message is
        // then the fixed prefix followed by its full resource name, such as
        // package:id/two_fac_code_valid_to.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
