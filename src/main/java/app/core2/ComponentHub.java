/*
 * A holder with four untyped slots whose contents depend on which constructor filled them; each
 * constructor also sets a kind code. Depending on that layout, it adapts framework action-mode
 * callbacks to support-library menus, builds a copying SQLite open helper, runs queued tasks one
 * at a time on a one-thread pool, chains Tasks so they run in series on an executor, runs Room
 * deletes and inserts inside transactions, orders a dependency graph, and builds process and OS
 * report values that need all four slots set. Each method casts the slots to the types its
 * constructor stored, so calling a method meant for another layout can throw ClassCastException or
 * NullPointerException.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.collection.SimpleArrayMap;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.SharedSQLiteStatement;

import app.batch.BatchTask;
import app.binding.BindRequest;
import app.binding.Lazies;
import app.binding.ServiceBinder;
import app.callback.LoadCallback;
import app.chain.ChainTask;
import app.concurrent.ChainContinuation;
import app.data.ProgressEntry;
import app.data.ProgressInsertAdapter;
import app.data.ProgressStatement;
import app.div.config.BinderConfig;
import expressions.ExpressionResolver;
import app.div.expression.ExpressionValue;
import app.div.font.TypefaceResolver;
import app.div.parsing.FontWeight;
import app.div.parsing.TextModel;
import app.div.support.BinderSupport;
import app.div.template.DurationTemplate;
import app.div.widget.TypefaceTextView;
import app.engine.SwitchRunnable;
import app.executor.BackgroundExecutor;
import app.inject.InstanceFactory;
import app.inject.LazyWrapper;
import app.inject.Provider;
import app.os.HandlerCallback;
import app.registry.CallbackRegistry;
import app.report.OperatingSystem;
import app.report.ProcessDetails;
import app.serial.SerialTask;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.state.ValueHolder;
import app.support.Ranges;
import app.task.StatusRunnable;
import app.util.ObjectPool;
import app.view.ActionModeCallback;
import app.view.ActionModeWrapper;

import com.facebook.internal.s_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.h0_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.r_2;
import com.google.android.play.core.assetpacks.v0_2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Multi-purpose holder; the meaning of the four object slots depends on {@code kind}.
 */
public final class ComponentHub implements ActionModeCallback, SupportSQLiteOpenHelper.Factory, InstanceFactory {
    /**
     * Set by every constructor; runNextTask uses it to pick the task type it polls (14 batch, 15
     * serial, anything else chain), and the int constructor uses it to pick the slot layout.
     */
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    /**
     * Lazily created by getInstance with the four context trackers (kind 0); once set, it is
     * returned to every later caller.
     */
    public static ComponentHub instance;
    public static ComponentHub fallbackInstance;

    /**
     * Kind 13 layout: registerCallback reads quaternary as the registry, secondary as the callback
     * and tertiary as the key. This constructor leaves the last two null until a caller assigns
     * them.
     */
    public ComponentHub(CallbackRegistry registry, com.bumptech.glide.o_2 requestSource) {
        kind = 13;
        quaternary = registry;
        primary = requestSource;
    }

