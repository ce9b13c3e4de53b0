/*
 * Fetches the available chat sessions once the view is created and shows them in a single-page
 * pager whose page is the session list fragment. Loading is posted to a Handler from onCreateView,
 * and onDetach cancels it if it has not yet run. Success or failure both reach showSessions; a
 * failure passes null so the child page shows its empty state. The static access key set through
 * newInstance is handed to the child page and then cleared, so it is forwarded only once.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildMessagesBinding;
import com.sytalin.sdk.ChatSession;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

public class MoreChildMessagingFragment extends RootFragment {

    /*******************
     * Fragment
     *******************/
    private static String pendingAccessKey;
    // UI
    private FragmentMoreChildMessagesBinding binding;
    private PagerAdapter pagerAdapter;
    // Managers
    private Handler handler;
    //Runnables
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run(){
            loadSessions();
        }
    };

    /*******************
     * Constructor
     *******************/
    public MoreChildMessagingFragment(){
        // The Handler is created later, in onCreateView, where loading is posted.
        this.handler = null;
    }

    public MoreChildMessagingFragment newInstance(final String accessKey){
        MoreChildMessagingFragment moreChildMessagingFragment = new MoreChildMessagingFragment();
        moreChildMessagingFragment.setAccessKey(accessKey);
        return moreChildMessagingFragment;
    }

    private void setAccessKey(String accessKey){
        pendingAccessKey = accessKey;
    }

    /*******************
     * Fragment Lifecycle
     *******************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildMessagesBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        ((RootActivity)getActivity()).setSupportActionBar(binding.toolbarMoreChildMessages.toolbarGeneric);
        setHasOptionsMenu(true);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        binding.toolbarMoreChildMessages.toolbarTopTitle.setText(AppResources.string.latest_messages);
        binding.scrollableTabs.setupWithViewPager(binding.messagingContainer);

        handler = new Handler();
        // Posted rather than called directly, so the request starts after onCreateView returns.
        handler.post(loadRunnable);
        return view;
    }

    @Override
    public void onDetach(){
        super.onDetach();

        if(handler != null){
            // Removes a posted load that has not started, so it does not run after detach.
            handler.removeCallbacks(loadRunnable);
        }
    }

    private void loadSessions(){
        binding.progressBar.setVisibility(View.VISIBLE);
        Promise<ChatSession[], Sytalin.Error, Void> p = Sytalin.getAvailableChatSessions(getActivity());
        p.done(new DoneCallback<ChatSession[]>() {
                    @Override
                    public void onDone(ChatSession[] s) {
                        showSessions(s);
                    }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // A failure builds the pager too, with null sessions, so the child shows its empty
                // message instead of the screen staying blank.
                showSessions(null);
                Log.e("Sytalin", "getAvailableChatSessions: " + e.getMessage(getActivity()));
            }
        });
    }

    private void showSessions(final ChatSession[] s){
        // Runs once per load, and pagerAdapter is replaced in each onCreateView, so each view gets
        // one page.
        pagerAdapter.addFrag(new MoreChildMessagingChildFragment().newInstance(s, pendingAccessKey), getResources().getString(AppResources.string.latest_messages), "PendoId_Messages");
        binding.messagingContainer.setAdapter(pagerAdapter);
        binding.messagingContainer.setOffscreenPageLimit(1);
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);
        // Cleared after being handed to the child, so a later load does not forward the same key
        // again.
        pendingAccessKey = null;
        // Tabs stay hidden because there is only one page.
        binding.scrollableTabs.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

}
