/*
 * Hosts the main screen and drives navigation from the language list to topics, search and other
 * screens. On creation it injects its dependencies, starts loading an interstitial ad, shows the
 * language list in R.id.content and resolves the saved or device language into selectedLanguage.
 * When the list reports a pick through onLanguageSelected, the pick goes into mLanguage and
 * showInterstitial decides whether an ad is shown. showTopics then puts the topics fragment in
 * R.id.frame_layout on the back stack. Back and up navigation pop that stack before leaving the
 * activity.
 */
package ru.dorrovel.phrasebook.ui

import android.app.SearchManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.ui.favorite.FavoritesFragment
import ru.dorrovel.phrasebook.ui.information.InformationComposeActivity
import ru.dorrovel.phrasebook.ui.language.LanguagesFragment
import ru.dorrovel.phrasebook.ui.search.SearchResultFragment
import ru.dorrovel.phrasebook.ui.topic.TopicsFragment
import ru.dorrovel.phrasebook.utils.PlayUtils
import ru.dorrovel.phrasebook.utils.analytics.AnalyticsUtils
import timber.log.Timber
import ru.dorrovel.phrasebook.utils.capitalize
import ru.dorrovel.phrasebook.utils.sendFeedback
import ru.dorrovel.phrasebook.utils.validateAndSaveLanguagePreferences

/**
 * The main activity of the application.
 */
class AppActivity : BaseActivity(), LanguagesFragment.OnLanguageSelectedListener {

