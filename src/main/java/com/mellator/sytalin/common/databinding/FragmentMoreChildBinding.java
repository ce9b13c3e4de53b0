/*
 * Binds the fragment_more_child layout to a title TextView and a GridView. inflate creates the
 * tree from that layout and passes its root to bind. bind finds both children by id and returns
 * them with the LinearLayout root in one immutable object, or throws naming the first id it could
 * not find.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView gridTitle;

    @NonNull
    public final GridView gridView;

    /**
     * Only bind creates instances, and only after both lookups succeed.
     */
    private FragmentMoreChildBinding(@NonNull LinearLayout rootView, @NonNull TextView gridTitle,
                                     @NonNull GridView gridView) {
        this.rootView = rootView;
        this.gridTitle = gridTitle;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreChildBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; the addView below does it, so a true
        // attachToParent with a null parent fails there with NullPointerException.
        View root = inflater.inflate(AppResources.layout.fragment_more_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing id throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMoreChildBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        missingId: {
            id = AppResources.id.grid_title;
            TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
            if (gridTitle == null) {
                break missingId;
            }

            id = AppResources.id.grid_view;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new FragmentMoreChildBinding((LinearLayout) rootView, gridTitle, gridView);
        }
        // If grid_title is found but grid_view is not, id holds the grid_view id here and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
