/*
 * Binds the fragment_more_child_currency_child layout, which holds two matching groups of views,
 * one under the my_currency ids and one under the desitination_currency ids. Each group has a
 * LinearLayout, a symbol ImageView, two title TextViews and an EditText. The layout also has a
 * currency image, a fill text and four LinearLayouts named top, top2, top2_right and top_right.
 * inflate builds the tree and passes the root to bind, which resolves all sixteen ids in a fixed
 * order and returns one immutable object holding them with the LinearLayout root. The first
 * missing id aborts binding with an exception naming it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildCurrencyChildBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView currencyImage;

    /**
     * The desitination_currency fields mirror the my_currency fields one for one: container,
     * symbol, two titles and value.
     */
    @NonNull
    public final LinearLayout desitinationCurrency;

    @NonNull
    public final ImageView desitinationCurrencySymbol;

    @NonNull
    public final TextView desitinationCurrencyTitle;

    @NonNull
    public final TextView desitinationCurrencyTitle2;

    /**
     * Declared as EditText rather than TextView, as is myCurrencyValue, so callers get the
     * editable-text API on both value views.
     */
    @NonNull
    public final EditText desitinationCurrencyValue;

    @NonNull
    public final TextView fill;

    @NonNull
    public final LinearLayout myCurrency;

    @NonNull
    public final ImageView myCurrencySymbol;

    @NonNull
    public final TextView myCurrencyTitle;

    @NonNull
    public final TextView myCurrencyTitle2;

    @NonNull
    public final EditText myCurrencyValue;

    /**
     * top, top2, top2Right and topRight are four distinct LinearLayouts; the Right fields map to
     * the ids top_right and top2_right.
     */
    @NonNull
    public final LinearLayout top;

    @NonNull
    public final LinearLayout top2;

    @NonNull
    public final LinearLayout top2Right;

    @NonNull
    public final LinearLayout topRight;

    /**
     * Private; bind is the only caller and passes all sixteen views after their null checks, so
     * every public field is non-null.
     */
    private FragmentMoreChildCurrencyChildBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ImageView currencyImage,
                                                  @NonNull LinearLayout desitinationCurrency,
                                                  @NonNull ImageView desitinationCurrencySymbol,
                                                  @NonNull TextView desitinationCurrencyTitle,
                                                  @NonNull TextView desitinationCurrencyTitle2,
                                                  @NonNull EditText desitinationCurrencyValue,
                                                  @NonNull TextView fill, @NonNull LinearLayout myCurrency,
                                                  @NonNull ImageView myCurrencySymbol,
                                                  @NonNull TextView myCurrencyTitle,
                                                  @NonNull TextView myCurrencyTitle2,
                                                  @NonNull EditText myCurrencyValue, @NonNull LinearLayout top,
                                                  @NonNull LinearLayout top2, @NonNull LinearLayout top2Right,
                                                  @NonNull LinearLayout topRight) {
        this.rootView = rootView;
        this.currencyImage = currencyImage;
        this.desitinationCurrency = desitinationCurrency;
        this.desitinationCurrencySymbol = desitinationCurrencySymbol;
        this.desitinationCurrencyTitle = desitinationCurrencyTitle;
        this.desitinationCurrencyTitle2 = desitinationCurrencyTitle2;
        this.desitinationCurrencyValue = desitinationCurrencyValue;
        this.fill = fill;
        this.myCurrency = myCurrency;
        this.myCurrencySymbol = myCurrencySymbol;
        this.myCurrencyTitle = myCurrencyTitle;
        this.myCurrencyTitle2 = myCurrencyTitle2;
        this.myCurrencyValue = myCurrencyValue;
        this.top = top;
        this.top2 = top2;
        this.top2Right = top2Right;
        this.topRight = topRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreChildCurrencyChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreChildCurrencyChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflation never attaches the root; that happens only in the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.fragment_more_child_currency_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing id throws even though the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMoreChildCurrencyChildBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when a required child view is missing.
        int id;
        // id is reassigned before each of the sixteen lookups, so the error path after the block
        // reads the id that failed; no other value is carried past a break.
        missingId: {
            id = AppResources.id.currency_image;
            ImageView currencyImage = ViewBindings.findChildViewById(rootView, id);
            if (currencyImage == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the id names, and only the first missing id
            // is reported. For example, if both fill and top are absent, fill is named because its
            // check comes first.
            id = AppResources.id.desitination_currency;
            LinearLayout desitinationCurrency = ViewBindings.findChildViewById(rootView, id);
            if (desitinationCurrency == null) {
                break missingId;
            }

            id = AppResources.id.desitination_currency_symbol;
            ImageView desitinationCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
            if (desitinationCurrencySymbol == null) {
                break missingId;
            }

            id = AppResources.id.desitination_currency_title;
            TextView desitinationCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (desitinationCurrencyTitle == null) {
                break missingId;
            }

            id = AppResources.id.desitination_currency_title2;
            TextView desitinationCurrencyTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (desitinationCurrencyTitle2 == null) {
                break missingId;
            }

            id = AppResources.id.desitination_currency_value;
            // findChildViewById is generic and takes its type from this assignment, so a view with
            // this id that is not an EditText fails here with ClassCastException rather than with
            // the missing-view error.
            EditText desitinationCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (desitinationCurrencyValue == null) {
                break missingId;
            }

            id = AppResources.id.fill;
            TextView fill = ViewBindings.findChildViewById(rootView, id);
            if (fill == null) {
                break missingId;
            }

            id = AppResources.id.my_currency;
            LinearLayout myCurrency = ViewBindings.findChildViewById(rootView, id);
            if (myCurrency == null) {
                break missingId;
            }

            id = AppResources.id.my_currency_symbol;
            ImageView myCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
            if (myCurrencySymbol == null) {
                break missingId;
            }

            id = AppResources.id.my_currency_title;
            TextView myCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCurrencyTitle == null) {
                break missingId;
            }

            id = AppResources.id.my_currency_title2;
            TextView myCurrencyTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (myCurrencyTitle2 == null) {
                break missingId;
            }

            id = AppResources.id.my_currency_value;
            EditText myCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (myCurrencyValue == null) {
                break missingId;
            }

            id = AppResources.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = AppResources.id.top2;
            LinearLayout top2 = ViewBindings.findChildViewById(rootView, id);
            if (top2 == null) {
                break missingId;
            }

            id = AppResources.id.top2_right;
            LinearLayout top2Right = ViewBindings.findChildViewById(rootView, id);
            if (top2Right == null) {
                break missingId;
            }

            id = AppResources.id.top_right;
            LinearLayout topRight = ViewBindings.findChildViewById(rootView, id);
            if (topRight == null) {
                break missingId;
            }

            // Reached only after all sixteen views were found; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentMoreChildCurrencyChildBinding((LinearLayout) rootView, currencyImage,
                    desitinationCurrency, desitinationCurrencySymbol, desitinationCurrencyTitle,
                    desitinationCurrencyTitle2, desitinationCurrencyValue, fill, myCurrency,
                    myCurrencySymbol, myCurrencyTitle, myCurrencyTitle2, myCurrencyValue, top, top2,
                    top2Right, topRight);
        }
        // Example: if every view through my_currency_value is present but top is missing, id holds
        // the top id here. The message is then the fixed prefix plus its full resource name in
        // package:id/top form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
