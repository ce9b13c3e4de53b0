/*
 * Binds the fragment_more layout. inflate creates the view tree and passes its root to bind, which
 * finds a close image, a ViewPager, a CirclePageIndicator and a progress bar by id. It stores
 * them, with the LinearLayout root, in one immutable object. Lookups run in that order and stop at
 * the first id that is absent, and that id is reported in the thrown exception.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.AppResources;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentMoreBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final CirclePageIndicator pagerIndicator;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the public fields is
     * null.
     */
    private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionClose,
                                @NonNull ViewPager pager, @NonNull CirclePageIndicator pagerIndicator,
                                @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; the optional addView below does that. Because addView
        // is called on parent directly, attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        // id is assigned before each lookup rather than inside each branch, so the code after the
        // block knows which id failed.
        missingId: {
            id = AppResources.id.action_close;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = AppResources.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = AppResources.id.pagerIndicator;
            CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = AppResources.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; this line is reached only once
            // all four views were found.
            return new FragmentMoreBinding((LinearLayout) rootView, actionClose, pager, pagerIndicator,
                    progressBar);
        }
        // Example: with action_close and pager present but pagerIndicator missing, id equals the
        // pagerIndicator id here, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
