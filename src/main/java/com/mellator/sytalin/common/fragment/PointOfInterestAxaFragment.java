/*
 * Shows a dialog with the details of one medical provider: name, category, rating, distance,
 * contact buttons, address, opening days, languages, home consultation and specialities, and puts
 * the provider on a map supplied by the MapFragment base. The provider comes from newInstance, or
 * after recreation from a Gson JSON string saved under "poi" by onSaveInstanceState and read back
 * in onCreate. onCreateView clears the locations list and refills it from the provider, then calls
 * the bind helpers. bindContactButtons reads that list, so the list must be filled first.
 * onViewCreated installs a map callback that, once the map is ready, builds cluster items from the
 * same list and passes them to updateMap.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.api.axa.objects.ContactInformation;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.api.axa.objects.Rating;
import com.mellator.sytalin.common.api.axa.objects.ServiceAccessibility;
import com.mellator.sytalin.common.api.axa.objects.Specialty;
import com.mellator.sytalin.common.databinding.FragmentPointofinterestAxaBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapPoiAxaClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog-style fragment (it calls setStyle and dismiss) that uses the mapCallback field and the
 * setupMap and updateMap methods of its MapFragment base.
 */
public class PointOfInterestAxaFragment extends MapFragment {
    /**
     * Set in onCreateView. Every bind helper and click listener reads it, so none of them can run
     * before the layout is inflated.
     */
    private FragmentPointofinterestAxaBinding binding;
    /**
     * Provider being displayed. When it is null, onCreateView skips the whole content block and
     * installs only the close and terms handlers.
     */
    private MedicalProvider provider = null;
    /**
     * Points shown on the map. The field is final, so the list is cleared and refilled in
     * onCreateView rather than replaced.
     */
    private final List<Location> locations = new ArrayList<>();
    /**
     * Last known device location. It is read once in onCreateView for the distance label and again
     * in onMapReady for the map update.
     */
    private Location lastLocation = null;

    /**
     * Called only from newInstance, on the new fragment before it is shown.
     */
    private void setProvider(MedicalProvider provider) {
        this.provider = provider;
    }

