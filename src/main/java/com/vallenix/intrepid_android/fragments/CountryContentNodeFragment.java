/*
 * Lists the child content nodes of one node, chosen by a key, out of an array of nodes given to
 * newInstance. onAttach reads the key from the arguments, onCreate restores the array after
 * recreation, and onCreateView builds an adapter over the items list and fills it through
 * loadChildren only while the list is still empty, so a view built again from the same fragment
 * keeps the items already loaded. A scroll listener shows or hides the app's bottom banner
 * depending on the direction of the last scroll.
 */
package com.vallenix.intrepid_android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.ContentNodeAdapter;
import com.sytalin.sdk.ContentNode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryContentNodeFragment extends RootFragment {

    @BindView(R.id.rw_travel)
    RecyclerView rw_travel;

    @BindView(R.id.tw_no_content)
    TextView tw_no_content;

    private ContentNode selectedNode;
    private String nodeKey;

    /**
     * The same list object is passed to each adapter built in onCreateView; loadChildren appends
     * to it.
     */
    private final List<ContentNode> items = new ArrayList<>();

    private ContentNodeAdapter adapter;
    /**
     * Set in onScrolled from the sign of dy and read when the scroll state changes.
     */
    private boolean scrolledDown;
    private ContentNode[] nodes;

    private void setNodes(ContentNode[] contentNodes) {
        this.nodes = contentNodes;
    }

    /**
     * The key goes into the arguments and the nodes into a field, which a fragment that the system
     * recreates restores in onCreate.
     */
    public static CountryContentNodeFragment newInstance(String key, ContentNode[] contentNodes){
        Bundle args = new Bundle();
        args.putString("ChubbString", key);
        CountryContentNodeFragment fragment = new CountryContentNodeFragment();
        fragment.setArguments(args);
        fragment.setNodes(contentNodes);
        return fragment;
    }

    /**
     * The first node whose key equals nodeKey is selected; with a null array, no match or no
     * children, the no-content text is shown instead of the list.
     */
    private void loadChildren(){

        setLoading(true);
        if(nodes != null) {
            for (ContentNode node : nodes) {
                if (node.getKey().equals(nodeKey)) {
                    selectedNode = node;
                    break;
                }
            }

            if(selectedNode != null && selectedNode.getChildrenContentNodes() != null) {
                items.addAll(Arrays.asList(selectedNode.getChildrenContentNodes()));
                adapter.notifyDataSetChanged();
            }else{
                tw_no_content.setVisibility(View.VISIBLE);
            }
        }else{
            tw_no_content.setVisibility(View.VISIBLE);
        }
        setLoading(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        nodeKey = getArguments().getString("ChubbString");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores its nodes from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            nodes = new Gson().fromJson(savedInstanceState.getString("nodes"), ContentNode[].class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as JSON so the array survives recreation; a null array is written by Gson as the
        // JSON null and read back as null in onCreate.
        outState.putString("nodes", new Gson().toJson(nodes));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_nodebase, container, false);
        ButterKnife.bind(this, view);

        // The banner starts out shown each time the view is created.
        bannerListener.hideBottomBanner(false, 1);

        adapter = new ContentNodeAdapter(getActivity(), items, nodeKey);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rw_travel.setLayoutManager(mLayoutManager);
        rw_travel.setAdapter(adapter);

        // Guarded so a rebuilt view does not append the same children to items a second time.
        if(items.size() == 0 && nodes != null) {
            loadChildren();
        }

        // hide the bottom banner while scrolling down
        rw_travel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Decided on each state change from the last onScrolled delta: a positive dy hides
                // the banner, and zero or a negative dy shows it again.
                if(scrolledDown)
                    bannerListener.hideBottomBanner(true, 1);
                else
                    bannerListener.hideBottomBanner(false, 1);

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrolledDown = dy > 0;
            }
        });

        return view;
    }
}
