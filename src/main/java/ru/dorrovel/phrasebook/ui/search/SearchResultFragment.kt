/*
 * Shows a searchable list of phrases and topics for one topic language, with actions to speak,
 * copy, share and like each phrase, and a spinner that picks the display language. onCreate
 * injects the dependencies. onViewCreated reads the stored language, builds the adapter and then
 * the spinner. onStart subscribes to the view model's items, gives the adapter a map of topics and
 * the full item list, and switches the empty view between loading, content and empty. Search view
 * text only filters the adapter. selectedLanguage, locale, fontSize and adapter are shared by the
 * lifecycle methods, the spinner and the listeners.
 */
package ru.dorrovel.phrasebook.ui.search

import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.LinkedList
import java.util.Locale

import javax.inject.Inject

import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.adapter.OnCopyTextListener
import ru.dorrovel.phrasebook.adapter.OnLikeListener
import ru.dorrovel.phrasebook.adapter.OnSpeakListener
import ru.dorrovel.phrasebook.adapter.StorableAdapter
import ru.dorrovel.phrasebook.core.Extras
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.databinding.FragmentSearchResultBinding
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.ui.BaseFragment
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.TextToSpeechService

import timber.log.Timber
import ru.dorrovel.phrasebook.utils.getFontSizeIndex
import ru.dorrovel.phrasebook.utils.getLocale
import ru.dorrovel.phrasebook.utils.languages as languageNames
import ru.dorrovel.phrasebook.utils.simpleSharing

class SearchResultFragment : BaseFragment(), SearchView.OnQueryTextListener {

