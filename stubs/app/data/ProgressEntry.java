// Stand-in for WorkManager's WorkProgress entity (not served here): a named progress blob.
package app.data;

public class ProgressEntry {
    public final String name;
    public final byte[] progress;

    public ProgressEntry(String name, byte[] progress) {
        this.name = name;
        this.progress = progress;
    }
}
