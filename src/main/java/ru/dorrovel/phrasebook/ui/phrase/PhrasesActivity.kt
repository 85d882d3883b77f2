/*
 * Shows the phrases of one topic as a list and lets the user speak, copy, share, like and search
 * them. onCreate reads the topic from saved state or launch extras and builds the adapter from the
 * language preferences. onStart applies the font size. onResume sets up speech and subscribes to
 * the repository's phrase stream, and onPause disposes that subscription. Each emission is diffed
 * into the adapter and any stored search query is applied again. Search text from the SearchView
 * or from ACTION_SEARCH intents goes to the adapter's filter.
 */
package ru.dorrovel.phrasebook.ui.phrase

import android.app.Activity
import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale

import javax.inject.Inject

import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.adapter.OnCopyTextListener
import ru.dorrovel.phrasebook.adapter.OnLikeListener
import ru.dorrovel.phrasebook.adapter.OnSpeakListener
import ru.dorrovel.phrasebook.adapter.PhrasesDiffUtilCallback
import ru.dorrovel.phrasebook.core.Extras
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.ui.BaseActivity
import ru.dorrovel.phrasebook.ui.information.InformationComposeActivity
import ru.dorrovel.phrasebook.utils.PlayUtils
import ru.dorrovel.phrasebook.utils.TextToSpeechService

import timber.log.Timber
import ru.dorrovel.phrasebook.utils.getFontSizeIndex
import ru.dorrovel.phrasebook.utils.getLocale
import ru.dorrovel.phrasebook.utils.getTtsRate
import ru.dorrovel.phrasebook.utils.sendFeedback
import ru.dorrovel.phrasebook.utils.simpleSharing

/**
 * Implements OnQueryTextListener so the SearchView set up in onCreateOptionsMenu can forward typed
 * and submitted text to this activity.
 */
class PhrasesActivity : BaseActivity(), SearchView.OnQueryTextListener {

    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    lateinit var recyclerView: RecyclerView

    /**
     * Set to this in onCreate and read with !! by onShare, so sharing works only after onCreate
     * has run.
     */
    private var activity: Activity? = null

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var mTextToSpeechService: TextToSpeechService
    @Inject
    lateinit var audioManager: AudioManager
    @Inject
    lateinit var searchManager: SearchManager
    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var clipboardManager: ClipboardManager
    /**
     * Holds the default until onResume reads the preference, and is pushed to the speech service
     * again before each phrase is spoken.
     */
    private var ttsSpeed: Float = Preferences.DEFAULT_TTS_SPEED

    private var adapter: PhraseAdapter? = null
    private var disposable: Disposable? = null
    private var searchView: SearchView? = null

    /**
     * Kept as a string because it is what the extras and the saved state carry. topicId is parsed
     * from it and stays 0 when neither source supplies one.
     */
    private var topicIdStr: String? = null
    private var topicId: Int = 0
    private var mLanguage: String? = null
    private var topicTitle: String? = null
    private var mAppLanguage: String? = null
    private var locale: Locale? = null

