// Stand-in for Play Core's obfuscated AssetPackStorage (not served here): asset packs under root/<pack>/<version>/<sub>, newest numeric folder wins.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.util.ArrayList;
import playlog.PackLocations;

public class r_2 {
  public static final PackLocations c = new PackLocations("AssetPackStorage");
  public final Version b;
  private final File root;

  public r_2(File root, long appVersion) {
    this.root = root;
    this.b = new Version(appVersion);
  }

  public File d() {
    return root;
  }

  /** The installed pack folders. */
  public ArrayList<File> e() {
    ArrayList<File> packs = new ArrayList<>();
    File[] files = root.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          packs.add(file);
        }
      }
    }
    return packs;
  }

  /** The folder of the pack's newest version, or null when it has none. */
  public String k(String pack) {
    File packDir = new File(root, pack);
    long version = b(packDir);
    if (version < 0) {
      return null;
    }
    File versionDir = new File(packDir, String.valueOf(version));
    long sub = b(versionDir);
    return sub < 0 ? null : new File(versionDir, String.valueOf(sub)).getPath();
  }

  /** The highest numeric child folder name, or -1. */
  public static long b(File dir) {
    long best = -1;
    File[] files = dir.listFiles();
    if (files != null) {
      for (File file : files) {
        try {
          best = Math.max(best, Long.parseLong(file.getName()));
        } catch (NumberFormatException ignored) {
          // not a version folder
        }
      }
    }
    return best;
  }

  /** Deletes a file or folder tree. */
  public static boolean f(File file) {
    File[] files = file.listFiles();
    if (files != null) {
      for (File child : files) {
        f(child);
      }
    }
    return file.delete();
  }

  public static final class Version {
    private final long value;

    public Version(long value) {
      this.value = value;
    }

    public long a() {
      return value;
    }
  }
}
