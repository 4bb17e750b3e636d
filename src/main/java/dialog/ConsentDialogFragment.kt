package dialog

import adconsent.ConsentFormListener
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.elrilin.live.wallpaper.christmas.R

/** Asks for consent to personalised ads and hands the answer to the activity as the check's result. */
class ConsentDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.consent_title)
            .setMessage(R.string.consent_message)
            .setPositiveButton(R.string.consent_personalized) { _, _ -> answer(true) }
            .setNegativeButton(R.string.consent_non_personalized) { _, _ -> answer(false) }
            .create()

    // The dialog is shown only where consent is required, so the user counts as in the EEA.
    private fun answer(isPersonalizeAds: Boolean) {
        (requireActivity() as ConsentFormListener).onConsentChecked(isPersonalizeAds, true)
    }
}