    companion object {
        const val TAG = "SearchResultFragment"
        /**
         * Stores the language under Extras.TOPIC_LANGUAGE so topicLanguage can read it back.
         * configureRecyclerView unwraps that value with !!, so a fragment created without this
         * argument crashes when its view is built.
         */
        fun newInstance(language: String): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putString(Extras.TOPIC_LANGUAGE, language)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentSearchResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var audioManager: AudioManager

    @Inject
    lateinit var clipboardManager: ClipboardManager

    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    @Inject
    lateinit var searchManager: SearchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var textToSpeechService: TextToSpeechService

    private val model: SearchViewModel by viewModels()

    private val disposable = CompositeDisposable()

    private var searchView: SearchView? = null
    private var adapter: StorableAdapter? = null

    private var selectedLanguage: String? = null
    /**
     * Stays null until the spinner reports a selection, and onSpeak passes whatever value it holds
     * to the speech service.
     */
    private var locale: Locale? = null

    private val topicLanguage: String?
        get() {
            return arguments?.getString(Extras.TOPIC_LANGUAGE)
        }

    /**
     * A val fixed at the default, so the speech rate here never follows user settings.
     */
    private val ttsSpeed = Preferences.DEFAULT_TTS_SPEED

    private var fontSize = Preferences.DEFAULT_FONT_SIZE

    private val onSpeakListener: OnSpeakListener = object : OnSpeakListener {
        override fun onSpeak(text: String) {
            // A music-stream volume of 0 counts as muted: the user gets a toast asking to raise
            // the volume and nothing is spoken.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1) {
                Toast.makeText(
                    context,
                    getString(R.string.please_volume_up),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Rate and locale are set on every call, so the service speaks with this
                // fragment's current values at the moment of speaking.
                textToSpeechService.speechRate = ttsSpeed
                textToSpeechService.setLanguage(locale)
                textToSpeechService.speak(text)
            }
        }
    }

    private val onCopyTextListener: OnCopyTextListener = object : OnCopyTextListener {
        override fun onCopy(text: String) {
            val clipData = ClipData.newPlainText(getString(R.string.app_name), text)
            clipboardManager.setPrimaryClip(clipData)
        }

        override fun onShare(text: String) {
            val activity = requireActivity()
            simpleSharing(activity, text)
        }
    }

    private val onLikeListener = object : OnLikeListener {
        override fun onLike(phrase: Phrase) {
            phrasebookRepository.updatePhrase(phrase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Must run before onViewCreated and onStart, because both read lateinit fields that would
        // throw if they were not injected yet.
        MainApplication.component(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before configureRecyclerView because the adapter is built with selectedLanguage!!.
        selectedLanguage = sharedPreferences.getString(Preferences.PREF_SELECTED_LANGUAGE, Preferences.DEFAULT_LANGUAGE)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        configureToolbar(toolbar)
        binding.toolbarTitle.setText(R.string.search)

        configureRecyclerView()
        configureLanguageSpinner()

        // Empty state until onStart switches to loading and subscribes.
        binding.emptyView.showEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the existing items so the search menu replaces them instead of being added next
        // to them.
        menu.clear()
        inflater.inflate(R.menu.search_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)

        val menuItem = menu.findItem(R.id.action_search)

        // Getting the SearchView component
        searchView = menuItem?.actionView as SearchView
        searchView?.setOnQueryTextListener(this)
        searchView?.apply {
            // Set hint
            queryHint = getString(R.string.search)

            // Fetching the SearchableInfo
            val searchableInfo = searchManager.getSearchableInfo(activity?.componentName)
            setSearchableInfo(searchableInfo)

            // Set the max width
            maxWidth = Int.MAX_VALUE
        }
    }

    /**
     * Filters on each keystroke, and a null query is passed through to the filter unchanged.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        adapter?.filter?.filter(query)
        return true
    }

    // The following are candidate events for searching and filter the adapter content
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Applies the same filter as typing, then takes focus off the search field.
        adapter?.filter?.filter(query)
        searchView?.clearFocus()
        return true
    }

    override fun onStart() {
        super.onStart()

        // Loading is shown on every start because the subscription is rebuilt each time after
        // onStop clears it.
        binding.emptyView.showLoading()
        val fontSizeSettings = sharedPreferences.getString(
            Preferences.FONT_SIZE,
            getString(R.string.pref_font_size_def)
        )

        // The font size index is updated only when both the context and the stored setting are
        // non-null. The adapter already exists here because onViewCreated runs before onStart.
        Pair(context, fontSizeSettings).apply {
            if (first != null && second != null) {
                fontSize = getFontSizeIndex(first!!, second!!)
                adapter?.setFontSize(fontSize)
            }
        }

        disposable.add(
            model.getItems()
                .doOnNext { items ->
                    val topics = SparseArray<Topic>()
                    // Runs before observeOn, so it executes on the thread that emits the items.
                    // Topics are keyed by objectId, and a repeated id keeps the last topic: topics
                    // with ids 3, 7 and 3 leave two entries, and key 3 holds the second one.
                    items.filter { it is Topic }.forEach {
                        val topic = it as Topic
                        topics.put(topic.objectId, topic)
                    }
                    adapter?.setTopics(topics)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    if (!items.isNullOrEmpty()) {
                        // Only a non-empty list replaces the adapter's items. An empty or null
                        // list keeps the old items and shows the empty view.
                        adapter?.setItems(items)
                        binding.emptyView.showContent()
                    } else {
                        binding.emptyView.showEmpty()
                    }
                }, { error ->
                    Timber.d(error)
                    // An error ends the stream, so no more updates arrive until the next onStart
                    // subscribes again.
                    binding.emptyView.showEmpty()
                })
        )
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the active subscriptions but leaves the container usable, which lets
        // onStart add a new one.
        disposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view.
        _binding = null
    }

    private fun configureRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        binding.recyclerView.layoutManager = layoutManager
        // Both values are unwrapped with !!, so a missing argument or a null stored language
        // throws here.
        adapter = StorableAdapter(topicLanguage!!, selectedLanguage!!, fontSize)
        adapter?.let { adapter ->
            adapter.setSpeakListener(onSpeakListener)
            adapter.setCopyTextListener(onCopyTextListener)
            adapter.setLikeListener(onLikeListener)
        }
        binding.recyclerView.adapter = adapter

    }

    private fun configureLanguageSpinner() {
        val language = sharedPreferences.getString(Preferences.PREF_SELECTED_LANGUAGE, Preferences.DEFAULT_LANGUAGE)

        val languagesStrings = resources.getStringArray(R.array.array_languages)
        // Copies the string array into a list for the spinner's data source.
        val languages: List<String> = LinkedList(languagesStrings.toList())
        binding.languagesSpinner.attachDataSource(languages)
        // The start index comes from AppUtils.getLanguageId for the stored language.
        binding.languagesSpinner.setSelectedIndex(AppUtils.getLanguageId(language))
        binding.languagesSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Save selected language in settings
                val editor = sharedPreferences.edit()
                // The position indexes languageNames, so that list must match
                // R.array.array_languages in order and length. The saved name is what
                // onViewCreated and this method read on the next launch.
                editor.putString(Preferences.PREF_SELECTED_LANGUAGE, languageNames[position])
                editor.apply()
                selectedLanguage = languageNames[position]
                // locale is assigned only here, so it stays null for speech until a selection
                // event arrives.
                locale = getLocale(this@SearchResultFragment.selectedLanguage!!)
                textToSpeechService.setLanguage(locale)
                adapter?.setLanguage(selectedLanguage!!)
                // Rebinds every row so the rows on screen show the newly chosen language.
                adapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }
}
