/*
 * Lists chat sessions in a swipe-to-refresh RecyclerView and opens a tapped session's URL in a web
 * view activity. The first list comes from the array passed to newInstance; a swipe clears the
 * list and asks the SDK for fresh sessions. newInstance also stores an access key in a static
 * field shared by every instance. When a later batch of sessions contains a session with that key,
 * its URL is opened once and the key is cleared. sessionList lives with the fragment and is
 * cleared when a view is created and before each refresh.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.adapters.ChatSessionsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildMessagingChildBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ChatSession;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

public class MoreChildMessagingChildFragment extends RootFragment{

    /*****************
     * Fragment
     *******************/
    private static String pendingAccessKey;
    private FragmentMoreChildMessagingChildBinding binding;
    // RecyclerView
    private ChatSessionsAdapter adapter;
    /**
     * Backing list for the adapter; showSessions appends to it, and onCreateView and refresh empty
     * it first.
     */
    private List<ChatSession> sessionList = new ArrayList<>();
    private ChatSession[] sessions;

    /*****************
     * Constructor
     *******************/
    public MoreChildMessagingChildFragment(){

    }

    /**
     * Sessions go to a field read in onCreateView, while the access key goes to the static field.
     */
    public static MoreChildMessagingChildFragment newInstance(ChatSession[] sessions, String accessKey){
        MoreChildMessagingChildFragment moreChildMessagingChildFragment = new MoreChildMessagingChildFragment();
        moreChildMessagingChildFragment.setSessions(sessions);
        moreChildMessagingChildFragment.setAccessKey(accessKey);
        return moreChildMessagingChildFragment;
    }

    private void setAccessKey(String pendingKey){
        pendingAccessKey = pendingKey;
    }

    private void setSessions(ChatSession[] sessions){
        this.sessions = sessions;
    }

    /*****************
     * Fragment LifeCycle
     *******************/
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        binding = FragmentMoreChildMessagingChildBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Clears sessions left over from an earlier view, so the showSessions call below does not
        // duplicate them.
        if(sessionList.size() > 0){
            sessionList.clear();
        }
        Utils.toGrayScaleByConfig(view.getContext(), binding.messagingImage);
        adapter = new ChatSessionsAdapter(view.getContext(), sessionList);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(llm);
        // No item animator, so wholesale notifyDataSetChanged updates appear immediately.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                // Items are read through the adapter at the tapped position.
                ChatSession chatSession = adapter.getItem(position);
                // Only http or https URLs open; other URLs are ignored on tap.
                if (URLUtil.isNetworkUrl(chatSession.getUrl().toString())) {
                    final Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
                    // The extras that follow set the URL to load, the toolbar title, a refresh
                    // option and JavaScript for the web view.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LAUNCH_URL", chatSession.getUrl().toString());
                    intent.putExtra("SHOW_REFRESH", 1);
                    intent.putExtra("TOOLBAR_TITLE", getString(AppResources.string.chat_title));
                    intent.putExtra("ENABLE_JAVASCRIPT", true);
                    startActivity(intent);
                }
            }
        });

        int[] colors = new int[1];
        TypedValue typedValue = new TypedValue();
        // The third argument resolves references, so data holds the final color value rather than
        // a resource reference.
        view.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        int color = typedValue.data;
        colors[0] = color;
        // The refresh spinner cycles through a single color, the theme's primary dark.
        binding.swipeLayout.setColorSchemeColors(colors);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // Shows the array passed to newInstance; a null array leaves the list empty and shows the
        // empty message.
        showSessions(sessions);
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void  onLowMemory(){
        super.onLowMemory();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Clears the old rows before the reload so they are not repeated when the new batch is
     * appended.
     */
    public void refresh(final Boolean refresh){
        sessionList.clear();
        adapter.notifyDataSetChanged();
        loadSessions(refresh);
    }


    private void loadSessions(final Boolean refreshing) {
        // true shows the spinner during a swipe refresh; showSessions or the failure callback
        // turns it off.
        binding.swipeLayout.setRefreshing(refreshing);
        Promise<ChatSession[], Sytalin.Error, Void> p = Sytalin.getAvailableChatSessions(getActivity());
        p.done(new DoneCallback<ChatSession[]>() {
            @Override
            public void onDone(ChatSession[] s) {
                showSessions(s);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // On failure the list stays empty after refresh cleared it, so the empty message
                // is shown.
                binding.emptyResponseMessaging.setVisibility(View.VISIBLE);
                binding.swipeLayout.setRefreshing(false);
            }
        });
    }

    private void showSessions(final ChatSession[] s){
        // A null array adds nothing, but the empty-state and spinner updates below still run.
        if (s != null) {
            for (int x = 0; x < s.length; x++) {
                sessionList.add(s[x]);
            }
        }

        // Empty-state check uses the whole list, not only this batch.
        if (sessionList.size() < 1) {
            binding.emptyResponseMessaging.setVisibility(View.VISIBLE);
        } else {
            binding.emptyResponseMessaging.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);

        // Only this batch is searched, not older entries in sessionList.
        if (pendingAccessKey != null && s != null) {
            for (ChatSession chatSession : s) {
                // The key is cleared on the first match. Since equals(null) is false, later
                // sessions in the loop cannot match, so at most one web view is opened per key.
                if (chatSession.getAccesskey().equals(pendingAccessKey)) {
                    pendingAccessKey = null;
                    // This can run from a promise callback, so the activity is checked before
                    // building the intent.
                    if (getActivity() != null && URLUtil.isNetworkUrl(chatSession.getUrl().toString())) {
                        final Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("LAUNCH_URL", chatSession.getUrl().toString());
                        intent.putExtra("SHOW_REFRESH", 1);
                        intent.putExtra("TOOLBAR_TITLE", getString(AppResources.string.chat_title));
                        intent.putExtra("ENABLE_JAVASCRIPT", true);
                        startActivity(intent);
                    }
                }
            }
        }
    }

}
