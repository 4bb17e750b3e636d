// Stand-in for Crashlytics' report ProcessDetails value (not served here): a process's name, pid, importance and default flag.
package app.report;

public final class ProcessDetails {
    public final String processName;
    public final Integer pid;
    public final Integer importance;
    public final Boolean defaultProcess;

    public ProcessDetails(String processName, Integer pid, Integer importance, Boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
