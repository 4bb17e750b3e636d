// Stand-in for Crashlytics' CrashlyticsReport RolloutAssignment (not served here): the built rollout assignment.
package app.media;

public class RolloutAssignment {
  public final RolloutVariant rolloutVariant;
  public final String parameterKey;
  public final String parameterValue;
  public final Long templateVersion;

  public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue,
      Long templateVersion) {
    this.rolloutVariant = rolloutVariant;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }
}
