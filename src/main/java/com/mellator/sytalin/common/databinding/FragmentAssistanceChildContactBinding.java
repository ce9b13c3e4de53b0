/*
 * Binds the fragment_assistance_child_contact layout: a LinearLayout root with eleven required
 * descendants, including three LinearLayout sections, two RecyclerViews, a Button and a
 * SwipeRefreshLayout. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves each view by id in declaration order and only then calls the private constructor.
 * The first lookup that returns null ends the search and becomes a NullPointerException naming
 * that id, so any binding that is returned has every field set.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentAssistanceChildContactBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. bind fills it with the same view it
   * searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emergencyNumber;

  @NonNull
  public final TextView emergencyNumberText;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final TextView medicalPoiProviders;

  @NonNull
  public final LinearLayout medicalSection;

  @NonNull
  public final Button poiProvidersButton;

  /**
   * The binding only holds the two lists. Nothing here sets an adapter or layout manager on either
   * of them.
   */
  @NonNull
  public final RecyclerView recyclerViewEmergencyNumberContact;

  @NonNull
  public final RecyclerView recyclerViewServiceProvider;

  @NonNull
  public final LinearLayout serviceProvider;

  @NonNull
  public final TextView serviceProviderTopText;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAssistanceChildContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emergencyNumber, @NonNull TextView emergencyNumberText,
      @NonNull TextView emptyResponse, @NonNull TextView medicalPoiProviders,
      @NonNull LinearLayout medicalSection, @NonNull Button poiProvidersButton,
      @NonNull RecyclerView recyclerViewEmergencyNumberContact,
      @NonNull RecyclerView recyclerViewServiceProvider, @NonNull LinearLayout serviceProvider,
      @NonNull TextView serviceProviderTopText, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emergencyNumber = emergencyNumber;
    this.emergencyNumberText = emergencyNumberText;
    this.emptyResponse = emptyResponse;
    this.medicalPoiProviders = medicalPoiProviders;
    this.medicalSection = medicalSection;
    this.poiProvidersButton = poiProvidersButton;
    this.recyclerViewEmergencyNumberContact = recyclerViewEmergencyNumberContact;
    this.recyclerViewServiceProvider = recyclerViewServiceProvider;
    this.serviceProvider = serviceProvider;
    this.serviceProviderTopText = serviceProviderTopText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceChildContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceChildContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by hand below. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_assistance_child_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceChildContactBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing.
    // For example, if only the Button is absent, the first five lookups succeed, id is left at
    // poi_providers_button, and the exception reports that resource name.
    int id;
    missingId: {
      // The order matters only for error reporting: when several views are missing, the one
      // earliest in this sequence is the one named.
      id = AppResources.id.emergency_number;
      LinearLayout emergencyNumber = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumber == null) {
        break missingId;
      }

      id = AppResources.id.emergency_number_text;
      TextView emergencyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumberText == null) {
        break missingId;
      }

      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.medical_poi_providers;
      TextView medicalPoiProviders = ViewBindings.findChildViewById(rootView, id);
      if (medicalPoiProviders == null) {
        break missingId;
      }

      id = AppResources.id.medical_section;
      LinearLayout medicalSection = ViewBindings.findChildViewById(rootView, id);
      if (medicalSection == null) {
        break missingId;
      }

      id = AppResources.id.poi_providers_button;
      Button poiProvidersButton = ViewBindings.findChildViewById(rootView, id);
      if (poiProvidersButton == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_emergency_number_contact;
      RecyclerView recyclerViewEmergencyNumberContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmergencyNumberContact == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_service_provider;
      RecyclerView recyclerViewServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServiceProvider == null) {
        break missingId;
      }

      id = AppResources.id.service_provider;
      LinearLayout serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_top_text;
      TextView serviceProviderTopText = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderTopText == null) {
        break missingId;
      }

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups pass. A root of another
      // class still fails here with ClassCastException.
      return new FragmentAssistanceChildContactBinding((LinearLayout) rootView, emergencyNumber,
          emergencyNumberText, emptyResponse, medicalPoiProviders, medicalSection,
          poiProvidersButton, recyclerViewEmergencyNumberContact, recyclerViewServiceProvider,
          serviceProvider, serviceProviderTopText, swipeLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to this view's
    // Resources. In that case that exception surfaces instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
