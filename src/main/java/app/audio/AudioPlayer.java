/*
 * Plays one SoundTrack through MediaPlayer, taking the source from a base path plus file name when
 * both are non-empty, and otherwise from a file in another installed package's assets. play
 * records the track, position and context, tears down any current player, then builds a new one
 * whose prepared and completion listeners seek, start and, for chained looping tracks, manage
 * nextPlayer. Every method is synchronized on the instance, and createPlayer reads track, so play
 * must set it first.
 */
package app.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import soundtrack.SoundTrack;

public final class AudioPlayer {
    /**
     * Given to each nextPlayer that the media listeners create for a chained looping track.
     */
    public ThreadPreparedListener preparedListener;
    public ThreadCompletionListener completionListener;
    public BufferingUpdateListener bufferingListener;
    /**
     * Offset in milliseconds that the prepared listener seeks to; 0 starts from the beginning, and
     * the completion listener resets it to 0 for tracks that are not chained loops.
     */
    public int position;
    public Context context;
    public SoundTrack track;
    public MediaPlayer player;
    public MediaPlayer nextPlayer;
    /**
     * Set once a source was set and prepareAsync issued, and cleared by release; it does not mean
     * preparation has finished.
     */
    public boolean prepared;

    public final synchronized void play(SoundTrack soundTrack, int position, Context context) {
        this.context = context;
        this.track = soundTrack;
        this.position = position;
        // The old player is stopped together with its follow-up and then released, so it does not
        // keep playing beside the new one; errors here are ignored.
        if (this.player != null) {
            try {
                if (this.player.isPlaying()) {
                    this.detachNextPlayer();
                    this.player.stop();
                }
                this.release();
            } catch (Exception exception) {}
        }
        // Preparation runs asynchronously, so these listeners, not play, start playback.
        this.player = this.createPlayer(context);
        this.player.setOnPreparedListener(new MediaPlayerPreparedListener(this, context));
        this.player.setOnCompletionListener(new MediaPlayerCompletionListener(this, context));
    }

    /**
     * Unlinks the follow-up from the current player, releases it and drops the reference. If
     * player is null, the exception is caught and nextPlayer is kept.
     */
    public final synchronized void detachNextPlayer() {
        if (this.nextPlayer != null) {
            try {
                this.player.setNextMediaPlayer(null);
                this.nextPlayer.release();
                this.nextPlayer = null;
            } catch (Exception exception) {
            }
        }
    }

    public final synchronized void release() {
        this.prepared = false;
        try {
            if (this.player != null) {
                this.player.reset();
                this.player.release();
                this.player = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates a player at the track's volume on both channels and starts preparing it. When no
     * source applies or setting one throws, the player is still returned unprepared and prepared
     * is left as it was.
     */
    public final synchronized MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        float volume = this.track.volume;
        mediaPlayer.setVolume(volume, volume);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        String basePath = this.track.basePath;
        // Example: basePath "/sdcard/music/" and fileName "loop.ogg" give
        // "/sdcard/music/loop.ogg"; no separator is added, so basePath must end with one.
        if (basePath != null && !basePath.isEmpty()) {
            String fileName = this.track.fileName;
            if (fileName != null && !fileName.isEmpty()) {
                // Played from a path: base path followed by file name
                try {
                    mediaPlayer.setDataSource(this.track.basePath + this.track.fileName);
                    mediaPlayer.prepareAsync();
                    this.prepared = true;
                    return mediaPlayer;
                } catch (Exception exception) {
                    return mediaPlayer;
                }
            }
        }
        SoundTrack soundTrack = this.track;
        String fileName = soundTrack.fileName;
        if (fileName != null) {
            String packageName = soundTrack.packageName;
            if (packageName != null) {
                // Played from the assets of the given package; its asset manager is kept in a shared static
                AssetFileDescriptor assetFileDescriptor = null;
                try {
                    try {
                        // The cache is refilled for packageName on each use.
                        app.livewallpaper.SceneResources.packageAssets = context.createPackageContext(packageName, 0).getAssets();
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        app.livewallpaper.SceneResources.packageAssets = null;
                        nameNotFoundException.printStackTrace();
                    }
                    // If the package lookup failed, the cache is null and openFd throws. The
                    // outer catch then leaves the descriptor null and no data source is set.
                    assetFileDescriptor = app.livewallpaper.SceneResources.packageAssets.openFd(fileName);
                } catch (Exception exception) {}
                if (assetFileDescriptor != null) {
                    try {
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                                assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                        mediaPlayer.prepareAsync();
                        this.prepared = true;
                    } catch (Exception exception) {
                    }
                    try {
                        // The descriptor is closed after the source attempt, whether or not that
                        // attempt succeeded.
                        assetFileDescriptor.close();
                    } catch (Exception exception) {}
                }
            }
        }
        return mediaPlayer;
    }
}