    /**
     * Filled by the injection call in onCreate, so reading it any earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var telephonyManager: TelephonyManager

    @Inject
    lateinit var searchManager: SearchManager

    /**
     * Language last picked in the list; showTopics dereferences it with !!, so onLanguageSelected
     * must run before any showTopics call.
     */
    private var mLanguage: String? = null
    /**
     * Language from preferences, set during onCreate; showSearch needs it non-null and never uses
     * mLanguage.
     */
    private var selectedLanguage: String? = null
    /**
     * Null until a load succeeds, and reset to null after a dismissal or a failed show so the same
     * ad is not shown twice.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override val layout: Int
        get() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, which has already set the content view, and before
        // initLanguagePreferences, which reads the injected preferences.
        MainApplication.component(this).inject(this)

        // Load interstitial
        loadInterstitial()

        // A new LanguagesFragment replaces whatever is in R.id.content on every create, including
        // a recreation after a configuration change.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, LanguagesFragment.newInstance(), LanguagesFragment.TAG)
            .commitAllowingStateLoss()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        initLanguagePreferences()
    }

    override fun onResume() {
        super.onResume()
        // Attaching the listener on each resume replaces the previous one, so only one handler is
        // active.
        setupBottomNavigationView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.language_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_change_language -> {
                val changeLanguageDialog = ChangeLanguageDialog.newInstance()
                changeLanguageDialog.show(supportFragmentManager, ChangeLanguageDialog.TAG)
                return true
            }
            R.id.action_feedback -> {
                sendFeedback(this)
                return true
            }
            R.id.action_information -> {
                val intent = Intent(this, InformationComposeActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_rate -> {
                PlayUtils.rateApp(this)
                return true
            }
            R.id.action_search -> {
                showSearch()
                return true
            }
            R.id.action_settings -> {
                startSingleFragmentActivity(SingleFragmentActivity.ACTION_SETTINGS)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initLanguagePreferences() {
        // A missing key defaults to true, so a fresh install takes the first-launch branch.
        val isFirstLaunch = sharedPreferences.getBoolean(Preferences.IS_FIRST_LAUNCH, true)
        if (isFirstLaunch) {
            val editor = sharedPreferences.edit()

            val deviceLocale = Locale.getDefault()
            // Gives the language name in the default display locale; for example, with it_IT as
            // both locales it is "italiano", which the project's capitalize extension then
            // processes.
            var language = Locale.getDefault().displayLanguage
            Timber.d("@@deviceLocale = $deviceLocale")
            Timber.d("@@language = $language")

            // Validate language and save settings
            language = language.capitalize()
            editor.validateAndSaveLanguagePreferences(language)
            // Keeps the capitalized device name directly rather than reading back what the
            // validating call stored.
            selectedLanguage = language

            // Set is_first_launch to false
            editor.putBoolean(Preferences.IS_FIRST_LAUNCH, false)
            // The language settings and the cleared first-launch flag are saved together in one
            // asynchronous apply.
            editor.apply()
        } else {
            // Later launches read the stored language and fall back to DEFAULT_LANGUAGE when none
            // is stored.
            selectedLanguage = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE)
        }
    }

    override fun onLanguageSelected(language: String) {
        mLanguage = language
        AnalyticsUtils.logSelectLanguageEvent(language)
        showInterstitial()
    }

    private fun setupBottomNavigationView() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView.setOnItemSelectedListener { item ->
            var fragment: Fragment? = null
            // Item ids other than the two handled ones leave fragment null and the tag empty, so
            // no transaction is made.
            var tag = ""

            when (item.itemId) {
                R.id.navigation_favorites -> {
                    tag = FavoritesFragment.TAG
                    // Reuses a fragment already registered under the tag before creating a new
                    // one.
                    fragment = supportFragmentManager.findFragmentByTag(tag) ?: FavoritesFragment.newInstance()
                }
                R.id.navigation_main -> {
                    tag = LanguagesFragment.TAG
                    fragment = supportFragmentManager.findFragmentByTag(tag) ?: LanguagesFragment()
                }
            }

            // Set by hand because the listener returns false, and a false return keeps the view
            // from marking the item as selected itself.
            item.isChecked = true
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment, tag)
                    .commitAllowingStateLoss()
            }
            false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like back while topics or search entries are on the stack.
        return if (supportFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
            true
        } else {
            super.onSupportNavigateUp()
        }
    }

    /**
     * Pops one entry, for example from topics back to the language list; with an empty stack at
     * the task root it finishes instead of using the default handling.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (isTaskRoot) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        val adUnitId = getString(R.string.ad_unit_id)
        
        // Loading is asynchronous, so a language picked before it completes finds mInterstitialAd
        // null and goes straight to topics.
        InterstitialAd.load(this, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }
        })
    }

    private fun showInterstitial() {
        // adCounter lives in the application object, so it survives this activity. Counter values
        // 0, 3, 6 and so on pass, so the 1st, 4th and 7th picks may show an ad.
        val shouldShow = MainApplication.getInstance().adCounter == 0 ||
                MainApplication.getInstance().adCounter % 3 == 0

        // Incremented on every pick, even when no ad is loaded.
        MainApplication.getInstance().adCounter = MainApplication.getInstance().adCounter + 1

        if (mInterstitialAd != null && shouldShow) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    // A dismissed ad cannot be reused, so a new one is requested for the next
                    // eligible pick.
                    loadInterstitial()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    // A failed show still proceeds to the topics screen.
                    showTopics()
                }

                override fun onAdShowedFullScreenContent() {
                    // Topics are added as soon as the ad appears, so they are already visible when
                    // it is dismissed; dismissal does not call showTopics again.
                    showTopics()
                }
            }
            // The elvis branch covers mInterstitialAd becoming null between the check and this
            // call.
            mInterstitialAd?.show(this) ?: showTopics()
        } else {
            showTopics()
        }
    }

    private fun showTopics() {
        val topicsFragment = TopicsFragment.newInstance(mLanguage!!)

        // Uses R.id.frame_layout rather than R.id.content and adds a back-stack entry, which
        // onBackPressed pops.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_layout, topicsFragment, TopicsFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun showSearch() {
        val searchResultFragment = SearchResultFragment.newInstance(selectedLanguage!!)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_layout, searchResultFragment, SearchResultFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The intent action tells SingleFragmentActivity which screen to open, here ACTION_SETTINGS.
     */
    private fun startSingleFragmentActivity(action: String) {
        val intent = Intent(this, SingleFragmentActivity::class.java)
        intent.action = action
        startActivity(intent)
    }
}
