/*
 * Wraps the fragment_home layout in typed references to its views, so callers reach each view
 * through a final field instead of repeated id lookups. Callers either inflate the layout with one
 * of the two inflate overloads, which hand the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up twenty-two required child ids in a fixed order and builds the
 * binding only when all of them are present. The first missing id aborts with a
 * NullPointerException naming that id, and the root itself is kept as a LinearLayout and returned
 * by getRoot.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot without knowing any
 * of this layout's fields.
 */
public final class FragmentHomeBinding implements ViewBinding 
{
	/**
	 * The root view given to bind; bind casts it to LinearLayout, so a layout whose top element is
	 * any other type fails with a ClassCastException before an instance exists.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView alertIcon;

	@NonNull
	public final Button checkinButton;

	@NonNull
	public final LinearLayout ePolicyCard;

	@NonNull
	public final Button ePolicyCardButton;

	@NonNull
	public final ImageView homeBackgroundImg;

	@NonNull
	public final LinearLayout homeLayout;

	@NonNull
	public final TextView messageHeader;

	@NonNull
	public final ImageView messageIcon;

	@NonNull
	public final LinearLayout messages;

	@NonNull
	public final TextView noContent;

	@NonNull
	public final Button privacyButton;

	@NonNull
	public final LinearLayout recentAlerts;

	/**
	 * Four RecyclerView fields come from four distinct ids (recycler_chatsession_view,
	 * recycler_safetycheck_view, recycler_travel_view and recycler_view), so adapter setup must
	 * use the field tied to the id it means.
	 */
	@NonNull
	public final RecyclerView recyclerChatsessionView;

	@NonNull
	public final RecyclerView recyclerSafetycheckView;

	@NonNull
	public final RecyclerView recyclerTravelView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final LinearLayout safetyChecks;

	@NonNull
	public final ImageView travelbookingIcon;

	@NonNull
	public final LinearLayout travelbookings;

	@NonNull
	public final TextView upcomingTravelbookingHeader;

	/**
	 * bind only requires this WebView to exist; nothing here loads content into it or changes its
	 * settings.
	 */
	@NonNull
	public final WebView webviewWelcomepage;

	@NonNull
	public final ImageView welcomeHero;

