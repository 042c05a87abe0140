/* Stand-in for the YouTube Android Player API's view, whose real player is another app: it is its
 * own player and shows the id of the video that it was asked to play. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer, YouTubePlayer.Provider {
        public YouTubePlayerView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        public void initialize(String developerKey, OnInitializedListener listener) {
                // Answers at once, unlike the real view's later callback.
                if (developerKey == null || developerKey.isEmpty()) {
                        listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
                } else {
                        listener.onInitializationSuccess(this, this, false);
                }
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void loadVideo(String videoId) {
                setText(videoId);
        }
}
