// Stand-in for a Firebase Remote Config poller (not served here): its config store, clock, fetcher and executor, and the next poll (its run step) on a scheduler.
package remoteconfig;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Poller {
  public final ConfigStore configStore = new ConfigStore();
  public final Clock clock = new Clock();
  public Object fetcher;
  public Executor executor;
  public ScheduledExecutorService scheduler;
  public long intervalMillis;
  public Runnable next;
  public boolean enabled = true;

  public boolean shouldFetch() {
    return enabled;
  }

  public void scheduleNext() {
    if (scheduler != null) {
      scheduler.schedule(next, intervalMillis, TimeUnit.MILLISECONDS);
    }
  }

  public static class ConfigStore {
    public Cache cache = new Cache(new java.util.Date(0));

    public Cache load() {
      return cache;
    }
  }

  public static class Clock {
    public long currentTimeMillis() {
      return System.currentTimeMillis();
    }
  }
}
