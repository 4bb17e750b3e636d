/*
 * Robolectric tests that build MultiTypeDelegate from a different argument in each case and drive
 * the methods that argument reaches: data-URL decoding, font matching, web message and
 * provider-factory bridging, service bundling, ad controller and module handling, redirects,
 * toolbar menu callbacks and response posting. The objects the delegate calls are built with
 * answering(), which maps method names to fixed values or to functions of the call's arguments.
 * Some tests write into static state such as AdRuntime.context and the controller's sent list, so
 * they set the context first and read only the newest sent message.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.webkit.WebView;
import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.e2;
import com.adcolony.sdk.h1_2;
import com.adcolony.sdk.o_2;
import com.adcolony.sdk.x1_2;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import messaging.PostedMessage;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import provider.FontFileInfo;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeDelegateTest {

  /** A boundary object that answers each method by name. */
  private static InvocationHandler answering(Object... namesAndValues) {
    // The handler walks the varargs as name/value pairs on every call, and the first pair whose
    // name equals the invoked method's name wins; a Function value gets the raw argument array, so
    // a test can compute or record something per call.
    return (proxy, method, args) -> {
      for (int i = 0; i < namesAndValues.length; i += 2) {
        if (namesAndValues[i].equals(method.getName())) {
          Object value = namesAndValues[i + 1];
          return value instanceof java.util.function.Function
              ? ((java.util.function.Function<Object[], Object>) value).apply(args) : value;
        }
      }
      // A method that is not listed answers null, which a proxy can only return for object
      // results; an unlisted method with a primitive return type would fail on unboxing.
      return null;
    };
  }

  @Test
  public void dataUrlDecodesOnlyBase64Images() throws Exception {
    // Four base64 characters carry 24 bits, so the decoded stream holds exactly 3 bytes.
    assertEquals(3, MultiTypeDelegate.openDataUrl("data:image/png;base64,AAEC").available());
    // Each bad URL breaks one requirement: the first has a non-image type, the second lacks the
    // ;base64 marker, and the third has no comma-separated payload at all.
    for (String bad : new String[] {"data:text/plain;base64,AAEC", "data:image/png,AAEC", "data:image/png;base64"}) {
      try {
        MultiTypeDelegate.openDataUrl(bad);
        // fail runs only if no IllegalArgumentException was thrown, and its message names the URL
        // that got through.
        fail(bad);
      } catch (IllegalArgumentException expected) {
      }
    }
  }

  @Test
  public void bestFontMatchWeighsWeightBeforeItalic() {
    FontFileInfo regular = new FontFileInfo(Uri.EMPTY, 400, false);
    FontFileInfo boldItalic = new FontFileInfo(Uri.EMPTY, 700, true);
    FontFileInfo bold = new FontFileInfo(Uri.EMPTY, 700, false);
    FontFileInfo[] fonts = {regular, boldItalic, bold};
    MultiTypeDelegate impl = new MultiTypeDelegate(7);
    assertSame(regular, impl.findBestFontFile(0, fonts));
    // Here style 0 returns the 400-weight upright file, style 1 the 700-weight upright one and
    // style 3 the 700-weight italic one, so style 1 selects weight and style 3 adds italic to it.
    assertSame(bold, impl.findBestFontFile(1, fonts));
    assertSame(boldItalic, impl.findBestFontFile(3, fonts));
    // With only upright files offered, style 2 gets the 400-weight file rather than the 700 one,
    // so a missing italic does not pull the choice toward bold.
    assertSame(regular, impl.findBestFontFile(2, new FontFileInfo[] {regular, bold}));
  }

  @Test
  public void postedMessageKeepsItsPortsAndRepliesThroughTheProxy() {
    List<Object> got = new ArrayList<>();
    List<String> replies = new ArrayList<>();
    MultiTypeDelegate listener = new MultiTypeDelegate(
        (messaging.MessageListener) (view, message, origin, mainFrame, reply) -> {
          got.add(message);
          reply.postMessage("pong");
        }, 0);
    // The incoming message exposes two empty port handlers and a string payload, and the
    // assertions below expect both to survive wrapping into PostedMessage.
    InvocationHandler message = answering("getPorts", new InvocationHandler[] {answering(), answering()},
        "getData", "ping");
    // getOrCreatePeer receives a Callable as its first argument and the handler just calls it,
    // returning whatever peer the delegate builds; postMessage appends its string argument to
    // replies.
    InvocationHandler reply = answering("getOrCreatePeer",
        (java.util.function.Function<Object[], Object>) a -> {
          try {
            return ((java.util.concurrent.Callable<?>) a[0]).call();
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        }, "postMessage", (java.util.function.Function<Object[], Object>) a -> replies.add((String) a[0]));
    listener.onPostMessage(new WebView(RuntimeEnvironment.getApplication()), message, Uri.EMPTY, true, reply);
    PostedMessage posted = (PostedMessage) got.get(0);
    assertEquals("ping", posted.data);
    assertEquals(2, posted.ports.length);
    assertEquals("[pong]", replies.toString());
    // The features are compared as one string, so their order is part of what is checked.
    assertEquals("[WEB_MESSAGE_LISTENER, WEB_MESSAGE_ARRAY_BUFFER]",
        java.util.Arrays.toString(listener.getSupportedFeatures()));
  }

  @Test
  public void providerFactoryAdapterCastsTheProvidersObjects() {
    // The object cast to the factory interface answers createWebView and getStatics with further
    // handlers and getSupportedFeatures with a one-element array.
    WebViewProviderFactoryBoundaryInterface factory =
        (WebViewProviderFactoryBoundaryInterface) bridge.ViewListFactory.cast(
            WebViewProviderFactoryBoundaryInterface.class,
            answering("createWebView", answering(), "getStatics", answering(),
                "getSupportedFeatures", new String[] {"A"}));
    // The adapter has to pass these results through: non-null objects from both creators and the
    // same first feature name.
    MultiTypeDelegate adapter = new MultiTypeDelegate(factory, 0);
    assertTrue(adapter.createWebView(new WebView(RuntimeEnvironment.getApplication())) != null);
    assertTrue(adapter.getStatics() != null);
    assertEquals("A", adapter.getProviderFeatures()[0]);
  }

  @Test
  public void bundleBuildsServiceAndListenerMembersAreJoined() {
    services.ServicePart part = new services.ServicePart("p");
    config.ServiceConfig config = new config.ServiceConfig();
    // The result is cast to CompositeService, and assertSame below requires it to hold the very
    // part and config instances given to the bundle.
    services.CompositeService service = (services.CompositeService)
        new MultiTypeDelegate(new res.ServiceBundle(part, config)).c();
    assertSame(part, service.part);
    assertSame(config, service.config);
    // Built from an int alone, the same class serves as a LiveDataListener, and in that form
    // unsubscribe with an unrelated object throws NullPointerException.
    databinding.runtime.LiveDataListener live = new MultiTypeDelegate(0);
    try {
      live.unsubscribe(new Object());
      fail();
    } catch (NullPointerException expected) {
    }
  }

  @Test
  public void controllerCheckRetriesOnMismatchAndWaitsForRunningAds() throws Exception {
    // The context must be set before the check runs, and the files directory below comes from the
    // same application.
    ads.AdRuntime.context = RuntimeEnvironment.getApplication();
    // The controller file is written under the app's files directory with known bytes, so the
    // second run can supply their digest.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(),
        "adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("controller".getBytes());
    }
    x1_2 loader = new x1_2();
    // With x set to "0", which cannot equal the 40-character digest string built below, one g call
    // is expected to raise retries to 1.
    loader.x = "0";
    new MultiTypeDelegate(loader, 0).g(null, null, null);
    assertEquals(1, loader.retries);

    // SHA-1 yields 160 bits, which is 40 hex digits; BigInteger.toString(16) drops leading zeros,
    // so %40s pads on the left with spaces and replace turns them into zeros, giving a fixed-width
    // lowercase form.
    loader.x = String.format("%40s", new BigInteger(1,
        MessageDigest.getInstance("SHA1").digest("controller".getBytes())).toString(16)).replace(' ', '0');
    loader.F = true;
    loader.H = true;
    // An entry with l set to 5 goes into loader.d.d under key "a" before the second run.
    o_2 running = new o_2();
    running.l = 5;
    loader.d.d.put("a", running);
    new MultiTypeDelegate(loader, 0).g(null, null, null);
    // After the second g call W reads 1 while finished stays false, and finished turns true only
    // once running.b fires, so completion waits on that entry.
    assertEquals(1, loader.W);
    assertTrue(!loader.finished);
    running.b.fire();
    assertTrue(loader.finished);
  }

  @Test
  public void moduleStateRepliesOrListsAdsToRestore() throws Exception {
    com.adcolony.sdk.s1_2 module = new com.adcolony.sdk.s1_2();
    module.moduleId = 7;
    // The module's id 7 reappears as "id" in the reply payload checked below.
    module.message = new h1_2(7, new b1_2(), "m");
    new MultiTypeDelegate(module, 19).handleModuleState();
    // sent belongs to the shared static controller, so earlier tests may have left messages in it;
    // only the newest entry is checked.
    List<h1_2> sent = ads.AdRuntime.controller().sent;
    assertEquals("{\"success\":true,\"id\":7}", sent.get(sent.size() - 1).payload.toString());

    // The values put in g, i and k come back below as ad_session_id, zone_id and ad_request_id,
    // while ad_id comes out as the empty string.
    o_2 pending = new o_2();
    pending.l = 1;
    pending.g = "s";
    pending.i = "z";
    pending.k = "r";
    // The entry goes into the shared controller's map, not into the fresh e2, yet it shows up in
    // that e2's ads_to_restore below.
    ads.AdRuntime.controller().k().d.put("p", pending);
    e2 controller = new e2();
    new MultiTypeDelegate(controller, 0).handleModuleState();
    // ads_to_restore holds a one-element JSON array for the single pending entry, with its keys in
    // the order shown.
    assertEquals("[{\"ad_session_id\":\"s\",\"ad_id\":\"\",\"zone_id\":\"z\",\"ad_request_id\":\"r\"}]",
        controller.getInfo().a.get("ads_to_restore").toString());
  }

  @Test
  public void redirectOpensTheClickUrl() {
    // The redirect starts an activity from this application context, so it must be set first.
    ads.AdRuntime.context = RuntimeEnvironment.getApplication();
    com.adcolony.sdk.s0_2 view = new com.adcolony.sdk.s0_2();
    view.moduleInitialized = true;
    view.clickUrl = "https://example.org/x";
    // Only isForMainFrame is answered, with true; the request answers no URL at all.
    android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest)
        bridge.ViewListFactory.cast(android.webkit.WebResourceRequest.class, answering("isForMainFrame", true));
    // handleRedirect returns true, and the shadow of the application records the started intent,
    // whose data must be the view's click URL.
    assertTrue(new MultiTypeDelegate(view, 0).handleRedirect(request));
    assertEquals(Uri.parse("https://example.org/x"),
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
  }

  @Test
  public void toolbarCallbackPreparesMenusThenForwards() {
    menu.Toolbar toolbar = new menu.Toolbar();
    androidx.fragment.app.w0_2 provider = new androidx.fragment.app.w0_2();
    // A provider goes into the toolbar's I.b list and a MenuCallback into Q, so one onModeChange
    // can be seen reaching both.
    toolbar.I.b.add(provider);
    List<Object> changed = new ArrayList<>();
    toolbar.Q = new menu.MenuCallback() {
      public void onModeChange(menu.MenuModel m) {
        changed.add(m);
      }

      public boolean onItemSelected(menu.MenuModel m, android.view.MenuItem item) {
        return true;
      }
    };
    menu.MenuModel model = new menu.MenuModel();
    MultiTypeDelegate callback = new MultiTypeDelegate(toolbar, 0);
    // One onModeChange call prepares the provider's menu once and forwards the model to the
    // callback once.
    callback.onModeChange(model);
    assertEquals(1, provider.a.prepared.size());
    assertEquals(1, changed.size());
    // onItemSelected hands back what the assigned callback returns, true here.
    assertTrue(callback.onItemSelected(model, new org.robolectric.fakes.RoboMenuItem()));
  }

  @Test
  public void responseIsDeliveredOnTheHandler() {
    network.NetRequest request = new network.NetRequest();
    // The Handler is bound to the main looper, so postResponse only queues the delivery.
    new MultiTypeDelegate(new android.os.Handler(android.os.Looper.getMainLooper()))
        .postResponse(request, new network.NetResponse("r"), null);
    // Robolectric runs posted work only when the looper is idled; without this the request would
    // still be undelivered.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertTrue(request.delivered);
    // The markers show post-response recorded before done, and the result is the one passed in.
    assertEquals("[post-response, done]", request.markers.toString());
    assertEquals("r", request.response.result);
  }
}
