// Stand-in for DivKit's DivAnimationInterpolator (not served here): the easing of an animation.
package app.div.parsing;

public enum InterpolatorType {
  LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT, SPRING
}
