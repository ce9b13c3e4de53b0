/*
 * Shows distance units from a DistanceUnitAdapter that the caller supplies through newInstance;
 * this fragment only attaches that adapter to the RecyclerView. The adapter lives only in a field
 * and is not written to the saved state. For that reason onCreate dismisses a recreated instance,
 * and onCreateView skips the list when no adapter is set. The close area dismisses the dialog.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.DistanceUnitAdapter;

public class ChooseDistanceUnitFragment extends RootFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.empty_response_distance_unit)
    TextView empty_response_distance_unit;
    @BindView(R.id.action_close)
    ImageView action_left;
    @BindView(R.id.action_close_section)
    RelativeLayout close_section;
    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    /**
     * Set only by newInstance. An instance rebuilt through the empty constructor has this field
     * null.
     */
    private DistanceUnitAdapter distanceUnitAdapter;

    private void setDistanceUnitAdapter(DistanceUnitAdapter _adapter){
        this.distanceUnitAdapter = _adapter;
    }

    private void setLoading3(boolean loading)
    {
        progressBar.setVisibility(loading?View.VISIBLE:View.GONE);
    }

    /**
     * Needs distanceUnitAdapter to be non-null and the views bound. Attaching the adapter is
     * synchronous, so the spinner is turned on and off in one pass. With zero items, the
     * empty-response text is shown.
     */
    private void populateList()
    {
        //Show loading
        setLoading3(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(distanceUnitAdapter);

        //Hide loading
        setLoading3(false);

        if(distanceUnitAdapter.getItemCount() == 0)
        {
            empty_response_distance_unit.setVisibility(View.VISIBLE);
        }
    }

    public ChooseDistanceUnitFragment() {
        // Required empty public constructor
    }

    /**
     * Called on an existing instance, but it returns a separate new fragment carrying the adapter
     * and the app theme. The receiver is left unchanged.
     */
    public ChooseDistanceUnitFragment newInstance(DistanceUnitAdapter adapter) {
        ChooseDistanceUnitFragment fragment = new ChooseDistanceUnitFragment();
        fragment.setDistanceUnitAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, R.style.AppTheme);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the framework recreated this fragment, so the adapter field is
        // null. The dialog closes instead of showing an empty list.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = layoutInflater.inflate(R.layout.fragment_choose_distance_unit, container, false);
        ButterKnife.bind(this, view);

        toolbar_overlay_title.setText(getString(R.string.title_choose_distance_unit));

        // The whole close section takes the click, not only the icon bound as action_left.
        close_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (distanceUnitAdapter != null) {
            this.populateList();
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