    /**
     * Resets all five stars to empty and then fills the first `rating` stars. For example, a
     * rating of 3 leaves stars 1 to 3 filled and stars 4 and 5 empty. Callers pass only rankings
     * above 0.
     */
    private void showRating(Integer rating) {
        ImageView[] stars = new ImageView[]{binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        for (int i = 0; i < 5; i++) {
            stars[i].setImageResource(AppResources.drawable.star_empty_icon);
        }
        for (int i = 0; i < rating; i++) {
            stars[i].setImageResource(AppResources.drawable.star_filled_icon);
        }
    }

    /**
     * Always sets the row label from the day's resource id. The row is hidden only when the day is
     * missing from the list; otherwise it keeps its layout visibility.
     */
    private void showOpeningDay(List<ServiceAccessibility.Day> openingDays, RelativeLayout section, TextView view, ServiceAccessibility.Day day) {
        view.setText(day.getResId());
        if (openingDays.contains(day) == false) {
            section.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one cluster item per stored location. Every item carries the same provider, the
     * localized category name and the category map icon. Returns an empty list when no locations
     * are stored.
     */
    private List<CustomMapClusterItem> buildClusterItems()
    {
        List<CustomMapClusterItem> clusterItems = new ArrayList<CustomMapClusterItem>();

        if (locations != null) {
            for (Location l : locations) {
                CustomMapClusterItem item = new CustomMapPoiAxaClusterItem(
                        new LatLng(l.getLatitude(), l.getLongitude()), provider, this.getResources().getString(provider.getCategory().getResId()), BitmapDescriptorFactory
                        .fromResource(AxaUtils.getProviderCategoryMapIcon(provider)), 0);
                clusterItems.add(item);
            }
        }
        return clusterItems;
    }

    /**
     * Each button is shown and given its click listener only when there is data behind it: the
     * phone button needs a non-empty international number, the website button needs a non-empty
     * URL, and the directions button needs at least one stored location.
     */
    private void bindContactButtons() {
        String phone = null;
        String url = null;

        // phone
        ContactInformation contact = provider.getContactInformation();
        if (contact != null) {
            ContactInformation.PhoneNumber phoneNumber = contact.getPhoneNumber();
            if ((phoneNumber != null) && (phoneNumber.getInternationalNumber() != null)) {
                phone = phoneNumber.getInternationalNumber();
            }
        }
        if ((phone != null) && (phone.length() > 0)) {
            binding.phoneButton.setText(phone);
            addListenerPhoneButton();
            binding.phoneButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.phoneButton.setVisibility(View.GONE);
        }

        // website
        contact = provider.getContactInformation();
        if (contact != null) {
            url = contact.getWebsiteURL();
        }
        if ((url != null) && (url.length() > 0)) {
            binding.websiteButton.setText(AppResources.string.poi_website);
            addListenerWebsiteButton();
            binding.websiteButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.websiteButton.setVisibility(View.GONE);
        }

        // directions
        binding.directionsButton.setVisibility(View.GONE);
        // The directions button is hidden first and made visible only here. This depends on
        // onCreateView filling locations before this method is called.
        if (locations.size() > 0) {
            binding.directionsButton.setText(AppResources.string.poi_directions);
            addListenerDirectionsButton();
            binding.directionsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "no content" placeholder is shown first. It is hidden only when an opening-day list
     * exists. An empty but non-null list hides all seven day rows while keeping the section and
     * hiding the placeholder.
     */
    private void bindOpeningDays() {
        binding.poiOpeningdaysNoContent.setVisibility(View.VISIBLE);

        ServiceAccessibility serviceAccessibility = provider.getServiceAccessibility();
        List<ServiceAccessibility.Day> openingDays = (serviceAccessibility != null ? serviceAccessibility.getOpeningDays() : null);
        // A missing accessibility object or a missing list hides the whole opening-day section
        // instead of showing the placeholder.
        if (openingDays == null) {
            binding.openingDaySection.setVisibility(View.GONE);
            return;
        }

        binding.poiOpeningdaysNoContent.setVisibility(View.GONE);

        showOpeningDay(openingDays, binding.openMonSection, binding.openMonText, ServiceAccessibility.Day.MONDAY);
        showOpeningDay(openingDays, binding.openTueSection, binding.openTueText, ServiceAccessibility.Day.TUESDAY);
        showOpeningDay(openingDays, binding.openWedSection, binding.openWedText, ServiceAccessibility.Day.WEDNESDAY);
        showOpeningDay(openingDays, binding.openThuSection, binding.openThuText, ServiceAccessibility.Day.THURSDAY);
        showOpeningDay(openingDays, binding.openFriSection, binding.openFriText, ServiceAccessibility.Day.FRIDAY);
        showOpeningDay(openingDays, binding.openSatSection, binding.openSatText, ServiceAccessibility.Day.SATURDAY);
        showOpeningDay(openingDays, binding.openSunSection, binding.openSunText, ServiceAccessibility.Day.SUNDAY);
    }

    /**
     * Builds a multi-line address from the non-empty fields in this order: street, subdivision,
     * postal code, locality, state, country. A line separator is added only when text already
     * exists, so the first field starts the text. When there is no contact information or address,
     * the view keeps its layout text.
     */
    private void bindAddress() {
        ContactInformation.Address address = null;

        ContactInformation contact = provider.getContactInformation();
        if (contact != null) {
            address = contact.getAddress();
        }
        if (address == null) {
            return;
        }

        binding.poiAddress.setText("");
        // Only these four fields decide whether the complete-address fallback applies. Subdivision
        // and state are shown but never checked.
        Boolean hasAddress1 = false;
        Boolean hasPostalCode = false;
        Boolean hasLocality = false;
        Boolean hasCountry = false;
        if ((address.getStreet() != null) && (address.getStreet().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getStreet());
            hasAddress1 = true;
        }
        if ((address.getSubdivision() != null) && (address.getSubdivision().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getSubdivision());
        }
        if ((address.getPostalCode() != null) && (address.getPostalCode().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getPostalCode());
            hasPostalCode = true;
        }
        if ((address.getLocality() != null) && (address.getLocality().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getLocality());
            hasLocality = true;
        }
        if ((address.getState() != null) && (address.getState().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getState());
        }
        if ((address.getCountryName() != null) && (address.getCountryName().length() > 0)) {
            if (binding.poiAddress.getText().toString().length() > 0) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(address.getCountryName());
            hasCountry = true;
        }
        // If street, postal code, locality or country is missing and a non-empty complete address
        // exists, the built text is replaced by it. For example, an address with only street and
        // locality falls back to the complete address when one is present.
        if ((!hasAddress1 || !hasPostalCode || !hasLocality || !hasCountry) && (address.getCompleteAddress() != null) && (address.getCompleteAddress().length() > 0)) {
            binding.poiAddress.setText(address.getCompleteAddress());
        }
    }

    /**
     * A null list returns early, leaving the title without an arrow or click listener. Otherwise
     * the list starts collapsed with the up arrow, the toggle listener is attached, and the
     * localized names are joined with ", ", giving "A, B" for two specialities. An empty list
     * still gets the toggle but shows empty text.
     */
    private void bindSpecialities() {
        List<Specialty> specialities = provider.getSpecialities();

        if (specialities == null) {
            return;
        }

        binding.poiSpecialitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(AppResources.drawable.accordian_up), null);
        binding.poiSpecialities.setVisibility(View.GONE);
        addListenerSpecialtiesButton();

        binding.poiSpecialities.setText("");

        Iterator<Specialty> iterator = specialities.iterator();
        while (iterator.hasNext()) {
            Specialty specialty = iterator.next();
            // The check uses the text built so far, so the first name gets no leading separator.
            if (binding.poiSpecialities.getText().toString().isEmpty() == false) {
                binding.poiSpecialities.append(", ");
            }
            binding.poiSpecialities.append(getResources().getString(specialty.getResId()));
        }
    }

    /**
     * Reuses the generic yes and no prompt strings for the answer. A null flag, or missing
     * accessibility data, leaves the view with its layout text.
     */
    private void bindHomeConsultation() {
        Boolean homeConsultation = null;

        ServiceAccessibility serviceAccessibility = provider.getServiceAccessibility();
        if (serviceAccessibility != null) {
            homeConsultation = serviceAccessibility.getDoesHomeConsultation();
        }
        if (homeConsultation == null) {
            return;
        }

        binding.poiHomeConsultation.setText(homeConsultation ? AppResources.string.prompt_exit_confirm_yes : AppResources.string.prompt_exit_confirm_no);
    }

    /**
     * Joins the spoken language names with ", " in list order. A missing contact or a null list
     * leaves the view unchanged.
     */
    private void bindLanguages() {
        List<String> languages = null;

        ContactInformation contactInformation =  provider.getContactInformation();
        if (contactInformation != null) {
            languages = contactInformation.getSpokenLanguageNames();
        }

        if (languages == null) {
            return;
        }

        binding.poiLanguages.setText("");
        Iterator<String> iterator = languages.iterator();
        while (iterator.hasNext()) {
            String language = iterator.next();
            if (binding.poiLanguages.getText().toString().length() > 0) {
                binding.poiLanguages.append(", ");
            }
            binding.poiLanguages.append(language);
        }
    }

    /**
     * Disables the button while the click is handled and enables it again afterwards. The
     * provider's location is read when the button is clicked. If there is no location, an error
     * dialog is shown instead of the directions.
     */
    public void addListenerDirectionsButton() {
        binding.directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.directionsButton.setEnabled(false);

                if ((provider != null) && (provider.getLocation() != null)) {
                    Utils.launchGoogleMapDirection(getActivity(), provider.getLocation(), null);
                }
                else {
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }

                binding.directionsButton.setEnabled(true);
            }
        });
    }

    /**
     * Reads the international number again when the button is clicked and opens the dialer with a
     * "tel:" URI. ACTION_DIAL pre-fills the dialer and does not place the call. If no number is
     * available, an error dialog is shown. The button stays disabled only while this handler runs.
     */
    public void addListenerPhoneButton() {
        binding.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.phoneButton.setEnabled(false);

                String phone = null;
                ContactInformation contactInfo = null;
                ContactInformation.PhoneNumber phoneNumber = null;

                if (provider != null) {
                    contactInfo = provider.getContactInformation();
                    if (contactInfo != null) {
                        phoneNumber = contactInfo.getPhoneNumber();
                        if ((phoneNumber != null) && (phoneNumber.getInternationalNumber() != null)) {
                            phone = phoneNumber.getInternationalNumber();
                        }
                    }
                }

                if (phone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    getContext().startActivity(intent);
                }
                else {
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }

                binding.phoneButton.setEnabled(true);
            }
        });
    }

    /**
     * Toggles the specialities text between hidden and visible and swaps the title arrow to match:
     * down when open, up when closed. This matches the collapsed state set in bindSpecialities.
     */
    public void addListenerSpecialtiesButton() {
        binding.poiSpecialitiesTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.poiSpecialities.getVisibility() == View.GONE) {
                    binding.poiSpecialitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(AppResources.drawable.accordian_down), null);
                    binding.poiSpecialities.setVisibility(View.VISIBLE);
                }
                else {
                    binding.poiSpecialitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(AppResources.drawable.accordian_up), null);
                    binding.poiSpecialities.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the website URL when the button is clicked and opens it with ACTION_VIEW. This handler
     * starts the activity from the fragment, while the phone handler uses the context. A missing
     * URL shows the error dialog.
     */
    public void addListenerWebsiteButton() {
        binding.websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.websiteButton.setEnabled(false);

                ContactInformation contact = null;
                String url = null;

                if (provider != null) {
                    contact = provider.getContactInformation();
                    if (contact != null) {
                        url = contact.getWebsiteURL();
                    }
                }

                if (url != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                else {
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }

                binding.websiteButton.setEnabled(true);
            }
        });
    }
    /**
     * Configures and returns a new fragment rather than this one. It is an instance method, so
     * callers need an instance to call it on. The provider is stored in a field, not in fragment
     * arguments, so recreation depends on the saved "poi" string.
     */
    public PointOfInterestAxaFragment newInstance(MedicalProvider provider) {
        PointOfInterestAxaFragment frag = new PointOfInterestAxaFragment();
        frag.setProvider(provider);
        frag.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return frag;
    }

    /**
     * Called to do initial creation of the fragment.
     *
     * @param savedInstanceState Bundle: state of saved instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment is recreated, parses the JSON that onSaveInstanceState stored under
        // "poi" back into a MedicalProvider. A missing or empty string keeps the current field
        // value.
        if (savedInstanceState != null) {
            String gsonProvider = savedInstanceState.getString("poi");
            if ((gsonProvider != null) && (gsonProvider.length() > 0)) {
                provider = new Gson().fromJson(gsonProvider, MedicalProvider.class);
            }
        }
    }

    /**
     * Initiates instances of the views.
     *
     * @param inflater LayoutInflater: the layout inflater
     * @param container ViewGroup: the view group
     * @param savedInstanceState Bundle: state of saved instance
     * @return View: the created view
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPointofinterestAxaBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();

        binding.toolbarPointofinterest.actionClose.setImageResource(AppResources.drawable.icon_close);
        binding.terms.setText(AppResources.string.terms_of_service);

        // Clears the locations before refilling them, so calling onCreateView again on the same
        // instance does not duplicate map points or cluster items.
        if (locations != null) {
            if (locations.size() > 0) {
                locations.clear();
            }
        }

        // Any exception in the provider block is caught and dropped. A failure partway through
        // leaves the later sections unbound, while the close and terms listeners below are still
        // installed.
        try {
            if (provider != null)  {
                // name, preferred, rating, distance
                binding.toolbarPointofinterest.poiNameTitle.setText(provider.getIdentifier().getName());
                binding.poiType.setText(view.getContext().getResources().getString(provider.getCategory().getResId()));
                binding.poiIconType.setImageResource(AxaUtils.getProviderCategoryIcon(provider));

                Rating rating = provider.getRating();
                if (rating != null) {
                    // The preferred label and its leading drawable are set only for preferred
                    // providers. Otherwise the source view keeps its layout content.
                    if (rating.isPreferred()) {
                        binding.source.setText(view.getContext().getResources().getString(AppResources.string.poi_preferred));
                        binding.source.setCompoundDrawablesWithIntrinsicBounds(view.getContext().getResources().getDrawable(AppResources.drawable.preferred_small), null, null, null);
                    }

                    Integer ranking = rating.getRanking();
                    // A ranking of 0 or below skips showRating, so the stars keep their layout
                    // images.
                    if (ranking > 0) {
                        showRating(ranking);
                    }
                }

                // The distance runs from the last known device location to the provider's
                // location. An empty result hides both the location icon and the distance text.
                lastLocation = Utils.getLastKnownLocation(view.getContext());
                String distance = Utils.parseShortestDistance(view.getContext(), lastLocation, provider.getLocation());
                if (distance.length() > 0) {
                    binding.locationIcon.setImageResource(AppResources.drawable.location_icon);
                    binding.distance.setText(distance);
                }
                else {
                    binding.locationIcon.setVisibility(View.GONE);
                    binding.distance.setVisibility(View.GONE);
                }

                // locations
                if (provider.getLocation() != null) {
                    // Must run before bindContactButtons, which shows the directions button only
                    // when this list is non-empty. The map callback also builds its cluster items
                    // from this list.
                    locations.addAll(Arrays.asList(provider.getLocation()));
                }

                // Order matters only for bindContactButtons, which needs the filled locations. The
                // other helpers each read the provider on their own.
                bindContactButtons();
                bindAddress();
                bindOpeningDays();
                bindLanguages();
                bindHomeConsultation();
                bindSpecialities();

                // Sends the "poi.detail.open" analytics event with the category name as "type". If
                // adding the parameter fails, the error is logged and the event is still sent with
                // whatever parameters were set.
                JSONObject parameters = new JSONObject();
                try {
                    parameters.put("type", provider.getCategory().toString());
                }
                catch (JSONException | IllegalArgumentException jsonEx) {
                    Log.e("PoiAxaFrag", jsonEx.getMessage() + "\n" + Log.getStackTraceString(jsonEx));
                }

                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.detail.open", parameters);
            }
        }
        catch (Exception ex) {
            ex.toString();
        }

        // The close control in the toolbar dismisses the dialog.
        binding.toolbarPointofinterest.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Opens the terms of service as a separate dialog fragment, tagged "terms", on the
        // activity's fragment manager.
        binding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               TermsOfUseFragment termsOfUseFragment = new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE);
               termsOfUseFragment.show(getActivity().getSupportFragmentManager(), "terms");
            }
        });

        return view;
    }

    /**
     * Accepts information about an item from the options menu, and
     * dismisses the fragment when the home item is selected.
     *
     * @param item MenuItem: the selected menu option
     * @return boolean: the result of the superclass handler
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item dismisses the dialog, and the item is still passed to the superclass
        // handler, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            dismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the current state of the MedicalProvider
     * @param outState Bundle: the bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serializes the whole provider to JSON under the "poi" key that onCreate reads back. A
        // null provider is written as the JSON literal null, and reading it back gives null again.
        outState.putString("poi", new Gson().toJson(provider));
    }

    /**
     * Called immediately after {@link #onCreateView} has returned, but before any saved state has
     * been restored in to the view.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The callback is assigned before setupMap and super.onViewCreated. When the map is ready,
        // it reads the last known location again and passes it, with cluster items built from the
        // stored locations, to updateMap. Map errors are only logged, and search and info-window
        // clicks do nothing.
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
                updateMap(lastLocation, buildClusterItems());
            }

            @Override
            public void onMapReadyError(String description) {
                Log.e("PoiAxaFrag", "onMapReadyError: " + description);
            }

            @Override
            public void onMapSearchButtonClick() {
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) {
            }

        };
        // Configures the map through the base class after the callback above is in place and
        // before the superclass onViewCreated runs.
        setupMap(null,0, 10, -1, false, -1, false );
        super.onViewCreated(view, savedInstanceState);
    }
}
