/*
 * Callback that loads one stored YouTube video id into the player once the player is ready.
 */
package com.drarafen.feature.home.content.common.trailer.play;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

import kotlin.jvm.internal.Intrinsics;

public final class YouTubeVideoLoader implements YouTubePlayerCallback {
    final String videoId;

    YouTubeVideoLoader(String str) {
        this.videoId = str;
    }

    @Override
    public final void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        Intrinsics.checkParameterIsNotNull(youTubePlayer, "youTubePlayer");
        // Starts playback from 0 seconds.
        youTubePlayer.loadVideo(this.videoId, 0.0f);
    }
}
