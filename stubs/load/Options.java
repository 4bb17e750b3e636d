// Stand-in for Glide's Options (not served here): the decode options that load paths pass along untouched.
package load;

public final class Options {
}
