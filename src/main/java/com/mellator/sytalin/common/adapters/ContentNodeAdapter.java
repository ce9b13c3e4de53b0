/*
 * Shows a region's content as a list: one header row at position 0, followed by one row per
 * ContentNode whose HTML is displayed in a WebView. The header shows a hero image, or a cached
 * country image instead, plus an optional flag and a favourite heart. The heart toggles
 * regionOfInterest in a region list read from preferences. A toggle fetches the SDK configuration,
 * and RegionsConfigurationCallback, RegionsSavedCallback and ConfigurationFailCallback then save
 * it and restore the icon. Content rows stay invisible until their page finishes loading. Links
 * whose URL contains "RL" scroll the enclosing NestedScrollView to the matching element, and other
 * links open through an ACTION_VIEW intent.
 */
package com.mellator.sytalin.common.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemContentnodeBinding;
import com.mellator.sytalin.common.databinding.ListItemContentnodeHeaderBinding;
import com.mellator.sytalin.common.modules.Cache;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ContentNode;
import com.sytalin.sdk.RiskAssessment;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: ContentNodeAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public class ContentNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Supplies the density for dp conversion, the application context for resources and
	 * preferences, and the hero image height resource.
	 */
	private final Activity activity;
	/**
	 * May be null, in which case in-page "RL" links evaluate their script but do not scroll.
	 */
	private NestedScrollView scrollView;
	/**
	 * Position p in the list maps to index p - 1 here, because the header takes position 0.
	 */
	private final List contentNodes;
	private Bitmap heroImage;
	private Bitmap regionFlag;
	private RiskAssessment.SummaryAssessment summary;
	/**
	 * Makes only the first content row bound by this adapter show the loading spinner.
	 */
	private boolean firstBindPending = true;
	/**
	 * When false, the header shows only the hero image, with no flag and no heart.
	 */
	private boolean showFavorite = false;
	/**
	 * Package-private so RegionsSavedCallback can read it when choosing the heart icon.
	 */
	String regionOfInterest;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public ContentNodeAdapter(
			Activity activity,
			NestedScrollView scrollView,
			List<ContentNode> data,
			Bitmap heroImage,
			RiskAssessment.SummaryAssessment summary,
			Bitmap flag,
			String regionOfInterest,
			Boolean showFavorite) {

		this.activity = activity;
		this.scrollView = scrollView;
		this.contentNodes = data;
		this.heroImage = heroImage;
		this.summary = summary;
		this.regionFlag = flag;
		this.regionOfInterest = regionOfInterest;
		// The Boolean argument is unboxed here, so it must not be null.
		this.showFavorite = showFavorite;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	private ContentNode getContentNode(int position) {
		// Example: position 1 is the first content row and reads index 0.
		return (ContentNode) contentNodes.get(position - 1);
	}

	/**
	 * Adds the region if it is absent and removes it if present, changing the caller's list in
	 * place. It then rebuilds the whole list as a JSON array of {"roi": region} objects. Example:
	 * ["A"] with regionOfInterest "B" becomes ["A","B"], which becomes [{"roi":"A"},{"roi":"B"}].
	 * Both the list and the array are passed on to the save callbacks.
	 */
	private void toggleRegionOfInterest(Context context, ArrayList list, ImageView favoriteIcon, ProgressBar progressBar) {
		JSONArray array = new JSONArray();
		if(!list.contains(regionOfInterest)) {
			list.add(regionOfInterest);
		} else {
			list.remove(regionOfInterest);
		}
		try {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				String region = (String) iterator.next();
				JSONObject object = new JSONObject();
				object.put("roi", region);
				array.put(object);
			}
		} catch(JSONException exception) {
			// If this is logged, the array may hold only the entries added before the exception.
			Log.e("setRegionsOfInterest", exception.getMessage());
		}

		final Context ctx = context;
		// Saving is a two-step chain. First the current configuration is fetched;
		// RegionsConfigurationCallback then updates it and saves it.
		Sytalin.getConfiguration(context)
				.done(new RegionsConfigurationCallback(this, list, context, array, favoriteIcon, progressBar))
				.fail(new FailCallback<Sytalin.Error>() {
					// Does the same restore-and-toast work as ConfigurationFailCallback, but for a
					// failure while fetching rather than saving.
					public void handleFailure(Sytalin.Error error) {
						favoriteIcon.setEnabled(true);
						favoriteIcon.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						Toast toast = Toast.makeText(ctx, error.getMessage(ctx), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

					@Override
					public void onFail(Sytalin.Error result) {
						handleFailure(result);
					}
				});
	}

	/**
	 * The image height is set from the hero_image_height integer, read as dp, whether or not a
	 * bitmap is shown. If there is no hero bitmap, the cached entry "country_image_0" is used when
	 * the cache has any entries. When neither is available, the view keeps its layout content. Any
	 * exception hides the view.
	 */
	private void bindHeroImage(Bitmap heroImage, ImageView img) {
		ViewGroup.LayoutParams params = img.getLayoutParams();
		params.height = Utils.dpToPx(activity, activity.getApplicationContext().getResources().getInteger(AppResources.integer.hero_image_height));
		if (heroImage != null) {
			try {
				img.setImageBitmap(heroImage);
				Utils.toGrayScaleByConfig(activity.getApplicationContext(), img);
			} catch(Exception ex) {
				img.setVisibility(View.GONE);
			}
		} else if(Cache.getInstance().getLru().size() > 0) {
			try {
				Bitmap countryImage = (Bitmap) Cache.getInstance().getLru().get("country_image_" + 0);
				if(countryImage != null) {
					img.setImageBitmap(countryImage);
					Utils.toGrayScaleByConfig(activity.getApplicationContext(), img);
				}
			} catch (Exception ex) {
				img.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only position 0 is the header, so getItemCount adds one row to the node count: 3 nodes give
	 * 4 rows.
	 */
	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	@Override
	public int getItemCount() {
		return contentNodes.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 means header and 1 means content; onCreateViewHolder relies on exactly these values.
		if (isHeaderPosition(position)) {
			return 0;
		}
		else return 1;
	}

	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Chooses the branch by the holder's class, which onCreateViewHolder picked from the view
		// type.
		if (holder instanceof HeaderViewHolder) {
			try {
				bindHeroImage(heroImage, ((HeaderViewHolder) holder).binding.listitemHeader);
			} catch(Exception exception) {
				((HeaderViewHolder) holder).binding.listitemHeader.setVisibility(View.GONE);
			}
			if(showFavorite) {
				// A new list is built on each bind from preferences, and the heart's click handler
				// captures it, so each toggle starts from this list.
				final ArrayList<String> list = new ArrayList<>();
				// The flag and its background are shown only when a flag bitmap was given.
				if (regionFlag != null) {
					((HeaderViewHolder) holder).binding.iwRegionFlag.setImageBitmap(regionFlag);
					((HeaderViewHolder) holder).binding.iwRegionFlag.setVisibility(View.VISIBLE);
					((HeaderViewHolder) holder).binding.iwRegionFlagBackground.setVisibility(View.VISIBLE);
				}
				((HeaderViewHolder) holder).binding.iwFavoriteIcon.setVisibility(View.VISIBLE);
				try {
					// The preference holds a JSON array of {"roi": ...} objects, and an empty
					// string means no regions are saved. Only the checked heart is set here, when
					// the stored list contains regionOfInterest.
					String original = Utils.getStringFromPref(activity.getApplicationContext(), activity.getApplicationContext().getString(AppResources.string.regions_of_interest_key));
					if (original.length() > 0) {
						JSONArray array = new JSONArray(original);
						for (int i = 0; i < array.length(); i++) {
							list.add(array.getJSONObject(i).getString("roi"));
							if(array.getJSONObject(i).getString("roi").equals(regionOfInterest)) {
								((HeaderViewHolder) holder).binding.iwFavoriteIcon.setImageResource(AppResources.drawable.heart_check_icon);
							}
                        }
					}
				} catch(JSONException ex) {
					// A parse error is logged, and the list keeps any regions read before it.
					Log.e("getRegionsOfInterest", ex.getMessage());
				}
				((HeaderViewHolder) holder).binding.iwFavoriteIcon.setOnClickListener(new View.OnClickListener() {
					// Disables and hides the heart and shows the progress bar until one of the
					// save or fail callbacks restores them.
					@Override
					public void onClick(View v) {
						((HeaderViewHolder) holder).binding.iwFavoriteIcon.setEnabled(false);
						((HeaderViewHolder) holder).binding.iwFavoriteIcon.setVisibility(View.GONE);
						((HeaderViewHolder) holder).binding.progressBarFavorite.setVisibility(View.VISIBLE);
						toggleRegionOfInterest(activity.getApplicationContext(), list, ((HeaderViewHolder) holder).binding.iwFavoriteIcon, ((HeaderViewHolder) holder).binding.progressBarFavorite);
					}
				});
			}
		}
		else {
			ContentNode contentNode = getContentNode(position);
			Integer title_visibility = View.VISIBLE;
			// A node with key "overview-_" shows its title only when it is the first content row
			// (position 1); anywhere else the title is hidden.
			if(contentNode.getKey().equals("overview-_") && position != 1) {
				title_visibility = View.GONE;
			}
			// An empty title always hides the title container.
			if(contentNode.getTitle().isEmpty()) {
				title_visibility = View.GONE;
			}
			if(title_visibility == View.VISIBLE) {
				((ContentViewHolder) holder).binding.twTitleCn.setText(contentNode.getTitle());
			}
			((ContentViewHolder) holder).binding.titleContainer.setVisibility(title_visibility);
			// Shows the spinner on the first content row only; ContentWebViewClient hides it when
			// that row's page finishes.
			if(firstBindPending) {
				((ContentViewHolder) holder).binding.progressBarLoading.setVisibility(View.VISIBLE);
				firstBindPending = false;
			}
			// Every "#RL" in the HTML becomes "RL", so these links reach shouldOverrideUrlLoading
			// without the "#".
			String htmlContent = contentNode.getContent().replace("#RL", "RL");
			Utils.setWebViewHtml(htmlContent, ((ContentViewHolder) holder).binding.wvContentCn);
		}
	}

	// #BEGIN SUB-CLASS: HeaderViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	class HeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Header view binding, read by onBindViewHolder for the image, flag, heart and progress
		 * bar.
		 */
		private ListItemContentnodeHeaderBinding binding;
		public HeaderViewHolder(ListItemContentnodeHeaderBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
	// #END SUB-CLASS: HeaderViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	// #BEGIN SUB-CLASS: ContentViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	class ContentViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Content row binding, also used by the inner web view client to show the row once loading
		 * ends.
		 */
		private ListItemContentnodeBinding binding;
		public ContentViewHolder(ListItemContentnodeBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The row starts invisible and is shown by onPageFinished, so half-loaded HTML is
			// never visible.
			this.binding.listitemContent.setVisibility(View.INVISIBLE);

			// Keeps the WebView from taking focus inside the outer scroll view.
			this.binding.wvContentCn.setFocusableInTouchMode(false);
			this.binding.wvContentCn.setFocusable(false);

			this.binding.wvContentCn.setScrollbarFadingEnabled(true);
			// Scrollbars are off because the enclosing NestedScrollView does the scrolling.
			this.binding.wvContentCn.setVerticalScrollBarEnabled(false);
			this.binding.wvContentCn.setHorizontalScrollBarEnabled(false);

			WebSettings webSettings = this.binding.wvContentCn.getSettings();
			// enable Javascript
			webSettings.setJavaScriptEnabled(true);
			// enable DOM storage
			webSettings.setDomStorageEnabled(true);
			// disable File Access
			webSettings.setAllowFileAccess(false);
			// enable Display Images Automatically
			webSettings.setLoadsImagesAutomatically(true);

			// clearCache(true) clears the application-wide WebView cache, disk files included, and
			// it runs each time a content holder is created.
			this.binding.wvContentCn.clearCache(true);
			this.binding.wvContentCn.setWebViewClient(new ContentWebViewClient());
		}

		// #BEGIN SUB-CLASS: ContentWebViewClient
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		class ContentWebViewClient extends WebViewClient {
			/**
			 * Hides the spinner and reveals the row when the page has loaded.
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				binding.progressBarLoading.setVisibility(View.GONE);
				binding.listitemContent.setVisibility(View.VISIBLE);
			}

			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString().replace("file:///android_res/","");
				if(url.contains("RL")) {
					view.evaluateJavascript("document.getElementById('" + url + "').getBoundingClientRect().top;", new ValueCallback<String>() {
						public void scrollToRegion (String result) {
							if(!Utils.isNull(result)) {
								// The result is the element's top as a number string. It is
								// truncated, converted from dp to px, and added to the hero image
								// height in px. For example, "120.5" gives 120 dp, which is 240 px
								// at density 2. With a hero height of 200 dp (400 px), the scroll
								// goes to y = 640.
								int top = Float.valueOf(result).intValue();
								final int finalTop = Utils.dpToPx(activity, top);
								final int scrollHeight = Utils.dpToPx(activity, activity.getApplicationContext().getResources().getInteger(AppResources.integer.hero_image_height));
								if(scrollView != null) {
									scrollView.scrollTo(0, (scrollHeight + finalTop));
								}
							}
						}
						@Override
						public void onReceiveValue(String value) {
							scrollToRegion(value);
						}
					});
					// Returning true keeps the WebView from navigating to the in-page link.
					return true;
				} else {
					// Any URL without "RL" is sent to an ACTION_VIEW intent, and true stops the
					// WebView from loading it itself.
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
					view.getContext().startActivity(intent);
					return true;
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				view.getContext().startActivity(intent);
				return true;
			}
		}
		// #END SUB-CLASS: ContentWebViewClient
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	}
	// #END SUB-CLASS: ContentViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		// Must match getItemViewType: 1 builds a content row and 0 builds the header.
		if (viewType == 1) {
			ListItemContentnodeBinding binding = ListItemContentnodeBinding.inflate(inflater, viewGroup, false);
			return new ContentViewHolder(binding);
		}
		else if (viewType == 0) {
			ListItemContentnodeHeaderBinding binding = ListItemContentnodeHeaderBinding.inflate(inflater, viewGroup, false);
			return new HeaderViewHolder(binding);
		}
		// Any other view type throws.
		throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END CLASS: ContentNodeAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
