/* Stand-in for the YouTube Android Player API's failure reason. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
        INVALID_API_KEY
}
