// Stand-in for an obfuscated request source (not served here): the source a callback registry serves.
package com.bumptech.glide;

public class o_2 {
}
