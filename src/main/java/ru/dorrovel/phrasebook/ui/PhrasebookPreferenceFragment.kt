/*
 * Shows the app's preference screen from an XML resource and wires up three of its entries. The
 * version entry's summary is filled from the installed package info, the feedback entry calls
 * sendFeedback, and another entry opens the system text-to-speech settings. Each entry is looked
 * up by key, and any entry missing from the XML is left untouched. onCreate requests an options
 * menu, so that onCreateOptionsMenu can hide the change-language item while this screen is shown.
 */
package ru.dorrovel.phrasebook.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import ru.dorrovel.phrasebook.R
import timber.log.Timber
import ru.dorrovel.phrasebook.utils.sendFeedback

class PhrasebookPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment, and the
        // change-language item would stay visible.
        setHasOptionsMenu(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.phrasebook_preferences, rootKey)

        val currentAppVersion: Preference? = findPreference(KEY_VERSION)
        currentAppVersion?.let {
            // The summary reads like "1.92 (192)": the installed package's version name and code.
            val info = it.context.packageManager.getPackageInfo(it.context.packageName, 0)
            it.summary = String.format("%s (%s)", info.versionName, PackageInfoCompat.getLongVersionCode(info))
        }

        val sendMailRequest: Preference? = findPreference(KEY_FEEDBACK)
        // The context is read once here, and the listener captures this non-null value; if the
        // fragment has no context yet, the feedback entry gets no listener.
        val context = context
        if (context != null && sendMailRequest != null) {
            sendMailRequest.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                sendFeedback(context)
                true
            }
        }

        val ttsOsPrefsPref: Preference? = findPreference(KEY_OS_TTS_PREFS)
        // Returning true marks the click as handled. If no activity answers the TTS settings
        // action, startActivity throws, the error is logged and false is returned.
        ttsOsPrefsPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent()
            intent.action = ACTION_TTS_SETTINGS
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                startActivity(intent)
                true
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // findItem gives null when the shown menu has no such item, and then nothing changes.
        val actionChangeLanguage = menu.findItem(R.id.action_change_language)
        actionChangeLanguage?.isVisible = false
    }

    companion object {

        const val TAG = "phrasebookPreferenceFragment"

        const val KEY_VERSION = "pref_app_version"
        const val KEY_FEEDBACK = "pref_feedback"
        const val KEY_OS_TTS_PREFS = "tts_os_prefs"
        const val KEY_OS_TTS_INFO = "tts_os_info"

        const val ACTION_TTS_SETTINGS = "com.android.settings.TTS_SETTINGS"

        @JvmStatic
        fun newInstance(): PhrasebookPreferenceFragment = PhrasebookPreferenceFragment()
    }
}
