/*
 * Binds the fragment_login_sso layout to ten typed views: an email AutoCompleteTextView with a
 * TextInputLayout, an sso_text TextView, a submit Button with a ProgressBar, and hero, logo and
 * form views. inflate creates the tree and forwards its root to bind. bind resolves the nine child
 * ids in order and builds the binding only if all are found, otherwise throwing with the name of
 * the first id that was not.
 */
package com.mellator.sytalin.common.databinding;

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

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginSsoBinding implements ViewBinding 
{
	/**
	 * Returned by getRoot; bind casts it to LinearLayout, so the layout's top element has to be
	 * one.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final AutoCompleteTextView email;

	@NonNull
	public final TextView heroText;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final ProgressBar progressBarSubmit;

	@NonNull
	public final LinearLayout registerForm;

	/**
	 * ssoText is just a TextView reference; its content is set by whoever uses this binding.
	 */
	@NonNull
	public final TextView ssoText;

	@NonNull
	public final Button submitBtn;

	@NonNull
	public final TextInputLayout tiEmail;

	@NonNull
	public final ImageView welcomeHero;

	/**
	 * Reachable only through bind, which supplies nine views already checked for null.
	 */
	private FragmentLoginSsoBinding(@NonNull LinearLayout rootView,
	    @NonNull AutoCompleteTextView email, @NonNull TextView heroText, @NonNull ImageView logo,
	    @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
	    @NonNull TextView ssoText, @NonNull Button submitBtn, @NonNull TextInputLayout tiEmail,
	    @NonNull ImageView welcomeHero) {
		this.rootView = rootView;
		this.email = email;
		this.heroText = heroText;
		this.logo = logo;
		this.progressBarSubmit = progressBarSubmit;
		this.registerForm = registerForm;
		this.ssoText = ssoText;
		this.submitBtn = submitBtn;
		this.tiEmail = tiEmail;
		this.welcomeHero = welcomeHero;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentLoginSsoBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attach, so the returned root carries no parent layout params and is not
		// yet in any hierarchy.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentLoginSsoBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// parent lets the inflater shape the root's layout params; false means attachment happens
		// only through the addView below.
		final View root = inflater.inflate(AppResources.layout.fragment_login_sso, parent, false);
		if(attachToParent) {
			// Needs a non-null parent when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentLoginSsoBinding bind(@NonNull View rootView) {
		// Holds each id before its lookup so the error path can report the one that failed.
		int id;
		// A break here skips straight past the constructor call to the exception.
		missingId: {
			id = AppResources.id.email;
			// Null means email is absent under rootView; a view of another class fails here with a
			// ClassCastException.
			AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
			if(email == null) {
				break missingId;
			}

			id = AppResources.id.hero_text;
			TextView heroText = ViewBindings.findChildViewById(rootView, id);
			if(heroText == null) {
				break missingId;
			}

			id = AppResources.id.logo;
			ImageView logo = ViewBindings.findChildViewById(rootView, id);
			if(logo == null) {
				break missingId;
			}

			id = AppResources.id.progressBar_submit;
			ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
			if(progressBarSubmit == null) {
				break missingId;
			}

			id = AppResources.id.register_form;
			LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
			if(registerForm == null) {
				break missingId;
			}

			id = AppResources.id.sso_text;
			TextView ssoText = ViewBindings.findChildViewById(rootView, id);
			if(ssoText == null) {
				break missingId;
			}

			id = AppResources.id.submit_btn;
			Button submitBtn = ViewBindings.findChildViewById(rootView, id);
			if(submitBtn == null) {
				break missingId;
			}

			id = AppResources.id.ti_email;
			TextInputLayout tiEmail = ViewBindings.findChildViewById(rootView, id);
			if(tiEmail == null) {
				break missingId;
			}

			id = AppResources.id.welcome_hero;
			ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
			if(welcomeHero == null) {
				break missingId;
			}

			// Runs only after all nine lookups succeeded; a non-LinearLayout root fails at this
			// cast.
			return new FragmentLoginSsoBinding((LinearLayout) rootView, email, heroText, logo,
			    progressBarSubmit, registerForm, ssoText, submitBtn, tiEmail, welcomeHero);
		}
		// If both sso_text and ti_email were missing, only sso_text is named, because the lookups
		// stop at the first failure.
		String missingId = rootView.getResources().getResourceName(id);
		// Raised from bind, so callers of inflate see it too, even after the root was added to
		// parent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
