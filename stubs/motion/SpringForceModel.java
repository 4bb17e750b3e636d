// Stand-in for AndroidX dynamic-animation's SpringForce (renamed, not served so): a damped spring towards finalPosition, advanced in closed form.
package motion;

public class SpringForceModel {
    public double finalPosition;
    /**
     * Set directly with no check, whereas SpringForce's setStiffness throws
     * IllegalArgumentException for a stiffness that is not positive and setDampingRatio does the
     * same for a negative ratio.
     */
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public double valueThreshold = 0.75;
    public double velocityThreshold = 0.75 * 62.5;

    public SpringForceModel(double finalPosition) {
        this.finalPosition = finalPosition;
    }

    /** The value and velocity after deltaT milliseconds, starting from value and velocity. */
    public MassState advance(double value, double velocity, long deltaT) {
        double t = deltaT / 1000.0;
        double x0 = value - finalPosition;
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1) {
            double r1 = -z * w0 + w0 * Math.sqrt(z * z - 1);
            double r2 = -z * w0 - w0 * Math.sqrt(z * z - 1);
            double a = (velocity - r2 * x0) / (r1 - r2);
            double b = x0 - a;
            x = a * Math.exp(r1 * t) + b * Math.exp(r2 * t);
            v = a * r1 * Math.exp(r1 * t) + b * r2 * Math.exp(r2 * t);
        } else if (z == 1) {
            double b = velocity + w0 * x0;
            double e = Math.exp(-w0 * t);
            x = (x0 + b * t) * e;
            v = b * e - w0 * (x0 + b * t) * e;
        } else {
            double wd = w0 * Math.sqrt(1 - z * z);
            double b = (velocity + z * w0 * x0) / wd;
            double e = Math.exp(-z * w0 * t);
            x = e * (x0 * Math.cos(wd * t) + b * Math.sin(wd * t));
            v = -z * w0 * x + e * (-x0 * wd * Math.sin(wd * t) + b * wd * Math.cos(wd * t));
        }
        MassState state = new MassState();
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
