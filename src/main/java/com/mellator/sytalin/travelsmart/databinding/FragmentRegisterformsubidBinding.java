/*
 * Binds the views of the fragment_registerformsubid layout to typed final fields. Both inflate
 * variants inflate that layout and pass its root to bind, which looks up eight required child
 * views by id in a fixed order. If all are found, bind builds the binding with the root cast to
 * LinearLayout; otherwise the first missing view ends the lookups with an exception naming its id.
 */
package com.mellator.sytalin.travelsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.travelsmart.AppResources;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterformsubidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView etSubscription;

    @NonNull
    public final TextView heroText;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar progressBarSubmit;

    @NonNull
    public final LinearLayout registerForm;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextInputLayout tiSubscription;

    @NonNull
    public final ImageView welcomeHero;

    /**
     * Private: bind is the only caller, and only after every lookup succeeded, so no field is ever
     * null.
     */
    private FragmentRegisterformsubidBinding(@NonNull LinearLayout rootView,
            @NonNull AutoCompleteTextView etSubscription, @NonNull TextView heroText,
            @NonNull ImageView logo, @NonNull ProgressBar progressBarSubmit,
            @NonNull LinearLayout registerForm, @NonNull Button submitBtn,
            @NonNull TextInputLayout tiSubscription, @NonNull ImageView welcomeHero) {
        this.rootView = rootView;
        this.etSubscription = etSubscription;
        this.heroText = heroText;
        this.logo = logo;
        this.progressBarSubmit = progressBarSubmit;
        this.registerForm = registerForm;
        this.submitBtn = submitBtn;
        this.tiSubscription = tiSubscription;
        this.welcomeHero = welcomeHero;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterformsubidBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns a binding whose root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterformsubidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so inflate returns the layout's own root rather than parent, while
        // parent, if given, still supplies layout params.
        View root = inflater.inflate(AppResources.layout.fragment_registerformsubid, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterformsubidBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        // Any break leaves this block, skipping the constructor and going to the throw below.
        missingId: {
            id = AppResources.id.et_subscription;
            AutoCompleteTextView etSubscription = ViewBindings.findChildViewById(rootView, id);
            if (etSubscription == null) {
                break missingId;
            }

            // Lookups run in this order; for example, if hero_text is absent, the search stops
            // here, id keeps hero_text's id, and the later views are never looked up.
            id = AppResources.id.hero_text;
            TextView heroText = ViewBindings.findChildViewById(rootView, id);
            if (heroText == null) {
                break missingId;
            }

            id = AppResources.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = AppResources.id.progressBar_submit;
            ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSubmit == null) {
                break missingId;
            }

            id = AppResources.id.register_form;
            LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
            if (registerForm == null) {
                break missingId;
            }

            id = AppResources.id.submit_btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = AppResources.id.ti_subscription;
            TextInputLayout tiSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tiSubscription == null) {
                break missingId;
            }

            id = AppResources.id.welcome_hero;
            ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
            if (welcomeHero == null) {
                break missingId;
            }

            // Assumes the root itself is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentRegisterformsubidBinding((LinearLayout) rootView, etSubscription,
                    heroText, logo, progressBarSubmit, registerForm, submitBtn, tiSubscription,
                    welcomeHero);
        }
        // getResourceName yields a name like package:id/hero_text, which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
