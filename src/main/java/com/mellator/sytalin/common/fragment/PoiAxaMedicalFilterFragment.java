/*
 * Builds a filter dialog for medical providers and keeps its choices in the filter object that
 * AxaUtils persists. onCreateView loads the saved filter into the shared field, shows it in the
 * preferred switch, search box, distance seek bar, day toggles and three spinners, and then
 * attaches listeners. Each listener changes that same filter and saves it at once, except the
 * search name, which is only written on dismiss. The static helpers read the saved filter without
 * a fragment instance, so they reflect the most recent save. onCreateView must run before any
 * listener or onDismiss, because they all dereference the filter it loads.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.api.axa.objects.Category;
import com.mellator.sytalin.common.api.axa.objects.ContactInformation;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.api.axa.objects.Rating;
import com.mellator.sytalin.common.api.axa.objects.ServiceAccessibility;
import com.mellator.sytalin.common.api.axa.objects.Specialty;
import com.mellator.sytalin.common.databinding.FragmentPoiAxaMedicalFilterBinding;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiAxaMedicalFilterFragment extends RootFragment
{

	/**
	 * Stays null until onCreateView loads it; every listener, toggleOpeningDay and onDismiss
	 * dereference it, so none of them may run before the view is created.
	 */
	private AxaUtils.AxaFilter filter = null;
	private FragmentPoiAxaMedicalFilterBinding binding;
	public static final float DEFAULT_VALUE = 50000f;
	/**
	 * Filled in onCreateView before setupLanguageSpinner runs; the spinner list and
	 * languageListener both walk this array, so their orders agree.
	 */
	private String[] isoLanguages;

	/**
	 * Holds the trimmed search box text, updated by SearchTextWatcher on every edit; it reaches
	 * the filter only in onDismiss.
	 */
	private String searchName = "";

	/**
	 * Appends to filtered, in input order, each provider that passes every enabled check; if
	 * either list is null nothing happens. A provider with no rating fails the preferred check,
	 * but a provider missing accessibility data, contact data or the inner lists passes the day
	 * and language checks.
	 */
	public static void applyPostFiltered(Context context, List<MedicalProvider> providers, List<MedicalProvider> filtered){
		if(providers == null || filtered == null) return;

		// Reads the persisted filter, so it sees whatever the dialog last saved, not unsaved
		// state.
		AxaUtils.AxaFilter filter = AxaUtils.getAxaFilter(context);

		for(MedicalProvider provider : providers) {

			// Check preferred
			if (filter.getPreferred()) {
				Rating rating = provider.getRating();
				if (rating == null || !rating.isPreferred()) continue;
			}

			// Check opening days
			if (filter.getOpeningDays().size() > 0) {
				ServiceAccessibility accessibility = provider.getServiceAccessibility();
				// All selected days are required: with filter days {MONDAY, SATURDAY}, a provider
				// open {MONDAY, TUESDAY} is skipped, while one open every day is kept.
				if (accessibility != null && accessibility.getOpeningDays() != null && !accessibility.getOpeningDays().containsAll(filter.getOpeningDays()))
					continue;
			}

			// Check spoken languages
			if (filter.getLanguageIsoCode() != null) {
				ContactInformation contact = provider.getContactInformation();
				if (contact != null && contact.getSpokenLanguageIsoCodes() != null && !contact.getSpokenLanguageIsoCodes().contains(filter.getLanguageIsoCode()))
					continue;
			}

			filtered.add(provider);
		}

	}

	/**
	 * The button only closes the dialog; the name is saved in onDismiss and the other choices were
	 * already saved by their listeners.
	 */
	public void addListenerOnApplyButton()
	{

		binding.applyButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}

		});

	}

	/**
	 * Returns the saved distance on the same scale as the seek bar, whose range runs from 1000 to
	 * 200000.
	 */
	public static int getDistanceFilter(Context context)
	{
		return AxaUtils.getAxaFilter(context).getDistance();
	}

	// Open days button
	public void addListenerOnOpeningDaysButton()
	{

		// Only the day icons get click listeners; each one passes its matching label so both are
		// restyled together.
		binding.openMonImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openMonImg, binding.openMonText, ServiceAccessibility.Day.MONDAY);
			}

		});

		binding.openTueImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openTueImg, binding.openTueText, ServiceAccessibility.Day.TUESDAY);
			}

		});

		binding.openWedImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openWedImg, binding.openWedText, ServiceAccessibility.Day.WEDNESDAY);
			}

		});

		binding.openThuImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openThuImg, binding.openThuText, ServiceAccessibility.Day.THURSDAY);
			}

		});

		binding.openFriImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openFriImg, binding.openFriText, ServiceAccessibility.Day.FRIDAY);
			}

		});

		binding.openSatImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openSatImg, binding.openSatText, ServiceAccessibility.Day.SATURDAY);
			}

		});

		binding.openSunImg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggleOpeningDay(v.getContext(), binding.openSunImg, binding.openSunText, ServiceAccessibility.Day.SUNDAY);
			}

		});

	}

	/**
	 * Adds the day if it is absent and removes it if present, so repeated taps alternate and this
	 * path never adds a duplicate. The updated list is set back on the filter and saved right
	 * away.
	 */
	private void toggleOpeningDay(Context context, ImageView icon, TextView text, ServiceAccessibility.Day day){

		List<ServiceAccessibility.Day> selectedDays = filter.getOpeningDays();

		if(!selectedDays.contains(day)){
			selectedDays.add(day);
			setDayStyle(icon, text, AppResources.drawable.opening_day_select, AppResources.color.selection_blue);
		}
		else {
			selectedDays.remove(day);
			setDayStyle(icon, text, AppResources.drawable.opening_day_unselect, AppResources.color.darkTextColor);
		}

		filter.setOpeningDays(selectedDays);
		AxaUtils.saveAxaFilter(context, filter);

	}

	private void setDayStyle(ImageView icon, TextView text, int draw, int color){
		icon.setImageResource(draw);
		// Resolves the color through the fragment's resources, so this needs the fragment
		// attached.
		text.setTextColor(getResources().getColor(color));
	}

	public static PoiAxaMedicalFilterFragment newInstance()
	{
		PoiAxaMedicalFilterFragment fragment = new PoiAxaMedicalFilterFragment();

		// The style is set before the dialog is shown, which is when it takes effect.
		fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy()
	{

		super.onDestroy();
	}

	@Override
	public void onDetach()
	{

		super.onDetach();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{

		// Copies the search text into the filter here, because the text watcher only updates
		// searchName; this is the one choice that is saved on close.
		filter.setName(searchName);
		// getActivity() must still be non-null here to get the application context for saving.
		AxaUtils.saveAxaFilter(getActivity().getApplicationContext(), filter);

		super.onDismiss(dialog);
	}

	@Override
	public void onLowMemory()
	{

		super.onLowMemory();
	}

	@Override
	public void onPause()
	{

		super.onPause();
	}

	@Override
	public void onResume()
	{

		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		binding = FragmentPoiAxaMedicalFilterBinding.inflate(inflater, container, false);
		View v = binding.getRoot();

		// The watcher is attached before the text is restored below, so restoring the saved name
		// also feeds it into searchName; otherwise dismissing without editing would save an empty
		// name.
		binding.searchFilter.inputSearch.addTextChangedListener(new SearchTextWatcher(binding.searchFilter.inputSearch));
		binding.searchFilter.inputSearch.setHint(getResources().getString(AppResources.string.axa_filter_provider_name_search));

		binding.toolbarPoiAxaMedicalFilter.toolbarTopTitle.setText(AppResources.string.medical_header);

		// Load filter configuration
		filter = AxaUtils.getAxaFilter(getActivity().getApplicationContext());

		// Apply preferred
		if(filter.getPreferred())
			binding.switchPreferred.setChecked(true);

		// Clearing first leaves the box empty when no name was saved.
		binding.searchFilter.inputSearch.setText("");
		if (filter.getName() != null)
			binding.searchFilter.inputSearch.setText(filter.getName());
		binding.searchFilter.inputSearch.clearFocus();

		// Apply distance
		binding.seekbarDistance.setMax(200000);

		binding.seekbarDistanceMin.setText(Utils.parseDistanceToString(v.getContext(), 1000f, true));
		binding.seekbarDistanceMax.setText(Utils.parseDistanceToString(v.getContext(), 200000f, true));

		// Apply opening days
		applyOpeningDays(filter);

		isoLanguages = Locale.getISOLanguages();

		// Fill in dynamic information after UI render
		final View fView = v;
		// Progress is set only after layout because distanceListener places the value label using
		// seekBar.getWidth(), which is zero before layout. That listener is attached below, so
		// this setProgress triggers it with real sizes and also re-saves the filter.
		v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{

				// Removes itself first so the progress is set once, not on every later layout
				// pass.
				fView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				binding.seekbarDistance.setProgress(filter.getDistance());
			}
		});

		this.addListenerOnApplyButton();
		this.addListenerOnOpeningDaysButton();

		// Giving either spinner focus opens its dropdown through focusListener.
		binding.spCategorySpinner.setOnFocusChangeListener(focusListener);
		binding.spSpecialtySpinner.setOnFocusChangeListener(focusListener);

		binding.switchPreferred.setOnCheckedChangeListener(preferredListener);
		binding.seekbarDistance.setOnSeekBarChangeListener(distanceListener);

		// Each setup call selects the saved value before it attaches its item listener.
		setupCategorySpinner(v.getContext());
		setupSpecialtySpinner(v.getContext());
		setupLanguageSpinner(v.getContext());

		return v;
	}

	/**
	 * Sets every day label, then applies the selected style only to days in the filter; unselected
	 * days are not restyled here.
	 */
	private void applyOpeningDays(AxaUtils.AxaFilter filter){
		binding.openMonText.setText(ServiceAccessibility.Day.MONDAY.getResId());
		binding.openTueText.setText(ServiceAccessibility.Day.TUESDAY.getResId());
		binding.openWedText.setText(ServiceAccessibility.Day.WEDNESDAY.getResId());
		binding.openThuText.setText(ServiceAccessibility.Day.THURSDAY.getResId());
		binding.openFriText.setText(ServiceAccessibility.Day.FRIDAY.getResId());
		binding.openSatText.setText(ServiceAccessibility.Day.SATURDAY.getResId());
		binding.openSunText.setText(ServiceAccessibility.Day.SUNDAY.getResId());

		for(ServiceAccessibility.Day d : filter.getOpeningDays()){
			switch (d){

				case MONDAY: setDayStyle(binding.openMonImg, binding.openMonText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case TUESDAY: setDayStyle(binding.openTueImg, binding.openTueText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case WEDNESDAY: setDayStyle(binding.openWedImg, binding.openWedText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case THURSDAY: setDayStyle(binding.openThuImg, binding.openThuText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case FRIDAY: setDayStyle(binding.openFriImg, binding.openFriText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case SATURDAY: setDayStyle(binding.openSatImg, binding.openSatText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
				case SUNDAY: setDayStyle(binding.openSunImg, binding.openSunText, AppResources.drawable.opening_day_select, AppResources.color.selection_blue); break;
			}
		}

	}

	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean b) {
			// Only gaining focus (b true) opens a dropdown; losing focus does nothing.
			if(b) {
				if (view.getId() == AppResources.id.sp_category_spinner) binding.spCategorySpinner.performClick();
				else if (view.getId() == AppResources.id.sp_specialty_spinner) binding.spSpecialtySpinner.performClick();
			}
		}
	};

	/**
	 * Maps the shown text back to a Category by comparing it with each category's localized
	 * string; with no match the filter is left unchanged. The loop does not stop at a match, so if
	 * two categories share a string the last one wins.
	 */
	private AdapterView.OnItemSelectedListener categoryListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			String spinnerText = adapterView.getSelectedItem().toString();

			for(Category c : Category.values()){
				if(view.getContext().getResources().getString(c.getResId()).equals(spinnerText)){
					filter.setCategory(c);
				    AxaUtils.saveAxaFilter(view.getContext(), filter);
				}
			}

		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {}
	};

	/**
	 * The first ISO code in isoLanguages whose display name equals the selected text wins. The
	 * placeholder at position 0 matches no language, so choosing it clears the language, which
	 * turns off the language check in applyPostFiltered.
	 */
	private AdapterView.OnItemSelectedListener languageListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			String spinnerText = adapterView.getSelectedItem().toString();

			for(String isoCode : isoLanguages) {
				if(spinnerText.equals(new Locale(isoCode).getDisplayLanguage())){
					filter.setLanguageIsoCode(isoCode);
					AxaUtils.saveAxaFilter(view.getContext(), filter);
					return;
				}
			}

			filter.setLanguageIsoCode(null);
			AxaUtils.saveAxaFilter(view.getContext(), filter);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	/**
	 * Works like categoryListener: matches localized strings against every Specialty, and the last
	 * match is what stays saved.
	 */
	private AdapterView.OnItemSelectedListener specialtyListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			String spinnerText = adapterView.getSelectedItem().toString();

			for(Specialty s : Specialty.values()){
				if(view.getContext().getResources().getString(s.getResId()).equals(spinnerText)){
					filter.setSpecialty(s);
					AxaUtils.saveAxaFilter(view.getContext(), filter);
				}
			}

		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {}
	};

	private void setupLanguageSpinner(Context context){
		// All known languages, by their ISO 639 code, shown by display name
		List<String> rawLanguages = new ArrayList<>();

		for(String s : isoLanguages){
			rawLanguages.add(new Locale(s).getDisplayLanguage());
		}

		// Sorting comes before inserting the placeholder, so the placeholder stays at index 0 and
		// is not sorted in among the languages.
		Collections.sort(rawLanguages);
		rawLanguages.add(0, context.getResources().getString(AppResources.string.poi_language_select));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, AppResources.layout.spinner_filter_item, AppResources.id.spinner_filter_item1, rawLanguages);
		adapter.setDropDownViewResource(AppResources.layout.spinner_filter_dropdown_item);
		binding.spLanguageSpinner.setAdapter(adapter);

		// ArrayAdapter.getPosition returns -1 when a string is not in the list, as can happen when
		// a saved code's display name does not appear.
		int selection = adapter.getPosition(context.getResources().getString(AppResources.string.poi_language_select));

		if(filter.getLanguageIsoCode() != null) {
			Locale l = new Locale(filter.getLanguageIsoCode());
			selection = adapter.getPosition(l.getDisplayLanguage());
		}

		binding.spLanguageSpinner.setSelection(selection);
		binding.spLanguageSpinner.setOnItemSelectedListener(languageListener);

	}

	private void setupCategorySpinner(Context context){

		ArrayList<String> categories = new ArrayList<>();

		// Items follow the enum's declaration order, so a position maps to the category at that
		// index.
		for(Category c : Category.values()){
			categories.add(context.getResources().getString(c.getResId()));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, AppResources.layout.spinner_filter_item, AppResources.id.spinner_filter_item1, categories);
		adapter.setDropDownViewResource(AppResources.layout.spinner_filter_dropdown_item);
		binding.spCategorySpinner.setAdapter(adapter);

		// Defaults to the NONE entry when no category was saved.
		int selection = adapter.getPosition(context.getResources().getString(Category.NONE.getResId()));
		if(filter.getCategory() != null) {
			selection = adapter.getPosition(context.getResources().getString(filter.getCategory().getResId()));
		}

		binding.spCategorySpinner.setSelection(selection);

		binding.spCategorySpinner.setOnItemSelectedListener(categoryListener);

	}

	private void setupSpecialtySpinner(Context context) {

		ArrayList<String> specialties = new ArrayList<>();

		for(Specialty s : Specialty.values()){
			specialties.add(context.getResources().getString(s.getResId()));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, AppResources.layout.spinner_filter_item, AppResources.id.spinner_filter_item1, specialties);
		adapter.setDropDownViewResource(AppResources.layout.spinner_filter_dropdown_item);
		binding.spSpecialtySpinner.setAdapter(adapter);

		// Defaults to the NONE entry when no specialty was saved.
		int selection = adapter.getPosition(context.getResources().getString(Specialty.NONE.getResId()));
		if(filter.getSpecialty() != null) {
			selection = adapter.getPosition(context.getResources().getString(filter.getSpecialty().getResId()));
		}

		binding.spSpecialtySpinner.setSelection(selection);

		binding.spSpecialtySpinner.setOnItemSelectedListener(specialtyListener);

	}


	/**
	 * Records the switch state in the filter and logs an analytics event with an enabled flag. The
	 * save after the id check runs for any button this listener is attached to.
	 */
	private CompoundButton.OnCheckedChangeListener preferredListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (buttonView.getId() == AppResources.id.switch_preferred)
			{
				if (isChecked) filter.setPreferred(true);
				if (!isChecked) filter.setPreferred(false);

				JSONObject metadata = new JSONObject();

				try {
					metadata.put("enabled", isChecked);
				} catch (JSONException | IllegalArgumentException e) {
					// A failure to build the metadata is only logged; the event below is still
					// sent with whatever the object holds.
					Log.e("AxaMedFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
				}

				Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.filter.preferred.changed", metadata);
			}
			AxaUtils.saveAxaFilter(getActivity().getApplicationContext(), filter);

		}
	};

	/**
	 * Snaps raw progress to an allowed distance, saves it, and moves the value label over the
	 * thumb. Analytics are sent only for user drags.
	 */
	private SeekBar.OnSeekBarChangeListener distanceListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{

			int val;
			// Progress of 1000 or less becomes 1000; anything higher goes to
			// findClosestAllowedDistance with the listed steps, including values between 1000 and
			// 10000.
			if(progress > 1000)
			    val = AxaUtils.findClosestAllowedDistance(Arrays.asList(10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000, 150000, 200000), progress);
			else val = 1000;

			filter.setDistance(val);

			AxaUtils.saveAxaFilter(getActivity().getApplicationContext(), filter);

			// Scales the snapped value across the track width minus three thumb offsets.
			// Multiplying before dividing keeps integer precision: width 1000, thumb offset 20,
			// val 50000 and max 200000 give 940 * 50000 / 200000 = 235.
			int progressOffset = (seekBar.getWidth() - seekBar.getThumbOffset() * 3) * val / seekBar.getMax();

			binding.seekbarDistanceCurrent.setText(Utils.parseDistanceToString(getActivity(), (float) val, false));
			// Half the thumb offset (integer division) nudges the label onto the thumb; the X is
			// relative to the seek bar's own X.
			binding.seekbarDistanceCurrent.setX(seekBar.getX() + progressOffset + seekBar.getThumbOffset() / 2);
			binding.seekbarDistanceCurrent.invalidate();

			// Programmatic changes, such as the one set after layout, skip analytics, so only real
			// user choices are logged.
			if(fromUser)
			{
				JSONObject metadata = new JSONObject();

				try {
					metadata.put("radius", val);
				} catch (JSONException | IllegalArgumentException e) {
					Log.e("AxaMedFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
				}

				Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.filter.radius.changed", metadata);
			}

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

			// not used
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

			// not used
		}
	};

	/**
	 * Keeps searchName in step with the search box as the user types; the fragment saves it into
	 * the filter on dismiss.
	 */
	private class SearchTextWatcher implements TextWatcher
	{
		private final EditText editText;
		private final int mode;

		public SearchTextWatcher(EditText editText)
		{

			super();
			this.editText = editText;
			this.mode = 1;
		}

		@Override
		public void afterTextChanged(Editable s)
		{

			// Trimmed so leading and trailing spaces are not saved: "  clinic " becomes "clinic".
			searchName = s.toString().trim();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

			// not used
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

			// not used
		}

	}

}