	/**
	 * Private so that bind is the only way to create an instance; the parameter order must match
	 * the argument order in bind, so adding a view means changing the fields, this constructor and
	 * that call together.
	 */
	private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertIcon,
	    @NonNull Button checkinButton, @NonNull LinearLayout ePolicyCard,
	    @NonNull Button ePolicyCardButton, @NonNull ImageView homeBackgroundImg,
	    @NonNull LinearLayout homeLayout, @NonNull TextView messageHeader,
	    @NonNull ImageView messageIcon, @NonNull LinearLayout messages, @NonNull TextView noContent,
	    @NonNull Button privacyButton, @NonNull LinearLayout recentAlerts,
	    @NonNull RecyclerView recyclerChatsessionView,
	    @NonNull RecyclerView recyclerSafetycheckView,
	    @NonNull RecyclerView recyclerTravelView, @NonNull RecyclerView recyclerView,
	    @NonNull LinearLayout safetyChecks, @NonNull ImageView travelbookingIcon,
	    @NonNull LinearLayout travelbookings, @NonNull TextView upcomingTravelbookingHeader,
	    @NonNull WebView webviewWelcomepage, @NonNull ImageView welcomeHero) {
		this.rootView = rootView;
		this.alertIcon = alertIcon;
		this.checkinButton = checkinButton;
		this.ePolicyCard = ePolicyCard;
		this.ePolicyCardButton = ePolicyCardButton;
		this.homeBackgroundImg = homeBackgroundImg;
		this.homeLayout = homeLayout;
		this.messageHeader = messageHeader;
		this.messageIcon = messageIcon;
		this.messages = messages;
		this.noContent = noContent;
		this.privacyButton = privacyButton;
		this.recentAlerts = recentAlerts;
		this.recyclerChatsessionView = recyclerChatsessionView;
		this.recyclerSafetycheckView = recyclerSafetycheckView;
		this.recyclerTravelView = recyclerTravelView;
		this.recyclerView = recyclerView;
		this.safetyChecks = safetyChecks;
		this.travelbookingIcon = travelbookingIcon;
		this.travelbookings = travelbookings;
		this.upcomingTravelbookingHeader = upcomingTravelbookingHeader;
		this.webviewWelcomepage = webviewWelcomepage;
		this.welcomeHero = welcomeHero;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
	    boolean attachToParent) {
		final View root = inflater.inflate(AppResources.layout.fragment_home, parent, false);
		if(attachToParent) {
			// parent is @Nullable, but this branch dereferences it, so a caller passing
			// attachToParent as true must also pass a non-null parent.
			parent.addView(root);
		}
		// Binding runs after any attach, so a missing id still throws even though the root has
		// already been added to parent.
		return bind(root);
	}

	@NonNull
	public static FragmentHomeBinding bind(@NonNull View rootView) {
		// id always holds the last id tried, so when the block is left by a break it identifies
		// the view that was missing.
		int id;
		// The labeled block lets each failed lookup jump past the constructor call to the shared
		// error path with one break, instead of repeating the throw after every lookup.
		missingId: {
			id = AppResources.id.alert_icon;
			// findChildViewById searches only below rootView and returns null when no view
			// matches; because its return type is generic, a view of the wrong class fails here
			// with a ClassCastException rather than returning null.
			ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
			if(alertIcon == null) {
				break missingId;
			}

			id = AppResources.id.checkin_button;
			Button checkinButton = ViewBindings.findChildViewById(rootView, id);
			if(checkinButton == null) {
				break missingId;
			}

			id = AppResources.id.e_policy_card;
			LinearLayout ePolicyCard = ViewBindings.findChildViewById(rootView, id);
			if(ePolicyCard == null) {
				break missingId;
			}

			id = AppResources.id.e_policy_card_button;
			Button ePolicyCardButton = ViewBindings.findChildViewById(rootView, id);
			if(ePolicyCardButton == null) {
				break missingId;
			}

			id = AppResources.id.home_background_img;
			ImageView homeBackgroundImg = ViewBindings.findChildViewById(rootView, id);
			if(homeBackgroundImg == null) {
				break missingId;
			}

			id = AppResources.id.home_layout;
			LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
			if(homeLayout == null) {
				break missingId;
			}

			id = AppResources.id.message_header;
			TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
			if(messageHeader == null) {
				break missingId;
			}

			id = AppResources.id.message_icon;
			ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
			if(messageIcon == null) {
				break missingId;
			}

			id = AppResources.id.messages;
			LinearLayout messages = ViewBindings.findChildViewById(rootView, id);
			if(messages == null) {
				break missingId;
			}

			id = AppResources.id.no_content;
			TextView noContent = ViewBindings.findChildViewById(rootView, id);
			if(noContent == null) {
				break missingId;
			}

			id = AppResources.id.privacy_button;
			Button privacyButton = ViewBindings.findChildViewById(rootView, id);
			if(privacyButton == null) {
				break missingId;
			}

			id = AppResources.id.recent_alerts;
			LinearLayout recentAlerts = ViewBindings.findChildViewById(rootView, id);
			if(recentAlerts == null) {
				break missingId;
			}

			id = AppResources.id.recycler_chatsession_view;
			RecyclerView recyclerChatsessionView = ViewBindings.findChildViewById(rootView, id);
			if(recyclerChatsessionView == null) {
				break missingId;
			}

			id = AppResources.id.recycler_safetycheck_view;
			RecyclerView recyclerSafetycheckView = ViewBindings.findChildViewById(rootView, id);
			if(recyclerSafetycheckView == null) {
				break missingId;
			}

			id = AppResources.id.recycler_travel_view;
			RecyclerView recyclerTravelView = ViewBindings.findChildViewById(rootView, id);
			if(recyclerTravelView == null) {
				break missingId;
			}

			id = AppResources.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if(recyclerView == null) {
				break missingId;
			}

			id = AppResources.id.safetyChecks;
			LinearLayout safetyChecks = ViewBindings.findChildViewById(rootView, id);
			if(safetyChecks == null) {
				break missingId;
			}

			id = AppResources.id.travelbooking_icon;
			ImageView travelbookingIcon = ViewBindings.findChildViewById(rootView, id);
			if(travelbookingIcon == null) {
				break missingId;
			}

			id = AppResources.id.travelbookings;
			LinearLayout travelbookings = ViewBindings.findChildViewById(rootView, id);
			if(travelbookings == null) {
				break missingId;
			}

			id = AppResources.id.upcoming_travelbooking_header;
			TextView upcomingTravelbookingHeader = ViewBindings.findChildViewById(rootView, id);
			if(upcomingTravelbookingHeader == null) {
				break missingId;
			}

			id = AppResources.id.webview_welcomepage;
			WebView webviewWelcomepage = ViewBindings.findChildViewById(rootView, id);
			if(webviewWelcomepage == null) {
				break missingId;
			}

			id = AppResources.id.welcome_hero;
			ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
			if(welcomeHero == null) {
				break missingId;
			}

			// Reached only when every lookup above succeeded; the LinearLayout cast is checked
			// only at run time.
			return new FragmentHomeBinding((LinearLayout) rootView, alertIcon, checkinButton,
			    ePolicyCard, ePolicyCardButton, homeBackgroundImg, homeLayout, messageHeader,
			    messageIcon, messages, noContent, privacyButton, recentAlerts,
			    recyclerChatsessionView, recyclerSafetycheckView, recyclerTravelView, recyclerView,
			    safetyChecks, travelbookingIcon, travelbookings, upcomingTravelbookingHeader,
			    webviewWelcomepage, welcomeHero);
		}
		// Turns the numeric id into its resource name in package:type/entry form so the message is
		// readable; if alert_icon and welcome_hero were both missing, only alert_icon is reported,
		// because lookups stop at the first failure.
		String missingId = rootView.getResources().getResourceName(id);
		// An unchecked exception means callers of bind and inflate need no throws clause, and a
		// layout mismatch fails at bind time instead of leaving a null field to fail later.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
