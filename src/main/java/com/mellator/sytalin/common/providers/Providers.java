/*
 * Builds the point-of-interest tabs of a pager for up to three categories, chosen by constructor
 * flags, and opens the matching filter dialog for a tab. addProvidersToPager starts one fetch per
 * enabled category around the given center; each fetch adds its own tab when it finishes, and a
 * combined promise reports when all have finished or the first has failed. Filter dialogs and
 * showFilterSettings find tabs by comparing page titles to the category header strings, so tab
 * titles and those strings must stay in step.
 */
package com.mellator.sytalin.common.providers;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.fragment.MoreChildPoiChildPoisFragment;
import com.mellator.sytalin.common.fragment.PoiAccommodationFilterFragment;
import com.mellator.sytalin.common.fragment.PoiDiplomaticFilterFragment;
import com.mellator.sytalin.common.fragment.PoiMedicalFilterFragment;
import com.mellator.sytalin.common.fragment.RootFragment;
import com.mellator.sytalin.common.providers.provider.Accommodation;
import com.mellator.sytalin.common.providers.provider.Diplomatic;
import com.mellator.sytalin.common.providers.provider.Medical;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.json.JSONObject;

public class Providers {

    /**
     * Set only by the constructor; each flag decides whether its category is fetched and gets a
     * tab.
     */
    private boolean hasMedical;
    private boolean hasAccommodation;
    private boolean hasDiplomatic;

    public Providers(boolean hasMedical, boolean hasAccommodation, boolean hasDiplomatic) {
        this.hasMedical = hasMedical;
        this.hasAccommodation = hasAccommodation;
        this.hasDiplomatic = hasDiplomatic;
    }

    /**
     * Returns a callback that adds one tab for the fetched points, using title as the page title
     * and the enum name of type as the third addFrag argument; pois may be null when no center was
     * given.
     */
    private DoneCallback<PointOfInterest[]> createPoiCallback(final PagerAdapter pagerAdapter, final boolean offlineMode, final String tag, final MoreChildPoiChildPoisFragment.FragmentPOIType type, final @Nullable LinkedHashMap<String, String> apikey, final String title) {
        return new DoneCallback<PointOfInterest[]>() {
            @Override
            public void onDone(PointOfInterest[] pois) {
                pagerAdapter.addFrag(new MoreChildPoiChildPoisFragment().newInstance(offlineMode, tag, type, pois,apikey), title, type.name());
            }
        };
    }

    public Promise<Void, Sytalin.Error, Void> addProvidersToPager(final Context context, final PagerAdapter adapter, final boolean offlineMode, final Location center, @Nullable LinkedHashMap<String, String> apikey) {
        final Deferred deferred = new DeferredObject();
        DeferredManager deferredManager = new DefaultDeferredManager();
        // Only enabled categories add a promise here, so the list holds zero to three entries.
        List<Promise<PointOfInterest[], Sytalin.Error, Void>> promises = new ArrayList<>();

        if (hasMedical) {
            // The tab callback is attached to each fetch directly, so tabs are added in the order
            // the fetches finish; when center is null every fetch is already resolved with null
            // and the tabs appear at once in medical, accommodation, diplomatic order.
            promises.add(Medical.getMedicalPointsOfInterest(context, center).done(createPoiCallback(adapter, offlineMode, "MoreChildPoiChildPoiMed", MoreChildPoiChildPoisFragment.FragmentPOIType.MEDICAL,apikey, context.getString(AppResources.string.medical_header))));
        }

        if (hasAccommodation) {
            promises.add(Accommodation.getAccommodationPointsOfInterest(context, center).done(createPoiCallback(adapter, offlineMode, "MoreChildPoiChildPoiAcc", MoreChildPoiChildPoisFragment.FragmentPOIType.ACCOMMODATION, apikey,context.getString(AppResources.string.title_accommodation))));
        }

        if (hasDiplomatic) {
            promises.add(Diplomatic.getDiplomaticPointsOfInterest(context, center).done(createPoiCallback(adapter, offlineMode, "MoreChildPoiChildPoiDip", MoreChildPoiChildPoisFragment.FragmentPOIType.DIPLOMATIC, apikey,context.getString(AppResources.string.title_diplomatic))));
        }

        // With every flag false nothing is fetched, so the result resolves directly instead of
        // waiting on an empty combined set.
        if (promises.isEmpty()) {
            deferred.resolve(null);
            return deferred.promise();
        }

        deferredManager.when(promises.toArray(new Promise[promises.size()])).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults multipleResults) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<OneReject>() {
            // The first rejected fetch rejects the result with a generic UNKNOWN error, dropping
            // the original error; fetches still running may go on adding their tabs afterwards.
            @Override
            public void onFail(OneReject oneReject) {
                Log.e("Providers", "One subcall to get providers to server failed..");
                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.UNKNOWN));
            }
        });

        return deferred.promise();
    }

    public void openFilterSettings(final Context context, FragmentActivity activity, final PagerAdapter adapter, CharSequence title) {
        RootFragment filter = null;
        // These stay empty unless a title matches; if none matches, filter stays null and the
        // method returns without showing anything.
        String string = "";
        String tag = "";

        if (title.equals(context.getString(AppResources.string.medical_header))) {
            filter = PoiMedicalFilterFragment.newInstance();
            string = context.getString(AppResources.string.medical_header);
            tag = "filterMed";
        }

        if (title.equals(context.getString(AppResources.string.title_accommodation))) {
            filter = PoiAccommodationFilterFragment.newInstance();
            string = context.getString(AppResources.string.title_accommodation);
            tag = "filterAcc";
        }

        if (title.equals(context.getString(AppResources.string.title_diplomatic))) {
            filter = PoiDiplomaticFilterFragment.newInstance();
            string = context.getString(AppResources.string.title_diplomatic);
            tag = "filterDiplomatic";
        }

        if (filter == null) {
            return;
        }

        // Final copy so the dismiss listener below can capture the matched header.
        final String pageTitle = string;

        // On dismiss, every tab whose title equals the matched header is refreshed with true, so
        // it reloads using the changed filter.
        filter.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getPageTitle(i).equals(pageTitle)) {
                        ((MoreChildPoiChildPoisFragment) adapter.getItem(i)).refresh(true);
                    }
                }

            }
        });

        Sytalin.addAnalytics(activity.getApplicationContext(), "poi.filter.open", new JSONObject());
        filter.show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * True when the title is one of the three category headers; the enabled flags are not
     * consulted.
     */
    public boolean showFilterSettings(Context context, CharSequence title) {
        return title.equals(context.getString(AppResources.string.medical_header))
                || title.equals(context.getString(AppResources.string.title_accommodation))
                || title.equals(context.getString(AppResources.string.title_diplomatic));
    }

}
