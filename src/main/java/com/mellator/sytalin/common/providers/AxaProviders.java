/*
 * Extends the base provider tabs with an extra medical tab filled from a separate medical-provider
 * API, and gives that tab its own filter dialog. addProvidersToPager first waits for the base
 * class to add its enabled tabs, then fetches the extra providers for the same center and inserts
 * their tab with addFragFirst, so this tab is added only after every base tab. openFilterSettings
 * handles the medical header title itself and hands every other title to the base class.
 */
package com.mellator.sytalin.common.providers;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.fragment.MoreChildPoiChildPoisAxaFragment;
import com.mellator.sytalin.common.fragment.PoiAxaMedicalFilterFragment;
import com.mellator.sytalin.common.fragment.RootFragment;
import com.mellator.sytalin.common.providers.provider.AxaMedical;
import com.sytalin.sdk.Sytalin;

import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

public class AxaProviders extends Providers {

    public AxaProviders(boolean hasMedical, boolean hasAccommodation, boolean hasDiplomatic) {
        super(hasMedical, hasAccommodation, hasDiplomatic);
    }

    @Override
    public Promise<Void, Sytalin.Error, Void> addProvidersToPager(final Context context, final PagerAdapter adapter, final boolean offlineMode, final Location center, @Nullable LinkedHashMap<String, String> apikey) {
        // Resolved only when both the base tabs and the extra tab are in place; rejected with
        // whichever error comes first from either stage, so a base failure skips the extra fetch
        // entirely.
        final Deferred deferred = new DeferredObject();
        super.addProvidersToPager(context, adapter, offlineMode, center, apikey).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
                // With a null center this fetch resolves at once with null, so the tab is still
                // added, holding a null list.
                AxaMedical.getAxaMedicalProviders(context, center).done(new DoneCallback<List<MedicalProvider>>() {
                    @Override
                    public void onDone(List<MedicalProvider> medicalProviders) {
                        adapter.addFragFirst(new MoreChildPoiChildPoisAxaFragment().newInstance(offlineMode, medicalProviders), context.getString(AppResources.string.medical_header), "PendoId_AXA_Medical");

                        deferred.resolve(null);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error sytalinError) {
                        deferred.reject(sytalinError);
                    }
                });
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error sytalinError) {
                deferred.reject(sytalinError);
            }
        });

        return deferred.promise();
    }

    @Override
    public void openFilterSettings(final Context context, FragmentActivity activity, final PagerAdapter adapter, final CharSequence title) {
        RootFragment filter = null;

        // Only the medical header title gets the separate filter; when it is dismissed, every tab
        // carrying that title is refreshed so it reloads with the new filter values.
        if (title.equals(context.getString(AppResources.string.medical_header))) {
            filter = new PoiAxaMedicalFilterFragment().newInstance();
            filter.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getPageTitle(i).equals(context.getString(AppResources.string.medical_header))) {
                            ((MoreChildPoiChildPoisAxaFragment) adapter.getItem(i)).refresh(true);
                        }
                    }

                }
            });
            // The analytics event is recorded with an empty payload before the dialog is shown.
            Sytalin.addAnalytics(activity.getApplicationContext(), "poi.filter.open", new JSONObject());
            filter.show(activity.getSupportFragmentManager(), "filterMed");
        } else {
            super.openFilterSettings(context, activity, adapter, title);
        }

    }

}