    /**
     * The code picks the layout. 7 gives a lock object and a main-looper Handler. 11 and 12 leave
     * every slot null. 14, 15 and 16 give an empty task deque, a null running-task marker and a
     * one-thread pool. 17 puts a ValueHolder(0) in tertiary. Any other code gives the
     * dependency-graph layout.
     */
    public ComponentHub(int i) {
        kind = i;
        if (i != 7) {
            if (i == 11) {

            } else if (i != 12) {
                if (i == 14) {
                    // A null quaternary means no task is running, so the first enqueue starts work
                    // at once instead of waiting.
                    tertiary = new ArrayDeque();
                    quaternary = null;
                    final LinkedBlockingQueue q = new LinkedBlockingQueue();
                    primary = q;
                    // Core and maximum size are both 1 and the queue is unbounded, so tasks run
                    // strictly one after another. The 1-second keep-alive only affects threads
                    // above the core size, so the single worker is not timed out.
                    secondary = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, q);
                } else if (i != 15) {
                    if (i == 16) {
                        tertiary = new ArrayDeque();
                        quaternary = null;
                        final LinkedBlockingQueue q2 = new LinkedBlockingQueue();
                        primary = q2;
                        secondary = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, q2);
                    } else if (i != 17) {
                        // Graph layout: secondary maps each node to its list of dependencies,
                        // which visitDependency reads.
                        primary = new ObjectPool(10, 1);
                        secondary = new SimpleArrayMap();
                        tertiary = new ArrayList();
                        quaternary = new HashSet();
                    } else {
                        tertiary = new ValueHolder(0);
                    }
                } else {
                    tertiary = new ArrayDeque();
                    quaternary = null;
                    primary = new LinkedBlockingQueue();
                    secondary = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, (BlockingQueue) primary);
                }
            }
        } else {
            primary = new Object();
            // The handler delivers messages on the main thread to a callback that holds this hub.
            secondary = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 1));
        }
    }

    /**
     * The method is synchronized, so concurrent first callers create only one instance. Later
     * calls ignore their arguments and return that first instance.
     */
    public static synchronized ComponentHub getInstance(Context context, BackgroundExecutor executor) {
        if (instance == null) {
            instance = new ComponentHub(context, executor);
        }
        return instance;
    }

    @Override
    public final Object get() {
        final Provider firstProvider = (Provider) this.primary;
        final Provider secondProvider = (Provider) this.secondary;
        final Provider thirdProvider = (Provider) this.tertiary;
        final Object firstValue = firstProvider.get();
        final h0_2 lazyValue = Lazies.lazy(secondProvider);
        return new v0_2((r_2) firstValue, new LazyWrapper(lazyValue), (l0_2) thirdProvider.get());
    }

    @Override
    public final boolean onPrepareActionMode(final androidx.appcompat.view.ActionMode mode, final SupportMenu menu) {
        // The support-library mode and menu are turned into framework wrappers cached in this hub,
        // so the framework callback in primary gets the same wrapper objects for the same mode and
        // menu across calls.
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(this.getMenuWrapper(mode), this.getMenu(menu));
    }

    @Override
    public final boolean onCreateActionMode(final androidx.appcompat.view.ActionMode mode, final SupportMenu menu) {
        return ((ActionMode.Callback) this.primary).onCreateActionMode(this.getMenuWrapper(mode), this.getMenu(menu));
    }

    @Override
    public final boolean onActionItemClicked(final androidx.appcompat.view.ActionMode mode, final MenuItem menuItem) {
        // Menu items get a new wrapper on every click; only modes and menus are cached.
        return ((ActionMode.Callback) this.primary).onActionItemClicked(this.getMenuWrapper(mode), new MenuItemWrapperICS((Context) this.secondary, (SupportMenuItem) menuItem));
    }

    @Override
    public final void onDestroyActionMode(final androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(this.getMenuWrapper(mode));
    }

    @Override
    public final SupportSQLiteOpenHelper create(final Configuration configuration) {
        // The delegate helper comes from the factory in quaternary with the same configuration.
        // SQLiteCopyOpenHelper then wraps it, taking the asset path (primary), file (secondary)
        // and stream Callable (tertiary) as copy sources and the schema version from the
        // configuration's callback.
        return new SQLiteCopyOpenHelper(configuration.context, (String) this.primary, (File) this.secondary, (Callable) this.tertiary, configuration.callback.version, ((SupportSQLiteOpenHelper.Factory) this.quaternary).create(configuration));
    }

    /** Starts the next queued task, if any, on the single-thread executor. */
    public final void runNextTask() {
        // quaternary becomes the task just polled, or null when the deque is empty. That value is
        // the running marker that enqueue checks. Kind 16 and any unlisted kind take the
        // chain-task branch.
        switch (this.kind) {
            default: {
                ArrayDeque deque = (ArrayDeque) this.tertiary;
                ChainTask poll = (ChainTask) deque.poll();
                this.quaternary = poll;

                // An empty deque leaves the hub idle, so the next enqueue restarts the chain
                // itself.
                if (poll != null) {
                    poll.executeOnExecutor((ThreadPoolExecutor) this.secondary);
                }

                return;
            }

            case 15: {
                ArrayDeque deque = (ArrayDeque) this.tertiary;
                SerialTask poll = (SerialTask) deque.poll();
                this.quaternary = poll;

                if (poll != null) {
                    poll.executeOnExecutor((ThreadPoolExecutor) this.secondary);
                }

                return;
            }

            case 14: {
                ArrayDeque deque = (ArrayDeque) this.tertiary;
                BatchTask poll = (BatchTask) deque.poll();
                this.quaternary = poll;

                if (poll != null) {
                    poll.executeOnExecutor((ThreadPoolExecutor) this.secondary);
                }

                return;
            }
        }
    }
    public final void applyTypeface(final TypefaceTextView view, final TextModel text, final ExpressionResolver resolver) {
        final TypefaceResolver typefaceResolver = (TypefaceResolver) this.secondary;
        final ExpressionValue fontFamily = text.fontFamily;
        // fontFamily is optional and passes null to the resolver when absent. fontWeight is
        // evaluated unconditionally, so it must be present. Both are evaluated against the
        // caller's resolver.
        view.setTypeface(typefaceResolver.resolve((fontFamily != null) ? (String) fontFamily.evaluate(resolver) : null, (FontWeight) text.fontWeight.evaluate(resolver)));
    }
    /**
     * owner is set before the task is queued so it can refer back to this hub. For example,
     * enqueue A on an idle hub: A is polled at once and becomes quaternary. Then enqueue B:
     * quaternary is non-null, so B waits in the deque.
     */
    public final void enqueue(final BatchTask task) {
        task.owner = this;
        ((ArrayDeque) this.tertiary).add(task);

        if (this.quaternary == null) {
            runNextTask();
        }
    }

    public final void enqueue(final ChainTask task) {
        task.owner = this;
        ((ArrayDeque) this.tertiary).add(task);

        if (this.quaternary == null) {
            runNextTask();
        }
    }

    public final void enqueue(final SerialTask task) {
        task.owner = this;
        ((ArrayDeque) this.tertiary).add(task);

        if (this.quaternary == null) {
            runNextTask();
        }
    }

    /**
     * All slots stay null for the caller to fill, as buildProcessInfo and buildDeviceInfo expect.
     */
    public ComponentHub(int kind, int reserved) {
        this.kind = kind;
    }

    /**
     * Each null slot appends its property name with a leading space. For example, if only pid and
     * importance are null, the message is "Missing required properties: pid importance" and
     * nothing is built.
     */
    public final ProcessDetails buildProcessInfo() {
        String string = ((String) this.primary == null) ? " processName" : "";
        if ((Integer) this.secondary == null) {
            string = string.concat(" pid");
        }
        if ((Integer) this.tertiary == null) {
            string += " importance";
        }
        if ((Boolean) this.quaternary == null) {
            string += " defaultProcess";
        }
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(string));
        }
        return new ProcessDetails((String) this.primary, (Integer) this.secondary, (Integer) this.tertiary, (Boolean) this.quaternary);
    }

    /**
     * The same check as buildProcessInfo, applied to the platform, version, buildVersion and
     * jailbroken slots.
     */
    public final OperatingSystem buildDeviceInfo() {
        String string = ((Integer) this.primary == null) ? " platform" : "";
        if ((String) this.secondary == null) {
            string += " version";
        }
        if ((String) this.tertiary == null) {
            string += " buildVersion";
        }
        if ((Boolean) this.quaternary == null) {
            string += " jailbroken";
        }
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + string);
        }
        return new OperatingSystem((Integer) this.primary, (String) this.secondary, (String) this.tertiary, (Boolean) this.quaternary);
    }

    /**
     * Registration happens only with a non-null callback and a non-empty key. Holding the registry
     * map's lock makes the check-then-create of each key's set atomic, so concurrent callers share
     * one set per key, and a callback already present is not added twice.
     */
    public final void registerCallback() {
        if ((LoadCallback) this.secondary != null && !TextUtils.isEmpty((String) this.tertiary)) {
            synchronized (((CallbackRegistry) this.quaternary).callbacksByKey) {
                final String s = (String) this.tertiary;
                Set set;
                if (((CallbackRegistry) this.quaternary).callbacksByKey.containsKey(s)) {
                    set = (Set) ((CallbackRegistry) this.quaternary).callbacksByKey.get(s);
                } else {
                    set = new HashSet<LoadCallback>();
                    ((CallbackRegistry) this.quaternary).callbacksByKey.put(s, set);
                }
                if (!set.contains((LoadCallback) this.secondary)) {
                    set.add((LoadCallback) this.secondary);
                }
            }
        }
    }
    /**
     * The name binds to placeholder 1, since SQLite parameters are 1-based; a null name binds SQL
     * NULL. If setTransactionSuccessful is not reached, endTransaction rolls back. The finally
     * block also returns the statement to the SharedSQLiteStatement for reuse.
     */
    public final void deleteByName(final String s) {
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.tertiary).acquire();
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        ((RoomDatabase) this.primary).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.primary).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase) this.primary).endTransaction();
            ((SharedSQLiteStatement) this.tertiary).release(acquire);
        }
    }
    /**
     * The same transaction and release pattern as deleteByName, using the parameterless statement
     * in quaternary.
     */
    public final void deleteAll() {
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.quaternary).acquire();
        ((RoomDatabase) this.primary).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.primary).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase) this.primary).endTransaction();
            ((SharedSQLiteStatement) this.quaternary).release(acquire);
        }
    }

    /** Depth-first walk that appends each node after its dependencies; fails on a cycle. */
    public final void visitDependency(final Object o, final ArrayList<Object> list, final HashSet<Object> set) {
        // list is the result and set holds the nodes on the current path. A node already in list
        // returns early, so shared dependencies appear once. For example, with A→[B,C] and B→[C],
        // visiting A appends C, then B, skips C, then appends A, giving [C,B,A]. Reaching a node
        // that is still on the path means a cycle.
        if (list.contains(o)) {
            return;
        }
        if (set.contains(o)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(o);
        final ArrayList<Object> dependencies = (ArrayList<Object>) ((SimpleArrayMap) this.secondary).getOrDefault(o, null);
        if (dependencies != null) {
            for (int size = dependencies.size(), i = 0; i < size; ++i) {
                this.visitDependency(dependencies.get(i), list, set);
            }
        }
        // Removing the node once its dependencies are done means reaching it again through another
        // branch is not mistaken for a cycle.
        set.remove(o);
        list.add(o);
    }

    /**
     * Kind 0: all four trackers share the application context and the caller's executor.
     */
    public ComponentHub(final Context context, final BackgroundExecutor executor) {
        this.kind = 0;
        // The long-lived singleton holds the application context rather than whichever context was
        // passed in.
        final Context applicationContext = context.getApplicationContext();
        this.primary = new ContextStateTracker(applicationContext, executor);
        this.secondary = new BatteryNotLowTracker(applicationContext, executor);
        this.tertiary = new ContextStatusTracker(applicationContext, executor);
        this.quaternary = new ContextConditionTracker(applicationContext, executor);
    }

    /**
     * Kind 9: notifyStatus later reads the binder from quaternary and the request from primary.
     */
    public ComponentHub(final ServiceBinder binder, final BindRequest request, final Intent intent, final Context context) {
        this.kind = 9;
        this.quaternary = binder;
        this.primary = request;
        this.secondary = intent;
        this.tertiary = context;
    }
    /**
     * Wrappers are matched by identity of the wrapped mode. When none matches, a new one is
     * created and appended, so the list grows by one for each distinct mode; this method never
     * removes entries.
     */
    public final ActionModeWrapper getMenuWrapper(final androidx.appcompat.view.ActionMode mode) {
        for (int size = ((ArrayList) this.tertiary).size(), i = 0; i < size; ++i) {
            final ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.tertiary).get(i);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        final ActionModeWrapper created = new ActionModeWrapper((Context) this.secondary, mode);
        ((ArrayList) this.tertiary).add(created);
        return created;
    }

    public final Menu getMenu(final SupportMenu menu) {
        Menu wrapped;
        // A missing or null entry makes a new wrapper and caches it for this SupportMenu.
        if ((wrapped = (Menu) ((SimpleArrayMap) this.quaternary).getOrDefault(menu, null)) == null) {
            wrapped = new MenuWrapperICS((Context) this.secondary, menu);
            ((SimpleArrayMap) this.quaternary).put(menu, wrapped);
        }
        return wrapped;
    }

    /**
     * The entry is inserted inside a transaction; if the adapter throws, endTransaction rolls it
     * back.
     */
    public final void insert(final ProgressEntry entry) {
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        ((RoomDatabase) this.primary).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.secondary).insert(entry);
            ((RoomDatabase) this.primary).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase) this.primary).endTransaction();
        }
    }

    /**
     * The signal on tertiary is sent while holding primary's monitor.
     */
    public final void releaseLock() {
        synchronized (this.primary) {
            Ranges.signal(this.tertiary);
        }
    }

    /**
     * The callable is chained after the current tail, and the tail is replaced with a continuation
     * of this task, so the next call waits for this one. The lock on tertiary makes reading and
     * replacing the tail atomic. For example, calling X and then Y makes Y start only after X's
     * continuation completes. The caller gets the task itself, not the new tail.
     */
    public final Task runSerially(final Callable callable) {
        synchronized (this.tertiary) {
            final Task task = ((Task) this.secondary).continueWith((Executor) this.primary, new s_2(17, this, callable));
            this.secondary = task.continueWith((Executor) this.primary, new ChainContinuation(this, 8));
            return task;
        }
    }

    /**
     * With continueWithTask the continuation returns a Task, and the returned task completes with
     * that Task's outcome. So the tail advances only after that inner work finishes, not just when
     * it starts.
     */
    public final Task runSeriallyAsync(final Callable callable) {
        synchronized (this.tertiary) {
            final Task continueWithTask = ((Task) this.secondary).continueWithTask((Executor) this.primary, new s_2(17, this, callable));
            this.secondary = continueWithTask.continueWith((Executor) this.primary, new ChainContinuation(this, 8));
            return continueWithTask;
        }
    }

    /**
     * Kind 1: the callback and context are used by the action-mode methods, and the list and map
     * cache mode and menu wrappers.
     */
    public ComponentHub(final Context context, final ActionMode.Callback callback) {
        this.kind = 1;
        this.secondary = context;
        this.primary = callback;
        this.tertiary = new ArrayList();
        this.quaternary = new SimpleArrayMap();
    }
    /**
     * The runnable is posted to the binder's handler, so it runs on that handler's thread, not the
     * caller's.
     */
    public final void notifyStatus(final int n) {
        final ServiceBinder binder = (ServiceBinder) this.quaternary;
        final BindRequest request = (BindRequest) this.primary;
        binder.handler.post(new StatusRunnable(binder, request, 6, n));
    }

    /**
     * Kind 5 Room layout: insert uses the adapter, deleteByName uses statement 0 in tertiary, and
     * deleteAll uses statement 1 in quaternary.
     */
    public ComponentHub(final RoomDatabase database) {
        this.kind = 5;
        this.primary = database;
        this.secondary = new ProgressInsertAdapter(this, database, 4);
        this.tertiary = new ProgressStatement(this, database, 0);
        this.quaternary = new ProgressStatement(this, database, 1);
    }

    public ComponentHub(final Object primary, final Object secondary, final Object tertiary, final Object quaternary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public ComponentHub(final Object value) {
        this(20, 0);
        this.kind = 20;
    }

    /**
     * Kind 10: the tail starts as a Task already completed with null, so the first runSerially
     * call runs without waiting. tertiary is the lock and quaternary a ThreadLocal. A runnable is
     * handed to the executor during construction.
     */
    public ComponentHub(final Executor primary) {
        this.kind = 10;
        this.secondary = Tasks.forResult(null);
        this.tertiary = new Object();
        this.quaternary = new ThreadLocal();
        this.primary = primary;
        primary.execute(new SwitchRunnable(this, 8));
    }

    /**
     * Kind 18: applyTypeface reads the typeface resolver from secondary.
     */
    public ComponentHub(final DurationTemplate template, final TypefaceResolver typefaceResolver, final BinderSupport support, final BinderConfig config) {
        this.kind = 18;
        this.primary = template;
        this.secondary = typefaceResolver;
        this.tertiary = support;
        this.quaternary = config;
    }
}
