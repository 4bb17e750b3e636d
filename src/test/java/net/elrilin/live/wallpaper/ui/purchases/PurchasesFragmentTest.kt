/*
 * Puts a JSON value under the purchase_screen key of the shared remote config, walks the launched
 * app to the purchase screen, and checks how that screen paints itself and what its button does.
 * The tests run under Robolectric with native graphics. openPurchases drives the whole path. It
 * seeds the config and installs a Store that records bought product ids. It then taps the second
 * scene and its purchase button and waits until the purchase fragment's button shows a price.
 * restoreStore runs after each test because the Store and the config template are shared between
 * tests and would otherwise leak into later ones.
 */
package net.elrilin.live.wallpaper.ui.purchases

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Store
import configfetch.ConfigContainer
import net.elrilin.live.wallpaper.App
import net.elrilin.live.wallpaper.awaitMain
import net.elrilin.live.wallpaper.launchApp
import net.elrilin.live.wallpaper.christmas.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import platform.PlatformApp
import premium.PremiumInteractor
import purchases.PremiumNone
import remoteconfig.RemoteConfigRegistry

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchasesFragmentTest {
    /**
     * Cast to App so the test can reach its component and the billing and premium objects it
     * provides.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Holds the product ids passed to the Store's buy, in call order. Only the Store installed by
     * openPurchases fills it.
     */
    private val bought = mutableListOf<String>()
    /**
     * The default config of the process-wide PlatformApp registry, so its template and cache are
     * the same ones the app reads.
     */
    private val config = (PlatformApp.getInstance().get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).getDefault()

    @After
    fun restoreStore() {
        // Puts back a plain Store, so a recording Store from this test does not see the next
        // test's purchases.
        BillingClient.store = Store()
        // Removes this test's JSON so later tests are not served it.
        config.fetchHandler.backendTemplate.remove("purchase_screen")
    }

    /** Serves [remote] as purchase_screen, passes the launcher gate, picks a scene and taps its purchase button. */
    private fun openPurchases(remote: String): PurchasesFragment {
        config.fetchHandler.backendTemplate.put("purchase_screen", remote)
        config.fetchHandler.fetchedCache.put(ConfigContainer(JSONObject(), 0)) // the remote config stand-in outlives a test: its last fetch is made old
        BillingClient.store = object : Store() {
            // Wraps the default buy: the purchase flow runs as before, and afterwards each product
            // id in the request is appended to bought.
            override fun buy(params: BillingFlowParams) = super.buy(params).also { bought += params.productDetailsParamsList.map { it.productDetails.productId } }
        }
        val activity = launchApp()
        // Position 1 is the second scene. Waiting for its view holder means the adapter has bound
        // at least two items.
        awaitMain { activity.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(1) != null }
        activity.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitMain { activity.findViewById<View>(R.id.btnPurchase) != null }
        activity.findViewById<View>(R.id.btnPurchase).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A dollar sign in the button text means the price has arrived and the fragment has
        // rebuilt its button. The fragment is found as the nav host's primary navigation fragment.
        awaitMain { (host.childFragmentManager.primaryNavigationFragment as? PurchasesFragment)?.binding?.root?.findViewById<Button>(R.id.btnPurchase)?.text?.contains("$") == true }
        return host.childFragmentManager.primaryNavigationFragment as PurchasesFragment
    }

    /**
     * Renders the whole view into a new ARGB bitmap of its size and reads one pixel. This lets a
     * background drawable's colour be checked where no getter exposes it. It needs NATIVE graphics
     * mode and a laid-out view, since createBitmap rejects a zero width or height.
     */
    private fun View.colorAt(x: Int, y: Int): Int = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }.getPixel(x, y)

    @Test
    fun remoteJsonStylesTheOfferAndItsButtonReachesTheStoreWhichAnswersUnpaid() {
        // Every colour here parses, so each can be compared with Color.parseColor on the same
        // string.
        val fragment = openPurchases("""{"background_color":"#102030","focus_button_bg_color":"#00FF00","focus_button_text_color":"#111111",
            "icon":"ic_premium_icon_01","layout_id":1,"text_color":"#FFEEDD"}""")
        val screen = fragment.binding!!.root
        val button = screen.findViewById<Button>(R.id.btnPurchase)
        assertEquals(Color.parseColor("#102030"), (screen.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#FFEEDD"), screen.findViewById<TextView>(R.id.txtDescription).currentTextColor)
        // The pixel an eighth across and a quarter down is sampled off-centre, so it reads the
        // button's fill rather than its label.
        assertEquals(listOf(Color.parseColor("#00FF00"), Color.parseColor("#111111")), listOf(button.colorAt(button.width / 8, button.height / 4), button.currentTextColor))
        assertEquals("Get premium for $2.99", button.text.toString())

        button.performClick()
        // The Store may be reached asynchronously. The test waits for a recorded id, then idles
        // the main looper so the purchase result is handled before the checks.
        awaitMain { bought.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one product, the one named by the purchase_sku string, was sent to the store.
        assertEquals(listOf(app.getString(R.string.purchase_sku)), bought)
        // The store answers without a purchase, so the billing manager's purchase list stays empty
        // and the premium state below stays PremiumNone.
        assertEquals(emptyList<Any>(), (app.component.billingProvider.get() as BillingManager).purchases.value)
        assertEquals(PremiumNone, (app.component.premiumInteractorProvider.get() as PremiumInteractor).stateFlow().value)
        // The button is enabled again once the flow has ended unpaid.
        assertTrue(button.isEnabled)
    }

    @Test
    fun unparseableColoursGiveAWhiteScreenWithBlackTextAndAWhiteButtonWithBlackText() {
        // None of the four colour values here parses as a colour, so each field must take its own
        // fallback.
        val screen = openPurchases("""{"background_color":"dark","focus_button_bg_color":"#GG0000","focus_button_text_color":"",
            "icon":"ic_premium_icon_01","layout_id":1,"text_color":"red-ish"}""").binding!!.root
        val button = screen.findViewById<Button>(R.id.btnPurchase)
        assertEquals(Color.WHITE, (screen.background as ColorDrawable).color)
        assertEquals(Color.BLACK, screen.findViewById<TextView>(R.id.txtDescription).currentTextColor)
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(button.colorAt(button.width / 8, button.height / 4), button.currentTextColor))
    }
}
