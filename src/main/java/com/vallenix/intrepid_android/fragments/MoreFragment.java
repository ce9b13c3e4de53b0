/*
 * Presents a dismissible bottom sheet with a pager that holds one MoreChildFragment page, built
 * from the titles and icons of the available features. onCreateView binds the views, wires the
 * close button and calls setupPager. setupPager collects Profile, Medical and Support entries into
 * two parallel lists through addFeature, adds two-factor when the SDK's isAdmin check passes, and
 * builds the page. The child receives this sheet as its parent so it can dismiss it through
 * closeParent.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.PagerAdapter;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytalin.sdk.Sytalin;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class MoreFragment extends BottomSheetDialogFragment {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.pagerIndicator)
    CirclePageIndicator indicator;
    @BindView(R.id.action_close)
    ImageView close;

    private PagerAdapter pagerAdapter;


    /**
     * Appends a title and its icon at the same index, so position i in the title list always pairs
     * with position i in the icon list. Only PROFILE uses value: a non-empty value is saved to
     * preferences under the reload_profile key, and each call below passes "", so nothing is
     * saved. Feature types without a case add nothing.
     */
    private void addFeature(final Context context, Utils.FeatureType feature, String value, ArrayList<String> arrayString, ArrayList<Integer> arrayInt) {


        switch (feature) {
            case PROFILE:
                arrayString.add(getResources().getString(R.string.title_profile));
                arrayInt.add(R.drawable.ic_profile);
                if (value != null && value.length() > 0) {
                    Utils.saveStringToPref(context, context.getString(R.string.reload_profile), value);
                }
                break;
            case MEDICAL:
                arrayString.add(getResources().getString(R.string.title_medical));
                arrayInt.add(R.drawable.ic_medical);
                break;
            case SUPPORT:
                arrayString.add(getResources().getString(R.string.prompt_support));
                arrayInt.add(R.drawable.ic_support);
                break;
            case TWOFAC:
                arrayString.add(getResources().getString(R.string.title_2fa));
                arrayInt.add(R.drawable.ic_two_factor);
                break;
            default:
                break;
        }
    }


    private void setupPager(final MoreFragment parent, Context context) {

        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        ArrayList<String> arrayString = new ArrayList<>();
        ArrayList<Integer> arrayInt = new ArrayList<>();

        addFeature(context, Utils.FeatureType.PROFILE, "", arrayString, arrayInt);
        addFeature(context, Utils.FeatureType.MEDICAL, "", arrayString, arrayInt);
        addFeature(context, Utils.FeatureType.SUPPORT, "", arrayString, arrayInt);

        // Admins get a fourth entry, so the lists hold three or four items.
        if (Sytalin.isAdmin(context)) {
            addFeature(context, Utils.FeatureType.TWOFAC, "", arrayString, arrayInt);
        }

        String[] strArray = arrayString.toArray(new String[arrayString.size()]);
        Integer[] integersArray = arrayInt.toArray(new Integer[arrayInt.size()]);

        if (strArray.length > 0) {
            // All entries go into a single page, which is added only when at least one entry
            // exists.
            pagerAdapter.addFrag(MoreChildFragment.newInstance(parent, "", strArray, integersArray), "");
        }

        // Hides the page indicator for six entries or fewer; with the three or four entries added
        // above, it is always hidden.
        if (strArray.length <= 6) {
            indicator.setVisibility(View.GONE);
        }

        viewPager.setAdapter(pagerAdapter);

        // The adapter has to be set before this call, because CirclePageIndicator rejects a pager
        // that has no adapter.
        indicator.setViewPager(viewPager);

    }


    /**
     * Lets the child page close the whole sheet, since it holds this fragment as its parent.
     */
    public void closeParent() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dismiss when restored from a saved state.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, layout);

        close.setImageResource(R.drawable.ic_cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The layout's context is used for the preference write and the admin check inside
        // setupPager.
        setupPager(this, layout.getContext());

        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
