/*
 * Shows a dialog that plays a video bundled as a raw resource in a loop, with a toolbar title and
 * a close button. The video view starts with a solid background color. That color is cleared 500
 * ms after the player is prepared and set again on resume and when the view is destroyed. Closing,
 * pausing or saving state all dismiss the dialog, and playback is stopped on close and when the
 * view is destroyed.
 */
package com.mellator.sytalin.common.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentAssistanceFaqBinding;

public class AssistanceFAQFragment extends RootFragment {

    private FragmentAssistanceFaqBinding binding;

    public static AssistanceFAQFragment newInstance(boolean styled) {
        AssistanceFAQFragment fragment = new AssistanceFAQFragment();
        if (styled) {
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeAssistance);
        }
        return fragment;
    }

    public AssistanceFAQFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssistanceFaqBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.toolbarAssistanceFaq.toolbarOverlayTitle.setText(getResources().getString(AppResources.string.assistance_help));

        // Restarts the video when it reaches the end, so it plays in a loop while the dialog is
        // open.
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.videoView.start();
            }
        });

        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Waits 500 ms after preparation before clearing the background, so the solid
                // color stays over the video surface until then.
                binding.videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 500);
            }
        });

        binding.toolbarAssistanceFaq.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback is stopped before dismissing, so the player is not left running.
                binding.videoView.stopPlayback();
                dismiss();
            }
        });

        binding.videoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + AppResources.raw.assistance_faq));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding field is kept after super.onDestroyView, so the view can still have its
        // background reset and its playback stopped here.
        binding.videoView.setBackgroundColor(getResources().getColor(AppResources.color.backgroundContainer));
        binding.videoView.stopPlayback();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, so it is not shown again after the app returns to the
        // foreground.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the solid background before starting; the prepared listener clears it again
        // 500 ms after preparation.
        binding.videoView.setBackgroundColor(getResources().getColor(AppResources.color.backgroundContainer));

        binding.videoView.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dismisses the dialog whenever state is saved, after running this fragment's onDetach.
        onDetach();
        dismiss();
    }

}
