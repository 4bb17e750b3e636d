// Stand-in for DivKit's DivBlendMode (not served here): how a tint colour blends with the image.
package app.div.parsing;

public enum BlendMode {
  SOURCE_IN, SOURCE_ATOP, DARKEN, LIGHTEN, MULTIPLY, SCREEN
}
