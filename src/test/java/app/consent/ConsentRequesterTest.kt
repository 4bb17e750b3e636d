/*
 * Starts MainActivity under Robolectric with the consent platform set to outside the EEA, offline,
 * or inside the EEA. It then checks whether the consent dialog appears and how many times the ads
 * were started.
 */
package app.consent

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.android.ump.UserMessagingPlatform
import dialog.ConsentDialogFragment
import net.elrilin.live.wallpaper.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentRequesterTest {
    // AdManager's first log line tells that onConsentChecked started the ads.
    private fun adsStarted() = ShadowLog.getLogs().count { it.msg == "[ads] AdmobInitizlization" }

    /**
     * These switches are static, so each test resets them for the next.
     */
    @After
    fun outsideTheEea() {
        UserMessagingPlatform.inEea = false
        UserMessagingPlatform.offline = false
    }

    @Test
    fun consentNotRequiredStartsTheAdsAtOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog_consent"))
        // Outside the EEA no form is shown and the ads start once, during setup.
        assertEquals(1, adsStarted())
    }

    @Test
    fun aFailedConsentUpdateStillStartsTheAds() {
        // An offline consent update fails, yet the ads still start once without a form.
        UserMessagingPlatform.offline = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog_consent"))
        assertEquals(1, adsStarted())
    }

    @Test
    fun requiredConsentShowsTheFormAndItsAnswerStartsTheAds() {
        UserMessagingPlatform.inEea = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is shown through posted work, so the looper is idled before looking it up.
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("dialog_consent") as ConsentDialogFragment
        assertFalse(form.isCancelable)
        assertEquals(0, adsStarted())
        (form.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Even the negative answer starts the ads, once this posted work runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adsStarted())
    }
}
