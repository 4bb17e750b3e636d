// Stand-in for an obfuscated Glide/library helper class (not served here): argument checks, error logging and AdColony JSON puts; ZIP end-of-central-directory lookup and byte-order check for the APK verifier.
package com.bumptech.glide;

import android.util.Pair;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class c_2 {
  private c_2() {
  }

  /** checkNotNull. */
  public static <T> T G(T value) {
    if (value == null) {
      throw new NullPointerException("Argument must not be null");
    }
    return value;
  }

  /** Logs an error with its tag prefixed the way the transport library does. */
  public static void S(String tag, String message, Exception e) {
    android.util.Log.e("TRuntime." + tag, message, e);
  }

  /** Puts a boolean into an AdColony JSON object. */
  public static boolean r(com.adcolony.sdk.b1_2 json, String key, boolean value) {
    return put(json, key, value);
  }

  /** Puts an int into an AdColony JSON object. */
  public static boolean q(int value, com.adcolony.sdk.b1_2 json, String key) {
    return put(json, key, value);
  }

  /** Puts a string into an AdColony JSON object. */
  public static boolean h(com.adcolony.sdk.b1_2 json, String key, String value) {
    return put(json, key, value);
  }

  /** Puts a JSON list into an AdColony JSON object. */
  public static boolean i(com.adcolony.sdk.b1_2 json, String key, handlers.MultiHandler list) {
    return put(json, key, list.array);
  }

  private static boolean put(com.adcolony.sdk.b1_2 json, String key, Object value) {
    try {
      json.a.put(key, value);
      return true;
    } catch (org.json.JSONException e) {
      return false;
    }
  }

  /** The EOCD record (position 0, little endian) and its offset, when the comment is at most maxCommentSize bytes; else null. */
  public static Pair<ByteBuffer, Long> L0(RandomAccessFile file, int maxCommentSize) throws IOException {
    long fileSize = file.length();
    if (fileSize < 22) {
      return null;
    }
    int maxComment = (int) Math.min(maxCommentSize, fileSize - 22);
    ByteBuffer buf = ByteBuffer.allocate(22 + maxComment).order(ByteOrder.LITTLE_ENDIAN);
    long bufOffset = fileSize - buf.capacity();
    file.seek(bufOffset);
    file.readFully(buf.array(), 0, buf.capacity());
    for (int comment = 0; comment <= maxComment; comment++) {
      int pos = buf.capacity() - 22 - comment;
      if (buf.getInt(pos) == 0x06054b50 && (buf.getShort(pos + 20) & 0xffff) == comment) {
        buf.position(pos);
        ByteBuffer eocd = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocd, bufOffset + pos);
      }
    }
    return null;
  }

  public static void M0(ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
  }
}
