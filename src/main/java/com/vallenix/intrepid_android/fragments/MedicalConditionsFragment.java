/*
 * Lists medical condition nodes in a searchable RecyclerView and opens a
 * MedicalConditionItemFragment dialog for a tapped row. The nodes arrive through newInstance and
 * are saved as Gson JSON, so a recreated fragment gets them back in onCreate before onCreateView
 * builds the list. After each edit, the search text goes to the adapter's filter. On scrolling,
 * bannerListener.hideBottomBanner receives true after a downward scroll and false otherwise. With
 * no nodes, a no-content message replaces the list and the search box.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.MedicalConditionsAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicalConditionNode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalConditionsFragment extends RootFragment {

    private MedicalConditionsAdapter adapter;
    /**
     * Backs the adapter; it is filled from nodes in onCreateView and cleared in onDestroyView.
     */
    private List<MedicalConditionNode> nodeList = new ArrayList<>();
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView;
    @BindView(R.id.search_container)
    LinearLayout search_container;
    @BindView(R.id.inputSearch)
    EditText search_input;
    @BindView(R.id.tw_no_content)
    TextView tw_no_content;
    /**
     * Null until newInstance or a saved state sets it; onCreateView treats null and an empty array
     * the same way.
     */
    private MedicalConditionNode[] nodes = null;
    /**
     * Set by each onScrolled call from the sign of dy, and read on the next scroll-state change.
     */
    private boolean scrolledDown;

    private void setNodes(MedicalConditionNode[] n) {
        this.nodes = n;
    }

    /**
     * The nodes are kept in a field, which a fragment that the system recreates restores in
     * onCreate.
     */
    public static MedicalConditionsFragment newInstance (MedicalConditionNode[] nodes) {
        MedicalConditionsFragment fragment = new MedicalConditionsFragment();
        fragment.setNodes(nodes);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores its nodes from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            nodes = new Gson().fromJson(savedInstanceState.getString("nodes"), MedicalConditionNode[].class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_medical_conditions, container, false);
        ButterKnife.bind(this, v);
        // Each new view starts with false, the same value sent when the list is not scrolled down.
        bannerListener.hideBottomBanner(false, 1);
        search_input.addTextChangedListener(new SearchTextWatcher(search_input));

        if (nodes != null && nodes.length > 0) {
            //Adapter
            nodeList.addAll(Arrays.asList(nodes));
            adapter = new MedicalConditionsAdapter(nodeList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View v, int pos) {
                    // The tapped node is taken from nodeList by position and handed to a new
                    // dialog, which is shown with no tag.
                    MedicalConditionNode node = nodeList.get(pos);
                    MedicalConditionItemFragment medicalConditionItemFragment = new MedicalConditionItemFragment();
                    medicalConditionItemFragment.newInstance(node).show(getActivity().getSupportFragmentManager(), null);
                }
            });
        }
        else {
            tw_no_content.setVisibility(View.VISIBLE);
            search_container.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Holds the direction of the last onScrolled call: dy = 12 sets it true, so the
                // next state change passes true; dy = -5 or 0 passes false.
                if (scrolledDown) {
                    bannerListener.hideBottomBanner(true, 1);
                } else {
                    bannerListener.hideBottomBanner(false, 1);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDown = dy > 0;
            }
        });


        return v;
    }

    /**
     * Forwards the finished text to adapter.filter after every change; the other two callbacks do
     * nothing.
     */
    private class SearchTextWatcher implements TextWatcher {

        private final EditText editText;
        @SuppressWarnings("FieldCanBeLocal")
        private final int mode;

        public SearchTextWatcher(EditText editText) {
            this.editText = editText;
            this.mode = 1;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The adapter is null when there were no nodes, so typing then does nothing.
            if(adapter != null) adapter.filter(s.toString());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing nodeList when the view is torn down keeps a later onCreateView, which adds all
        // the nodes again, from doubling the list.
        if (adapter != null) {
            nodeList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The nodes array is saved rather than the possibly cleared nodeList, so onCreate gets the
        // full array back.
        outState.putString("nodes", new Gson().toJson(nodes));
    }

}
