/*
 * Shows a searchable list of top-level medication nodes; tapping a row opens
 * MedicalMedicationItemFragment as a dialog for that node. newInstance stores the array, and
 * onCreate replaces it with the saved JSON copy when the fragment is recreated. onCreateView
 * copies the array into items, which the adapter shows and filters as the search text changes. A
 * null or empty array gets no adapter; instead an empty-state text appears and the search box is
 * hidden. Scroll direction also switches the bottom banner through bannerListener, which
 * RootFragment supplies.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.MedicalMedicationsAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicationNode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalMedicationsFragment extends RootFragment {

    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView;

    @BindView(R.id.search_container)
    LinearLayout search_container;

    @BindView(R.id.inputSearch)
    EditText search_input;

    @BindView(R.id.tw_no_content)
    TextView tw_no_content;

    /**
     * This list backs the adapter, and the click handler reads it by position. onDestroyView
     * empties it, so the next onCreateView refills it from the array alone.
     */
    private final List<MedicationNode> items = new ArrayList<>();

    /**
     * Null until newInstance or a restore sets it. onCreateView treats null and a zero-length
     * array alike.
     */
    private MedicationNode [] nodes = null;
    private MedicalMedicationsAdapter adapter;

    /**
     * Holds the direction of the latest onScrolled call; the next scroll-state change reads it.
     */
    private boolean scrolledDown;

    public MedicalMedicationsFragment() {

    }

    private void setNodes(MedicationNode [] nodes) {
        this.nodes = nodes;
    }

    public static MedicalMedicationsFragment newInstance(MedicationNode [] nodes) {
        MedicalMedicationsFragment _MedicalMedicationsFragment = new MedicalMedicationsFragment();
        _MedicalMedicationsFragment.setNodes(nodes);
        return _MedicalMedicationsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores its nodes from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            nodes = new Gson().fromJson(savedInstanceState.getString("nodes"), MedicationNode[].class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_medical_conditions, container, false);

        ButterKnife.bind(this, rootView);

        // Each new view starts with the same banner call that follows an upward or zero scroll.
        bannerListener.hideBottomBanner(false, 1);

        // The watcher is attached even when no adapter will exist; afterTextChanged then ignores
        // typing.
        search_input.addTextChangedListener(new SearchTextWatcher(search_input));

        if(nodes != null && nodes.length > 0) {

            items.addAll(Arrays.asList(nodes));

            adapter = new MedicalMedicationsAdapter(items);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View v, int position) {

                    MedicationNode mi = items.get(position);

                    // newInstance is an instance method, so a throwaway instance is built only to
                    // call it. The fragment it returns is the one shown.
                    DialogFragment newFragment = new MedicalMedicationItemFragment().newInstance(mi);

                    newFragment.show(getActivity().getSupportFragmentManager(), null);

                }
            });

        } else {
            // Empty state: the message becomes visible and the search box is removed from the
            // layout.
            tw_no_content.setVisibility(View.VISIBLE);

            search_container.setVisibility(View.GONE);
        }

        // The listener is added in both branches, including the empty one where the RecyclerView
        // has no adapter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // For example, a drag whose last onScrolled had dy = 12 ends with
                // hideBottomBanner(true, 1). A last dy of -5 or 0 gives hideBottomBanner(false,
                // 1).
                if (scrolledDown) {

                    bannerListener.hideBottomBanner(true, 1);

                } else {

                    bannerListener.hideBottomBanner(false, 1);
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only positive dy, content moving up as the user scrolls down, counts as down.
                // Zero counts as not down.
                scrolledDown = dy > 0 ? true : false;

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is null when the empty branch ran, so there is nothing to clear or notify.
        if(adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null array is saved as the JSON text null, which Gson reads back in onCreate as a null
        // array.
        outState.putString("nodes", new Gson().toJson(nodes));
    }

    private class SearchTextWatcher implements TextWatcher {

        private final EditText searchInput;
        private final int flag;

        public SearchTextWatcher(EditText searchInput) {
            this.searchInput = searchInput;
            flag = 1;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the whole current text to the adapter after every edit.
            if(adapter != null)
                adapter.filter(s.toString());
        }
    }

}
