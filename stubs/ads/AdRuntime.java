// Stand-in for AdColony's static runtime (not served here): the app context and the controller with its log, ad manager, sessions and sent messages.
package ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdRuntime {
  public static Context context;
  private static final Controller CONTROLLER = new Controller();

  public static Controller controller() {
    return CONTROLLER;
  }

  public static final class Controller {
    public final List<com.adcolony.sdk.h1_2> sent = new ArrayList<>();
    private final androidx.appcompat.widget.r3_2 ads = new androidx.appcompat.widget.r3_2();
    private final Sessions sessions = new Sessions();
    private final Log log = new Log();

    public Log n() {
      return log;
    }

    public androidx.appcompat.widget.r3_2 k() {
      return ads;
    }

    public Sessions a() {
      return sessions;
    }
  }

  public static final class Log {
    public void d(int level, int type, String message, boolean always) {
      diagnostics.Ranges.log(level, type, message, always);
    }
  }

  public static final class Sessions {
    public final Set<String> open = new HashSet<>();

    public void closeSession(String id) {
      open.remove(id);
    }
  }
}