    private var selectedLanguage: String? = null
    /**
     * Set only by restored state or by handleVoiceSearch. processPhrases applies it again after
     * every list update.
     */
    private var searchQuery: String? = null
    private lateinit var adView: AdView
    /**
     * The adapter is built in onCreate with this default, because onStart runs later and only then
     * loads the preferred size.
     */
    private var fontSize: Int = Preferences.DEFAULT_FONT_SIZE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.component(this).inject(this)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        recyclerView = findViewById(R.id.recycler_view)
        adView = findViewById(R.id.adView)
        // Only logs the outcome, so a failed ad load leaves the rest of the screen unaffected.
        val listener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Timber.d("@@adView.onAdLoaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Timber.e("@@adView.onAdFailedToLoad with code: %s", adError.code)
            }
        }
        adView.adListener = listener
        val request = AdRequest.Builder().build()
        adView.loadAd(request)
        val extras = intent.extras
        activity = this
        // Saved state wins over the launch extras, so a recreated screen keeps its search query.
        // The extras path never sets one. In both branches the topic id is "0" when the key is
        // absent.
        if (savedInstanceState != null) {
            topicIdStr = savedInstanceState.getString(Extras.TOPIC_ID, "0")
            topicId = topicIdStr!!.toInt()
            mLanguage = savedInstanceState.getString(Extras.LANGUAGE)
            topicTitle = savedInstanceState.getString(Extras.TITLE)
            searchQuery = savedInstanceState.getString(Extras.SEARCH_QUERY)
        } else if (extras != null) {
            topicIdStr = extras.getString(Extras.TOPIC_ID, "0")
            topicId = topicIdStr!!.toInt()
            mLanguage = extras.getString(Extras.LANGUAGE)
            topicTitle = extras.getString(Extras.TITLE)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbarTitle.text = topicTitle
        configureRecyclerView()
        // The selected language decides the speech locale. Both language values are unwrapped with
        // !!, so the adapter relies on the preference lookups returning non-null strings.
        selectedLanguage = sharedPreferences.getString(Preferences.PREF_SELECTED_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        locale = getLocale(selectedLanguage!!)
        mAppLanguage = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        adapter = PhraseAdapter(selectedLanguage!!, mAppLanguage!!, fontSize,
                onSpeakListener, onCopyTextListener, onLikeListener)
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Read again on every start, so a size changed in settings takes effect on return without
        // rebuilding the adapter.
        fontSize = getFontSizeIndex(this, sharedPreferences.getString(Preferences.FONT_SIZE, getString(R.string.pref_font_size_def))!!)
        if (adapter != null) {
            adapter!!.setFontSize(fontSize)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val menuItem = menu.findItem(R.id.action_search)
        searchView = menuItem.actionView as SearchView
        if (searchView != null) {
            searchView!!.queryHint = getString(R.string.search)
            // Lets the expanded search field take the full toolbar width.
            searchView!!.maxWidth = Integer.MAX_VALUE
            // Links the view to this component's searchable configuration. ACTION_SEARCH intents
            // that reach this activity are handled in onNewIntent.
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView!!.setOnQueryTextListener(this)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items fall through to return true, and unknown ids go to the superclass.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_feedback -> sendFeedback(this)
            R.id.action_information -> startActivity(Intent(this, InformationComposeActivity::class.java))
            R.id.action_rate -> PlayUtils.rateApp(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Rate and locale are set on every resume, so a speed changed in settings applies as soon
        // as the screen returns.
        ttsSpeed = getTtsRate(this, sharedPreferences.getString("tts_speed", Preferences.PARAM_TTS_SPEED_NORMAL)!!)
        mTextToSpeechService.speechRate = ttsSpeed
        mTextToSpeechService.setLanguage(locale)
        // Paired with the dispose in onPause, so each resume opens a fresh subscription and
        // reloads the topic's phrases.
        subscribeToPhrases()
        adView.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(Extras.TOPIC_ID, topicIdStr)
        outState.putString(Extras.LANGUAGE, mLanguage)
        outState.putString(Extras.TITLE, topicTitle)
        outState.putString(Extras.SEARCH_QUERY, searchQuery)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        adView.pause()
        // Stops emissions from reaching processPhrases while the screen is not in the foreground.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.onPause()
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (adapter != null && adapter!!.filter != null) {
            adapter!!.filter.filter(query)
        }
        if (searchView != null) {
            // Drops focus from the search field after submit, so the field no longer takes input.
            searchView!!.clearFocus()
        }
        return true
    }

    /**
     * Filters on every keystroke. searchQuery is not updated here, so typed text is not what gets
     * applied again after a reload.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (adapter != null && adapter!!.filter != null) {
            adapter!!.filter.filter(newText)
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleVoiceSearch(intent)
    }

    private val onSpeakListener = object : OnSpeakListener {
        override fun onSpeak(phrase: String) {
            // A music stream volume of 0 shows a hint instead of speaking a phrase the user could
            // not hear.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 1) {
                Toast.makeText(context, getString(R.string.please_volume_up), Toast.LENGTH_SHORT).show()
            } else {
                // Rate and locale are applied again on every tap before speaking, so the current
                // values are used.
                mTextToSpeechService.speechRate = ttsSpeed
                mTextToSpeechService.setLanguage(locale)
                mTextToSpeechService.speak(phrase)
            }
        }
    }

    private val onCopyTextListener = object : OnCopyTextListener {
        override fun onCopy(textToCopy: String) {
            // The clip is labelled with the app name, and the phrase text is its content.
            val clipData = ClipData.newPlainText(getString(R.string.app_name), textToCopy)
            clipboardManager.setPrimaryClip(clipData)
        }

        override fun onShare(phrase: String) {
            simpleSharing(activity!!, phrase)
        }
    }

    private val onLikeListener = object : OnLikeListener {
        override fun onLike(phrase: Phrase) {
            phrasebookRepository.updatePhrase(phrase)
        }
    }

    private fun handleVoiceSearch(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            // Stored so it is saved with the instance state and applied again after each list
            // reload.
            searchQuery = intent.getStringExtra(SearchManager.QUERY)
            Timber.d("@@search extras = %s", searchQuery)
            if (searchView != null) {
                // Passing true submits the query, which also runs onQueryTextSubmit and its
                // filter, before the adapter is filtered directly below.
                searchView!!.setQuery(searchQuery, true)
            }
            if (adapter != null && adapter!!.filter != null) {
                adapter!!.filter.filter(searchQuery)
            }
        }
    }

    private fun subscribeToPhrases() {
        // Results are observed on the main thread because processPhrases changes the adapter and
        // its views.
        disposable = phrasebookRepository.getPhrases(topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.processPhrases(it) }, { this.onError(it) })
    }

    private fun configureRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A value of -1 asks whether the list can still scroll up, meaning it is not at
                // the top. The toolbar then gets a 2dp shadow, and is flat when the first item is
                // fully at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    toolbar.elevation = resources.getDimension(R.dimen.toolbar_elevation_2dp)
                } else {
                    toolbar.elevation = 0f
                }
            }
        })
    }

    private fun processPhrases(phrases: List<Phrase>) {
        if (adapter == null) {
            return
        }
        // An empty emission is ignored, so the previously shown list stays on screen.
        if (phrases.isNotEmpty()) {
            // The diff must be computed against the old list before it is replaced. It is then
            // dispatched after the new list is assigned.
            val diffResult = DiffUtil.calculateDiff(PhrasesDiffUtilCallback(adapter!!.items, phrases))
            // A mutable copy is stored, so the adapter does not share the emitted list instance.
            adapter!!.items = phrases.toMutableList()
            diffResult.dispatchUpdatesTo(adapter!!)
            // Applies a restored or voice search query to the fresh list, so the view stays
            // filtered after a reload.
            if (!TextUtils.isEmpty(searchQuery)) {
                val adapterFilter = adapter!!.filter
                adapterFilter.filter(searchQuery)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override val layout: Int
        get() = R.layout.activity_phrases

    companion object {

        @JvmStatic
        fun start(context: Context, id: Long, topicId: String, title: String, language: String) {
            val intent = Intent(context, PhrasesActivity::class.java)
            intent.putExtra(Extras.ID, id)
            intent.putExtra(Extras.LANGUAGE, language)
            intent.putExtra(Extras.TITLE, title)
            intent.putExtra(Extras.TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }

}
