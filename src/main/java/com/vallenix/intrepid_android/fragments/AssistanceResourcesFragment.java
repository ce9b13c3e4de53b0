/*
 * Lists resource entries taken from the subscription metadata and opens the chosen one in another
 * app. onCreateView binds the views, wires a ResourcesAdapter to the subscriptions list and starts
 * loadSubscriptions. When the request succeeds the list is refilled in place with the entries
 * whose type is text/plain and the adapter is told to redraw. Tapping a row parses that entry's
 * data as a URI and starts a view intent for it.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.ResourcesAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class AssistanceResourcesFragment extends RootFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_content)
    TextView no_content;
    private ResourcesAdapter adapter;
    /**
     * Final and given to the adapter as this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private final List<SubscriptionMetaData> subscriptions = new ArrayList<>();

    private void loadSubscriptions() {
        Sytalin.getSubscriptionMetaData(getActivity(), false).done(new DoneCallback<SubscriptionMetaData[]>() {
            @Override
            public void onDone(SubscriptionMetaData[] result) {
                subscriptions.clear();
                // The empty text appears only when the server returns no entries at all; a result
                // with entries but none of type text/plain leaves an empty list with the message
                // still hidden.
                if (result.length == 0) {
                    no_content.setVisibility(View.VISIBLE);
                } else {
                    for (SubscriptionMetaData subscriptionMetaData : result) {
                        if (subscriptionMetaData.getType().equals("text/plain"))
                            subscriptions.add(subscriptionMetaData);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error arg) {
                // Failure is only logged: the list keeps its earlier contents and no_content stays
                // hidden.
                Log.d("Sytalin", arg.getMessage(getActivity()));
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistance_resources, container, false);
        ButterKnife.bind(this, view);
        adapter = new ResourcesAdapter(subscriptions, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                SubscriptionMetaData subscription = adapter.getItem(position);
                Intent openUrl = new Intent(Intent.ACTION_VIEW);
                openUrl.setData(Uri.parse(subscription.getData()));
                // startActivity throws when no installed app can handle the URI; that case shows
                // an alert instead of crashing the fragment.
                try{
                    startActivity(openUrl);
                }catch (Exception e){
                    showAlert(getString(R.string.could_not_open));
                }
            }
        });

        loadSubscriptions();
        return view;
    }
}
