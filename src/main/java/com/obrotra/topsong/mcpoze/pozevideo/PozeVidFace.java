/*
 * Activity that plays one YouTube video through the YouTube Android Player API. onCreate reads the
 * video id from the launching intent's "url" extra, then initializes the player view with the API
 * key string resource. On success, and only when the player was not restored, it loads and plays
 * that id; on failure it just logs an error and the screen stays blank.
 */
package com.obrotra.topsong.mcpoze.pozevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obrotra.topsong.mcpoze.R;

public class PozeVidFace extends YouTubeBaseActivity {
        private YouTubePlayerView youTubePlayerView;
        private static final String TAG = "PozeVidFace";
        String videoId;
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.poze_vid_face);
                // getExtras returns null when the intent carries no extras, so starting this
                // activity without the url extra throws here; PozeVideoList.openVideo puts it in
                // before starting.
                videoId = getIntent().getExtras().getString("url");
                youTubePlayerView = findViewById(R.id.danhatimenggumam);
                initializeYoutubePlayer();

        }
                private void initializeYoutubePlayer() {
                // YouTubePlayerView can only be initialized inside a YouTubeBaseActivity, which is
                // why this class extends it.
                youTubePlayerView.initialize(getString(R.string.youtube_data_api), new
                        YouTubePlayer.OnInitializedListener() {
                                @Override
                                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                                        // When wasRestored is true the player brings back its
                                        // earlier state itself, so loading the video again would
                                        // restart it from the beginning.
                                        if (!wasRestored) {
                                                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                                                // loadVideo starts playback right away, unlike
                                                // cueVideo, which only shows the thumbnail.
                                                youTubePlayer.loadVideo(videoId);
                                        }
                                }

                                @Override
                                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult
                                        youTubeInitializationResult) {
                                        Log.e(TAG, "Youtube Player View initialization failed");
                                }
                        });


        }

}
