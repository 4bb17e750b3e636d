/*
 * Checks four kinds of ComponentHub. Kind 3 orders a dependency graph, kinds 11 and 12 build
 * process and device info, kind 13 registers a load callback, and kind 14 runs queued tasks.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.batch.BatchTask;
import app.callback.LoadCallback;
import androidx.collection.SimpleArrayMap;
import app.registry.CallbackRegistry;
import app.report.OperatingSystem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ComponentHubTest {
    @Test
    public void visitDependencyOrdersDependenciesFirstAndRefusesCycles() {
        ComponentHub graph = new ComponentHub(3);
        SimpleArrayMap edges = (SimpleArrayMap) graph.secondary;
        // A depends on B and D, and both of them depend on C.
        edges.put("A", new ArrayList<Object>(Arrays.asList("B", "D")));
        edges.put("B", new ArrayList<Object>(Arrays.asList("C")));
        edges.put("D", new ArrayList<Object>(Arrays.asList("C")));
        ArrayList<Object> order = new ArrayList<>();
        // Dependencies come first. From A the walk visits B and adds C, then B. Under D it skips
        // C, which is already visited, then adds D, and it ends with A.
        graph.visitDependency("A", order, new HashSet<>());
        assertEquals(Arrays.asList("C", "B", "D", "A"), order);

        // C -> A closes the loop A -> B -> C -> A, so the walk throws.
        edges.put("C", new ArrayList<Object>(Arrays.asList("A")));
        RuntimeException e = assertThrows(RuntimeException.class, () -> graph.visitDependency("A", new ArrayList<>(), new HashSet<>()));
        assertEquals("This graph contains cyclic dependencies", e.getMessage());
    }

    @Test
    public void buildersListEveryMissingProperty() {
        IllegalStateException process = assertThrows(IllegalStateException.class,
                () -> new ComponentHub(null, null, 100, null, 11).buildProcessInfo());
        // Each missing name is listed in order after the prefix, separated by spaces.
        assertEquals("Missing required properties: processName pid defaultProcess", process.getMessage());
        // The first and third values are the platform and the build version, as the missing names
        // and the built result show.
        IllegalStateException device = assertThrows(IllegalStateException.class,
                () -> new ComponentHub(null, "14", null, true, 12).buildDeviceInfo());
        assertEquals("Missing required properties: platform buildVersion", device.getMessage());
        OperatingSystem os = new ComponentHub(0, "14", "UP1A", false, 12).buildDeviceInfo();
        assertEquals("UP1A", os.buildVersion);
    }

    @Test
    public void registerCallbackAddsOncePerKeyAndSkipsEmptyKeys() {
        CallbackRegistry registry = new CallbackRegistry();
        LoadCallback callback = key -> { };
        // Without a callback nothing is registered.
        new ComponentHub(registry, null).registerCallback();
        ComponentHub hub = new ComponentHub(null, callback, "banner", registry, 13);
        hub.registerCallback();
        // A second call for the same key adds nothing, and an empty key is skipped.
        hub.registerCallback();
        new ComponentHub(null, callback, "", registry, 13).registerCallback();
        assertEquals(1, registry.callbacksByKey.size());
        assertEquals(1, registry.callbacksByKey.get("banner").size());
    }

    @Test
    public void queueRunsTasksOneAtATimeInOrder() throws Exception {
        ComponentHub queue = new ComponentHub(14);
        List<Integer> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        CountDownLatch allQueued = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            // Each task records its index, waits until all three are queued, then calls
            // runNextTask to hand over to the next task.
            queue.enqueue(new BatchTask(() -> {
                ran.add(n);
                done.countDown();
                try {
                    allQueued.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                queue.runNextTask();
            }));
        }
        allQueued.countDown();
        // The 30 second limit fails the test, instead of hanging, if a hand-over never happens.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2), ran);
    }
}
