/* Stand-in for the YouTube Android Player API's player: only the members that the app calls. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
        enum PlayerStyle { DEFAULT }

        interface Provider {
        }

        interface OnInitializedListener {
                void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

                void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
        }

        void setPlayerStyle(PlayerStyle style);

        void loadVideo(String videoId);
}
