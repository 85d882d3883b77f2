/*
 * Shows a searchable list of phrasebook topics for one topic language, which newInstance passes in
 * as a fragment argument. onCreate injects the presenter and preferences through a Dagger
 * component. The presenter then follows this fragment's lifecycle and pushes loaded topics into
 * showTopics, which hands them to the TopicsAdapter built in onViewCreated. The toolbar's search
 * field filters that adapter as the query changes, and onStart applies the stored font size to it.
 * A promo dialog may also appear when the view is created, guarded by a preference flag.
 */
package ru.dorrovel.phrasebook.ui.topic

import android.app.SearchManager
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.databinding.FragmentTopicsBinding
import ru.dorrovel.phrasebook.ui.BaseFragment
import ru.dorrovel.phrasebook.ui.information.InformationComposeActivity
import ru.dorrovel.phrasebook.utils.English
import ru.dorrovel.phrasebook.utils.PlayUtils
import ru.dorrovel.phrasebook.utils.Spanish
import ru.dorrovel.phrasebook.utils.getFontSizeIndex
import ru.dorrovel.phrasebook.utils.sendFeedback

class TopicsFragment : BaseFragment(), TopicsContract.View, SearchView.OnQueryTextListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if it is
     * read outside that window.
     */
    private var _binding: FragmentTopicsBinding? = null
    private val binding get() = _binding!!

    /**
     * Built in configureRecyclerView and null until the first view exists, so callers use ?. to
     * skip work before then.
     */
    private var adapter: TopicsAdapter? = null

    @Inject
    lateinit var presenter: TopicsPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var searchManager: SearchManager

    private var searchView: SearchView? = null
    /**
     * Holds the index form of the font size, not the raw preference string; it survives view
     * recreation, so a new adapter starts with the last applied size.
     */
    private var fontSize = Preferences.DEFAULT_FONT_SIZE

    /**
     * Falls back to the default language when the fragment was created without newInstance's
     * arguments.
     */
    private val topicLanguage: String
        get() = arguments?.getString(KEY_TOPIC_LANGUAGE) ?: Preferences.DEFAULT_LANGUAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read. Building the presenter here also registers
        // it as an observer of this fragment's lifecycle, so loading starts on the first resume.
        DaggerTopicsComponent.builder()
                .appComponent(MainApplication.component(context))
                .topicsPresenterModule(TopicsPresenterModule(this))
                .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarTitle.setText(R.string.topics)
        configureToolbar(binding.toolbar)
        configureRecyclerView()
        setupMenu()

        showPasoPromoDialog()
    }

    override fun onStart() {
        super.onStart()
        // The preference holds a string whose default comes from a string resource;
        // getFontSizeIndex turns it into the index the adapter takes.
        val fontSizeStr = sharedPreferences.getString(Preferences.FONT_SIZE, getString(R.string.pref_font_size_def))
        context?.let { ctx ->
            fontSizeStr?.let {
                fontSize = getFontSizeIndex(ctx, it)
                // The adapter already exists from onViewCreated, so a size changed elsewhere is
                // applied each time the fragment starts again.
                adapter?.setFontSize(fontSize)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    private fun showPasoPromoDialog() {
        val currentLanguage = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        // Offered only for Spanish topics when the preferred language is English and the flag is
        // still unset; this runs on every view creation, so the flag alone stops repeats.
        if (topicLanguage == Spanish && currentLanguage == English && !sharedPreferences.getBoolean(Preferences.IS_PASO_PROMO_WAS_SHOWN, false)) {
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setTitle("If you are interested in studying Spanish...")
            alertDialog.setMessage("Try our brand-new app for Spanish learners! It's 100% free!")
            // Both this button and "Not interested" write true, so the dialog is not offered
            // again; commit writes synchronously before the store page opens.
            alertDialog.setPositiveButton("Go to Play Store") { _, _ ->
                sharedPreferences.edit()
                        .putBoolean(Preferences.IS_PASO_PROMO_WAS_SHOWN, true)
                        .commit()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnspanish")))
            }
            alertDialog.setNegativeButton("Not interested") { _, _ ->
                sharedPreferences.edit()
                        .putBoolean(Preferences.IS_PASO_PROMO_WAS_SHOWN, true)
                        .commit()
            }
            // Writes false, so the dialog comes back the next time the view is created.
            alertDialog.setNeutralButton("Later") { _, _ ->
                sharedPreferences.edit()
                        .putBoolean(Preferences.IS_PASO_PROMO_WAS_SHOWN, false)
                        .commit()
            }
            alertDialog.show()
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items already in the menu before inflating, so menu_main's entries appear
                // only once.
                menu.clear()
                menuInflater.inflate(R.menu.menu_main, menu)
                val searchItem = menu.findItem(R.id.action_search)
                searchView = searchItem?.actionView as SearchView
                // Each keystroke filters the adapter again; submitting also takes focus from the
                // field.
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        adapter?.filter?.filter(query)
                        searchView?.clearFocus()
                        return true
                    }

                    override fun onQueryTextChange(query: String): Boolean {
                        adapter?.filter?.filter(query)
                        return true
                    }
                })
                searchView?.apply {
                    queryHint = getString(R.string.search)
                    setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
                    // Lets the expanded search field span the whole toolbar instead of a narrower
                    // default width.
                    maxWidth = Integer.MAX_VALUE
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_feedback -> sendFeedback(requireContext())
                    R.id.action_information -> {
                        val intent = Intent(requireContext(), InformationComposeActivity::class.java)
                        startActivity(intent)
                    }
                    R.id.action_rate -> PlayUtils.rateApp(requireContext())
                }
                // Returns true for any item, including ones not matched above, so every selection
                // reaching this provider counts as handled.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    private fun configureRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        // Uses the preferred language, which defaults to the topic language when none is stored;
        // the DEFAULT_LANGUAGE fallback covers a stored null.
        val baseLanguage = sharedPreferences.getString(Preferences.PREF_LANGUAGE, topicLanguage) ?: Preferences.DEFAULT_LANGUAGE
        // Takes fontSize as it stands now; onStart then sets it from the stored preference.
        adapter = TopicsAdapter(requireContext(), topicLanguage, baseLanguage, fontSize)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Does the same as the listener set in setupMenu: filter, then take focus from the field.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        adapter?.filter?.filter(query)
        searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        adapter?.filter?.filter(query)
        return true
    }

    override fun showTopics(topics: List<Topic>) {
        // An empty list leaves the adapter untouched, so topics already shown stay on screen.
        if (topics.isNotEmpty()) {
            adapter?.addTopics(topics)
        }
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun stopLoadingIndicator() {
    }


    companion object {

        const val TAG = "TopicsFragment"
        private val KEY_TOPIC_LANGUAGE = "topic_language"

        /**
         * Stores the language under KEY_TOPIC_LANGUAGE, where topicLanguage reads it back.
         */
        fun newInstance(language: String): TopicsFragment {
            val fragment = TopicsFragment()
            val arguments = Bundle()
            arguments.putString(KEY_TOPIC_LANGUAGE, language)
            fragment.arguments = arguments
            return fragment
        }
    }

}
