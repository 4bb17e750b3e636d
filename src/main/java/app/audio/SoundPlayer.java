/*
 * Plays short sounds through one lazily created SoundPool, loading each name once from a file path
 * or from another package's assets and remembering its sample id. The first playOrLoad call for a
 * name starts the load and parks a listener keyed by sample id, which the pool's load callback
 * removes and uses to play the sound; later calls play the cached sample at once. Loading, playing
 * and pool setup are synchronized on the instance.
 */
package app.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundPlayer {
   /**
    * Maps each sound name to its SoundPool sample id; a name present here is not loaded again.
    */
   public volatile ConcurrentHashMap<String, Integer> soundIds;
   public volatile Vector<String> soundNames;
   /**
    * soundNames and packageNames grow in step, one entry per started load, so equal indexes
    * describe the same sound.
    */
   public volatile Vector<String> packageNames;
   public volatile SoundPool soundPool;
   /**
    * Listeners waiting for a sample's load to finish, keyed by sample id; each one is removed when
    * its callback fires.
    */
   public final ConcurrentHashMap<Integer, SoundLoadCompleteListener> loadListeners = new ConcurrentHashMap<>();
   public int streamId;

   /**
    * Returns true only when the name was unknown and a load was started; false means the name
    * already has a sample id.
    */
   public final synchronized boolean loadSound(Context context, String name, String packageName, String basePath) {
      if(this.soundIds == null) {
         this.soundIds = new ConcurrentHashMap<>();
      }

      if(this.soundIds.get(name) == null) {
         if(this.soundPool == null) {
            this.initSoundPool();
         }

         if(basePath.isEmpty()) {
            // Loaded from the assets of the given package; its asset manager is kept in a shared static
            AssetFileDescriptor assetFileDescriptor = null;

            try {
               try {
                  app.livewallpaper.SceneResources.packageAssets = context.createPackageContext(packageName, 0).getAssets();
               } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                  app.livewallpaper.SceneResources.packageAssets = null;
                  nameNotFoundException.printStackTrace();
               }
               // If the lookup failed, the cache is null, openFd throws and the descriptor
               // stays null.
               assetFileDescriptor = app.livewallpaper.SceneResources.packageAssets.openFd(name);
            } catch (Exception exception) {
            }

            this.soundIds.put(name, this.soundPool.load(assetFileDescriptor, 1));
            if(assetFileDescriptor != null) {
               try {
                  assetFileDescriptor.close();
               } catch (IOException iOException) {
                  iOException.printStackTrace();
               }
            }
         } else {
            // The path is basePath followed directly by the name; for example, "/data/sfx/" and
            // "click.wav" give "/data/sfx/click.wav".
            this.soundIds.put(name, this.soundPool.load(basePath + name, 1));
         }

         if(this.soundNames == null) {
            this.soundNames = new Vector<>();
         }

         if(this.packageNames == null) {
            this.packageNames = new Vector<>();
         }

         this.packageNames.add(packageName);
         this.soundNames.add(name);
         return true;
      }

      return false;
   }

   public final synchronized void playSound(int soundId, float volume, boolean looping) {
      if(this.soundIds != null && !this.soundIds.isEmpty()) {
         // A loop count of -1 repeats until stopped and 0 plays once; priority 1 and rate 1.0 are
         // fixed, and the same volume goes to both channels. Nothing plays while no sound has been
         // loaded.
         this.soundPool.play(soundId, volume, volume, 1, looping ? -1 : 0, 1.0F);
      }
   }

   public final synchronized void playOrLoad(float volume, Context context, String name, String packageName, String basePath, boolean looping) {
      if(soundPool == null) {
         initSoundPool();
      }

      if(this.loadSound(context, name, packageName, basePath)) {
         // Newly loaded sounds start playing once their own loading has finished, each with its
         // call's volume and looping; sounds only loaded have no listener and stay silent
         this.loadListeners.put(this.soundIds.get(name), new SoundLoadCompleteListener(this, looping, volume));
      } else if(this.soundIds != null && this.soundIds.get(name) != null) {
         // A known name is played at once, even if its load has not yet finished.
         this.playSound(this.soundIds.get(name), volume, looping);
      }
   }

   public final synchronized SoundPool createSoundPool() {
      // Sets game usage, and asks for low latency on Android N and later; the pool plays up to 8
      // streams at once.
      AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         builder.setFlags(AudioAttributes.FLAG_LOW_LATENCY);
      }

      AudioAttributes audioAttributes = builder.build();
      return (new SoundPool.Builder()).setAudioAttributes(audioAttributes).setMaxStreams(8).build();
   }

   public final synchronized void initSoundPool() {
      this.soundPool = this.createSoundPool();
      // Each finished load goes to the listener its playOrLoad call left for that sample
      this.soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
         // Uses remove rather than get, so each listener runs at most once, and samples loaded
         // through loadSound alone find no listener.
         SoundLoadCompleteListener listener = this.loadListeners.remove(sampleId);
         if(listener != null) {
            listener.onLoadComplete(pool, sampleId, status);
         }
      });
   }
}
