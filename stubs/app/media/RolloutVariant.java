// Stand-in for Crashlytics' RolloutAssignment.RolloutVariant (not served here): a rollout's id and variant id.
package app.media;

public class RolloutVariant {
  public final String rolloutId;
  public final String variantId;

  public RolloutVariant(String rolloutId, String variantId) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
  }
}
