/*
 * Binds the fragment_login_multi_option layout to eleven typed view fields, among them an email
 * AutoCompleteTextView, a TextInputLayout, two Buttons, two ProgressBars and two LinearLayout
 * containers. inflate builds the view tree and passes its root to bind, which resolves each id in
 * a fixed order. bind creates the binding only if no id is missing and otherwise throws with the
 * name of the first missing id.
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

public final class FragmentLoginMultiOptionBinding implements ViewBinding 
{
	/**
	 * Typed as LinearLayout because bind casts the root to it, which makes a LinearLayout top
	 * element a hard requirement of the layout.
	 */
	@NonNull
	private final LinearLayout rootView;

	/**
	 * The AutoCompleteTextView type is enforced only at run time in bind, so changing this
	 * element's type in the layout also requires changing this field.
	 */
	@NonNull
	public final AutoCompleteTextView email;

	@NonNull
	public final TextView heroText;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final ProgressBar progressBarRegister;

	@NonNull
	public final ProgressBar progressBarSubmit;

	@NonNull
	public final Button registerBtn;

	@NonNull
	public final LinearLayout registerForm;

	@NonNull
	public final LinearLayout signupSection;

	@NonNull
	public final Button submitBtn;

	@NonNull
	public final TextInputLayout tiEmail;

	@NonNull
	public final ImageView welcomeHero;

	/**
	 * Called only from bind, after all eleven lookups succeeded, so every field it sets is
	 * non-null.
	 */
	private FragmentLoginMultiOptionBinding(@NonNull LinearLayout rootView,
	    @NonNull AutoCompleteTextView email, @NonNull TextView heroText, @NonNull ImageView logo,
	    @NonNull ProgressBar progressBarRegister, @NonNull ProgressBar progressBarSubmit,
	    @NonNull Button registerBtn, @NonNull LinearLayout registerForm,
	    @NonNull LinearLayout signupSection, @NonNull Button submitBtn,
	    @NonNull TextInputLayout tiEmail, @NonNull ImageView welcomeHero) {
		this.rootView = rootView;
		this.email = email;
		this.heroText = heroText;
		this.logo = logo;
		this.progressBarRegister = progressBarRegister;
		this.progressBarSubmit = progressBarSubmit;
		this.registerBtn = registerBtn;
		this.registerForm = registerForm;
		this.signupSection = signupSection;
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
	public static FragmentLoginMultiOptionBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent and no attach mean the root gets no parent layout params and the caller
		// must add it to a hierarchy itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentLoginMultiOptionBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// parent supplies layout params only; attaching is left to the addView below, so the root
		// is added at most once.
		final View root = inflater.inflate(AppResources.layout.fragment_login_multi_option, parent, false);
		if(attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentLoginMultiOptionBinding bind(@NonNull View rootView) {
		// Keeps the id currently being looked up so the error path after the block can name it.
		int id;
		// Any break from this block skips the constructor call and falls through to the throw.
		missingId: {
			id = AppResources.id.email;
			// A null result means the id is absent under rootView; a view of a different class
			// fails at this assignment with a ClassCastException.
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

			id = AppResources.id.progressBar_register;
			ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
			if(progressBarRegister == null) {
				break missingId;
			}

			id = AppResources.id.progressBar_submit;
			ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
			if(progressBarSubmit == null) {
				break missingId;
			}

			id = AppResources.id.register_btn;
			Button registerBtn = ViewBindings.findChildViewById(rootView, id);
			if(registerBtn == null) {
				break missingId;
			}

			id = AppResources.id.register_form;
			LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
			if(registerForm == null) {
				break missingId;
			}

			id = AppResources.id.signup_section;
			LinearLayout signupSection = ViewBindings.findChildViewById(rootView, id);
			if(signupSection == null) {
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

			// Reached only after every check above passed; the root cast can still fail if the top
			// element is not a LinearLayout.
			return new FragmentLoginMultiOptionBinding((LinearLayout) rootView, email, heroText, logo,
			    progressBarRegister, progressBarSubmit, registerBtn, registerForm, signupSection,
			    submitBtn, tiEmail, welcomeHero);
		}
		// Example: if submit_btn is absent but every earlier id is present, id still holds
		// submit_btn's value here and the message names it, and the later ids ti_email and
		// welcome_hero are never checked.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown from bind, so callers of inflate see it as well, possibly after the root was
		// already added to parent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
