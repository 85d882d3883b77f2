/*
 * Shows the user's liked phrases in a list and lets them hear, copy, share or unlike each one, or
 * switch the language the phrases are shown in. Dependencies are injected in onCreate.
 * onViewCreated reads the stored language and builds the adapter, onStart applies the font size,
 * onResume subscribes to favorites and topics and loads the speech rate, and onPause disposes that
 * subscription. Each combined emission reaches processFavorites on the main thread, which either
 * fills the adapter or shows the empty view. The current language, locale, speech rate and font
 * size live in fields read by both the listener objects and the lifecycle methods.
 */
package ru.dorrovel.phrasebook.ui.favorite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.adapter.FavoritesAdapterCallback
import ru.dorrovel.phrasebook.adapter.OnSpeakListener
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.databinding.FragmentFavoritesBinding
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.TextToSpeechService
import timber.log.Timber
import ru.dorrovel.phrasebook.utils.getFontSizeIndex
import ru.dorrovel.phrasebook.utils.getLocale
import ru.dorrovel.phrasebook.utils.getTtsRate
import ru.dorrovel.phrasebook.utils.languages as languageNames
import ru.dorrovel.phrasebook.utils.simpleSharing

class FavoritesFragment : Fragment() {

    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    @Inject
    lateinit var mTextToSpeechService: TextToSpeechService

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var audioManager: AudioManager

    @Inject
    lateinit var clipboardManager: ClipboardManager

    private var adapter: FavoritesAdapter? = null
    private var locale: Locale? = null
    private var ttsSpeed = Preferences.DEFAULT_TTS_SPEED
    private var mSelectedLanguage: String = Preferences.DEFAULT_LANGUAGE
    private var mAppLanguage: String? = null
    private var disposable: Disposable? = null
    private var fontSize = Preferences.DEFAULT_FONT_SIZE

