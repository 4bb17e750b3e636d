/*
 * Starts and pauses scene sounds through two global players. Long sounds become a SoundRegistry
 * item that plays at once, while short ones become a PendingSound handed to a PlaybackRunnable on
 * a new thread, with PlaybackState created on first use. The stopped flag gates playSound: stop
 * sets it, and AnimationDrawer.playSounds clears it before replaying. stop saves the positions of
 * prepared pending players and pauses them, then auto-pauses every queued sound pool. sounds holds
 * the entries that AnimationDrawer replays.
 */
package animation

import android.content.Context
import app.audio.PlaybackState
import app.audio.SoundRegistry
import app.sound.PendingSound
import kotlin.math.ln
import logging.AppLog
import playback.PlaybackRunnable

class SoundPlayer(val context: Context, val assetsPackageName: String) {
    private val TAG = "[wfa]"
    /**
     * Serialises playSound calls; stop does not take this lock.
     */
    val playLock = Any()
    var stopped = false

    var sounds: Array<SoundEntry>? = null

    fun playSound(name: String?, fileDirectory: String, rawVolume: Float, loop: Int, isLong: Boolean) {
        var volume: Float
        synchronized(playLock) {
            try {
                volume = rawVolume
                // values above 1 are 0..100 percentages and get a logarithmic gain; 99 and above
                // are full volume
                if (rawVolume > 1.0f) {
                    // Example: a raw value of 90 gives 1 - ln 10 / ln 100 = 0.5, and a value of 1
                    // or less is passed through unchanged as a gain.
                    volume = (1.0 - ln(100.0 - rawVolume.coerceAtMost(99f)) / ln(100.0)).toFloat()
                }

                if (!stopped) {
                    if (isLong) {
                        val soundItem = SoundRegistry.newSoundItem()
                        val track = soundItem.track
                        track.fileDirectory = fileDirectory
                        track.fileName = name
                        track.packageName = assetsPackageName
                        // Any nonzero loop, such as the -1 that AnimationDrawer passes, sets both
                        // loop and repeat.
                        track.loop = loop != 0
                        track.repeat = loop != 0
                        track.volume = volume
                        soundItem.play(context)
                    } else {
                        // The first short sound creates the shared state with index 1, and later
                        // calls reuse it.
                        if (PlaybackState.instance == null) {
                            val sState = PlaybackState()
                            sState.index = 1
                            PlaybackState.instance = sState
                        }
                        val playbackState = PendingSound()
                        playbackState.fileDirectory = fileDirectory
                        playbackState.fileName = name
                        playbackState.packageName = assetsPackageName
                        playbackState.loop = loop != 0
                        playbackState.volume = volume
                        // No thread is started when the context has no application context, so the
                        // sound is silently dropped.
                        if (context.applicationContext != null) {
                            Thread(PlaybackRunnable(playbackState, context, 7)).start()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * s is only a caller label for the log line.
     */
    fun stop(s: String) {
        AppLog.logger.log(TAG, "stop - $s")

        stopped = true

        if (SoundRegistry.instance != null && SoundRegistry.instance.pending != null) {
            synchronized(SoundRegistry.lock) {
                // i walks pending and playlist in step. Each non-null pending entry writes its
                // saved position, or 0, into the same slot of playlist, so playlist must have a
                // slot for every index.
                var i = 0
                for (pending in SoundRegistry.instance.pending!!) {
                    if (pending != null) {
                        val players = SoundRegistry.instance.playlist
                        var pos = 0
                        // Only a prepared player has its position read; every other non-null entry
                        // records 0.
                        if (pending.player != null && pending.prepared) {
                            try {
                                // The position is read before pausing, so it reflects the point
                                // where playback actually stopped.
                                pending.position = pending.player.currentPosition
                                if (pending.player != null) {
                                    pending.detachNextPlayer()
                                    pending.player.pause()
                                    pos = pending.position
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        players[i] = pos
                    }
                    i++
                }
            }
        }
        if (PlaybackState.instance != null) {
            if (PlaybackState.instance.queue != null) {
                for (pb in PlaybackState.instance.queue) {
                    if (pb!!.soundPool != null) {
                        pb.soundPool.autoPause()
                    }
                }
            }
        }

        if (sounds != null && sounds!!.isNotEmpty()) {
            for (lwSound in sounds!!) {
                // the flag is only read here; nothing is paused for these entries
                lwSound.isActive
            }
        }
    }
}
