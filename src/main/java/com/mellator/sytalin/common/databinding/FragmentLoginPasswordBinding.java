/*
 * Gives typed access to the views of the fragment_login_password layout: a password EditText, a
 * TextInputLayout, a forgot_pw TextView, a submit Button with a ProgressBar, and hero, logo and
 * form views. Either inflate overload creates the tree and forwards the root to bind. bind checks
 * nine ids in turn, creating the binding when all are found and otherwise throwing with the first
 * missing id's resource name.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentLoginPasswordBinding implements ViewBinding 
{
	/**
	 * getRoot returns this; it is whatever view bind received, cast to LinearLayout.
	 */
	@NonNull
	private final LinearLayout rootView;

	/**
	 * forgotPw is a plain TextView, so any click handling has to be attached by the caller.
	 */
	@NonNull
	public final TextView forgotPw;

	@NonNull
	public final TextView heroText;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final EditText password;

	@NonNull
	public final ProgressBar progressBarSubmit;

	@NonNull
	public final LinearLayout registerForm;

	@NonNull
	public final Button submitBtn;

	@NonNull
	public final TextInputLayout tiPassword;

	@NonNull
	public final ImageView welcomeHero;

	/**
	 * Private, so bind is the only route to an instance and all nine view arguments are already
	 * known to be non-null.
	 */
	private FragmentLoginPasswordBinding(@NonNull LinearLayout rootView,
	    @NonNull TextView forgotPw, @NonNull TextView heroText, @NonNull ImageView logo,
	    @NonNull EditText password, @NonNull ProgressBar progressBarSubmit,
	    @NonNull LinearLayout registerForm, @NonNull Button submitBtn,
	    @NonNull TextInputLayout tiPassword, @NonNull ImageView welcomeHero) {
		this.rootView = rootView;
		this.forgotPw = forgotPw;
		this.heroText = heroText;
		this.logo = logo;
		this.password = password;
		this.progressBarSubmit = progressBarSubmit;
		this.registerForm = registerForm;
		this.submitBtn = submitBtn;
		this.tiPassword = tiPassword;
		this.welcomeHero = welcomeHero;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
		// Neither a parent nor attaching: the caller places the returned root itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent lets the inflater build layout params for it, while false leaves
		// attaching to the explicit addView that follows.
		final View root = inflater.inflate(AppResources.layout.fragment_login_password, parent, false);
		if(attachToParent) {
			// parent must be non-null here, since attachToParent true dereferences it.
			parent.addView(root);
		}
		// bind still runs after attaching, so an incomplete layout throws with the root already
		// inside parent.
		return bind(root);
	}

	@NonNull
	public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
		// Updated before each lookup so that after a break it names the view that failed.
		int id;
		// Breaking out of this block bypasses the constructor and reaches the throw below.
		missingId: {
			id = AppResources.id.forgot_pw;
			// Returns null when forgot_pw is absent under rootView; a wrong view class fails at
			// this assignment instead.
			TextView forgotPw = ViewBindings.findChildViewById(rootView, id);
			if(forgotPw == null) {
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

			id = AppResources.id.password;
			EditText password = ViewBindings.findChildViewById(rootView, id);
			if(password == null) {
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

			id = AppResources.id.submit_btn;
			Button submitBtn = ViewBindings.findChildViewById(rootView, id);
			if(submitBtn == null) {
				break missingId;
			}

			id = AppResources.id.ti_password;
			TextInputLayout tiPassword = ViewBindings.findChildViewById(rootView, id);
			if(tiPassword == null) {
				break missingId;
			}

			id = AppResources.id.welcome_hero;
			ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
			if(welcomeHero == null) {
				break missingId;
			}

			// Only runs once all nine views were found; a root that is not a LinearLayout fails at
			// this cast.
			return new FragmentLoginPasswordBinding((LinearLayout) rootView, forgotPw, heroText, logo,
			    password, progressBarSubmit, registerForm, submitBtn, tiPassword, welcomeHero);
		}
		// With password missing, for example, the lookups for forgot_pw, hero_text and logo
		// succeed, id then holds password's value, and the message carries its resource name.
		String missingId = rootView.getResources().getResourceName(id);
		// Unchecked, so no throws clause is needed and a layout mismatch surfaces at bind time.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
