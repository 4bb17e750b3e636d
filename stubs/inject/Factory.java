// Stand-in for Play Core's dagger Factory (not served here): a provider that builds its object.
package inject;

public interface Factory extends Provider {
}