    /**
     * Speaks a phrase only when the music stream volume is at least 1; at zero it shows a toast
     * instead. Rate and locale are set again on every call, so the latest ttsSpeed and any locale
     * picked in the filter take effect.
     */
    private val onSpeakListener = object : OnSpeakListener {
        override fun onSpeak(text: String) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1) {
                Toast.makeText(
                    context,
                    getString(R.string.please_volume_up),
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                mTextToSpeechService.speechRate = ttsSpeed
                mTextToSpeechService.setLanguage(locale)
                mTextToSpeechService.speak(text)
            }
        }
    }

    /**
     * Handles actions from the adapter's rows. onUnlike only clears the flag and saves the phrase
     * through the repository; the shown list is not edited here and changes only when the
     * subscription below emits again.
     */
    private val callback = object : FavoritesAdapterCallback {
        override fun onCopy(text: String) {
            // The app name is used as the clip label, and the phrase text is the clip content.
            val clip = ClipData.newPlainText(
                getString(R.string.app_name),
                text,
            )
            clipboardManager.setPrimaryClip(clip)
        }

        override fun onShare(text: String) {
            simpleSharing(requireActivity(), text)
        }

        override fun onUnlike(phrase: Phrase) {
            phrase.isLiked = false
            phrasebookRepository.updatePhrase(phrase)
        }
    }

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read, because lateinit fields throw if they are
        // accessed before they are set.
        MainApplication.component(requireActivity()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.favoritesList.setHasFixedSize(true)
        val llm =
            LinearLayoutManager(activity)
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.favoritesList.layoutManager = llm

        // language preferences
        mSelectedLanguage = sharedPreferences.getString(Preferences.PREF_SELECTED_LANGUAGE, Preferences.DEFAULT_LANGUAGE) ?: Preferences.DEFAULT_LANGUAGE
        mAppLanguage = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        // The locale is derived from the selected language and is also used for speech, so
        // playback matches the language shown.
        locale = getLocale(mSelectedLanguage)
        mTextToSpeechService.setLanguage(locale)

        // fontSize still holds its default here; onStart runs after this and passes the stored
        // size through setFontSize.
        adapter = FavoritesAdapter(
            mSelectedLanguage,
            mAppLanguage!!,
            fontSize,
            onSpeakListener,
            callback,
        )
        binding.favoritesList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        // The font size is stored as a string and turned into an index by getFontSizeIndex.
        val fontSizeValue = sharedPreferences.getString(
            Preferences.FONT_SIZE,
            getString(R.string.pref_font_size_def),
        )
        if (context != null && fontSizeValue != null) {
            fontSize = getFontSizeIndex(context!!, fontSizeValue)
            adapter?.setFontSize(fontSize)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume; onPause disposes the subscription, so only one is live
        // while the fragment is resumed.
        subscribeToFavorites()

        // The rate is read under the literal key "tts_speed" and falls back to the normal speed.
        val ttsRate =
            sharedPreferences.getString("tts_speed", Preferences.PARAM_TTS_SPEED_NORMAL)
        if (ttsRate != null) {
            ttsSpeed = getTtsRate(requireActivity(), ttsRate)
            mTextToSpeechService.speechRate = ttsSpeed
        }
        mTextToSpeechService.setLanguage(locale)
    }

    override fun onPause() {
        super.onPause()
        // The null check covers a pause that comes before any subscription has been made.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Holds one combined emission: the favorite phrases plus the topics keyed by objectId.
     */
    private inner class FavoriteHolder {
        var phrases: List<Phrase> = emptyList()
        var map: Map<Int, Topic> = emptyMap()
    }

    private fun subscribeToFavorites() {
        // combineLatest emits only after both sources have emitted once, then again whenever
        // either one emits, pairing it with the latest value of the other. Errors are only logged,
        // and the subscription ends there.
        disposable = Observable.combineLatest(
            phrasebookRepository.getFavoritesPhrases().toObservable(),
            phrasebookRepository.getTopicsFlowable().toObservable(),
            BiFunction<List<Phrase>, List<Topic>, FavoriteHolder> { phrases, topics ->
                val holder = FavoriteHolder()
                holder.phrases = phrases
                // The map is presized to the topic count; if two topics share an objectId, the
                // later one wins.
                val map: MutableMap<Int, Topic> = HashMap(topics.size)
                for (topic in topics) {
                    map[topic.objectId] = topic
                }
                holder.map = map
                holder
            },
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { favoriteHolder -> processFavorites(favoriteHolder) },
                { throwable -> Timber.e(throwable) },
            )
    }

    private fun processFavorites(favoriteHolder: FavoriteHolder) {
        if (favoriteHolder.phrases.isNotEmpty()) {
            adapter?.setTopics(favoriteHolder.map)
            adapter?.setItems(favoriteHolder.phrases)
            binding.emptyView.showContent()
            binding.languageFilter.visibility = View.VISIBLE
            // The language filter is rebuilt and its listener reattached on every non-empty
            // emission.
            val languages = resources.getStringArray(R.array.array_languages)
            val list: MutableList<String> = LinkedList(languages.asList())
            binding.languageFilter.attachDataSource(list)
            // The start position comes from mapping the stored language name back to an index, so
            // the array order must match the indices of languageNames.
            binding.languageFilter.setSelectedIndex(AppUtils.getLanguageId(mSelectedLanguage))
            binding.languageFilter.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long,
                ) {
                    // Saves the choice so the next onViewCreated reads it back; apply writes it
                    // asynchronously.
                    val editor = sharedPreferences.edit()
                    editor.putString(Preferences.PREF_SELECTED_LANGUAGE, languageNames[position])
                    editor.apply()
                    // A null name at this position falls back to the default language.
                    mSelectedLanguage = languageNames[position] ?: Preferences.DEFAULT_LANGUAGE
                    locale = getLocale(mSelectedLanguage)
                    mTextToSpeechService.setLanguage(locale)
                    // The app language is passed back unchanged; only the selected language
                    // differs.
                    adapter?.setLanguages(mSelectedLanguage, mAppLanguage!!)
                    // Redraws every row so they all use the new language.
                    adapter?.notifyDataSetChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            },
            )
        } else {
            // With no favorites, the filter is hidden because there is nothing to filter.
            binding.emptyView.showEmpty()
            binding.languageFilter.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "FavoritesFragment"
        /**
         * Takes no arguments; all state comes from preferences and the injected services.
         */
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }
    }
}
