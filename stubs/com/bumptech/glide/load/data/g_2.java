// Stand-in for Glide's DecodePath.DecodeCallback under an obfuscated name (not served here): told of each decoded resource.
package com.bumptech.glide.load.data;

public interface g_2 {
}
