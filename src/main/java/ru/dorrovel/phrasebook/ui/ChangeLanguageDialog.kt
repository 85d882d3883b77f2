/*
 * Shows an alert dialog of radio buttons for choosing the phrasebook language, pre-checked from
 * the stored preference. Each change of the checked button writes that button's text to the
 * language preference right away. The OK button passes the last chosen text to
 * ContentRepository.notifyLanguageChanged and then dismisses the dialog. Injection happens inside
 * onCreateDialog, so the injected fields can be used only from that point on.
 */
package ru.dorrovel.phrasebook.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.repository.ContentRepository
import android.content.SharedPreferences

class ChangeLanguageDialog : DialogFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var contentRepository: ContentRepository

    private lateinit var languageRadioGroup: RadioGroup
    private var selectedLanguage: String? = null
    private lateinit var radioButton: RadioButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.fragment_change_language, null)

        builder.setView(view)

        // Must come before the preference read on the next lines, which uses the injected field.
        MainApplication.component(requireActivity()).inject(this)

        languageRadioGroup = view.findViewById(R.id.language_radio_group)
        val language = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        // Matches the stored name exactly; any value not listed, including an unknown one, checks
        // rb_es.
        when (language) {
            "Italiano" -> languageRadioGroup.check(R.id.rb_it)
            "English" -> languageRadioGroup.check(R.id.rb_en)
            "Portugu\u00eas" -> languageRadioGroup.check(R.id.rb_pt)
            "\u0420\u0443\u0441\u0441\u043a\u0438\u0439" -> languageRadioGroup.check(R.id.rb_ru)
            "Fran\u00e7ais" -> languageRadioGroup.check(R.id.rb_fr)
            else -> languageRadioGroup.check(R.id.rb_es)
        }
        // Attached after the initial check, so the pre-selection neither writes the preference nor
        // sets selectedLanguage. The stored value is the button's visible text, which must equal a
        // name in the match above for the next opening to re-check it.
        languageRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            radioButton = view.findViewById(checkedId)
            selectedLanguage = radioButton.text.toString()

            val editor = sharedPreferences.edit()
            editor.putString(Preferences.PREF_LANGUAGE, selectedLanguage)
            editor.apply()
        }

        builder.setTitle(getString(R.string.choose_language))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                contentRepository.notifyLanguageChanged(selectedLanguage)
                dismiss()
            }
        return builder.create()
    }

    companion object {
        /**
         * Used by AppActivity as the fragment-manager tag when it shows this dialog.
         */
        const val TAG = "ChangeLanguageDialog"

        @JvmStatic
        fun newInstance(): ChangeLanguageDialog {
            return ChangeLanguageDialog()
        }
    }
}
