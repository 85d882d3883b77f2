/*
 * Splash screen that prepares the phrase data and then opens AppActivity. After injection,
 * initData runs one RxJava chain on the io scheduler. If the repository has no languages, base
 * content is loaded first; then, depending on two SharedPreferences flags, new phrases are loaded
 * and liked phrases are migrated. On success both flags are cleared, so these steps don't run
 * again; on error the flags stay set and the main screen opens anyway. The subscription lives in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package ru.dorrovel.phrasebook.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.core.Migration
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.service.ContentLoader
import timber.log.Timber
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var contentLoader: ContentLoader
    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    private lateinit var progressBar: ProgressBar
    private lateinit var initTextView: TextView
    /**
     * Cleared in onDestroy, which disposes the chain so its callbacks don't reach a destroyed
     * activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        progressBar = findViewById(R.id.progressBar)
        initTextView = findViewById(R.id.initTextView)

        // Must run before initData, which uses the injected lateinit fields; reading them earlier
        // throws.
        MainApplication.component(this).inject(this)

        initData()

        handlePush()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun startMainActivity() {
        startActivity(Intent(this@SplashActivity, AppActivity::class.java))
        finish()
    }

    private fun initData() {
        showLoading()
        // Both flags default to true, so on a first launch with nothing stored, every conditional
        // step below runs once.
        val migrationNeeded = sharedPreferences.getBoolean(Migration.HAS_NEW_DATA, true)
        val addNewThemes23_24 = sharedPreferences.getBoolean(Migration.ADD_TOPICS_23_24, true)
        // Only the first list of getLanguages is taken, so the chain emits once and each step
        // starts only after the previous one completes.
        disposables.addAll(phrasebookRepository.getLanguages("")
                .subscribeOn(Schedulers.io())
                .take(1)
                .toObservable()
                .flatMap { languageModels -> Observable.just(languageModels.isEmpty()) }
                .flatMapSingle { isEmpty ->
                    if (isEmpty) contentLoader.loadContent().toSingleDefault(true)
                    else Single.just(true)
                }
                .flatMapSingle { isSuccess ->
                    if (migrationNeeded) {
                        // toSingleDefault turns the Completable into a Single that emits true only
                        // after it completes, so the next step waits for this load.
                        return@flatMapSingle contentLoader.loadNewPhrases(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24).toSingleDefault(true)
                    } else {
                        Single.just(true)
                    }
                }
                .flatMapSingle { isSuccess ->
                    if (migrationNeeded) {
                        // Reached only when the load above succeeded; an error in any step skips
                        // the remaining steps and goes straight to the error callback.
                        return@flatMapSingle contentLoader.migrateLikedPhrasesFromAA().toSingleDefault(true)
                    } else {
                        Single.just(true)
                    }
                }
                .flatMapSingle { isSuccess ->
                    if (addNewThemes23_24) {
                        // This flag is checked apart from migrationNeeded. On a first launch with
                        // both flags true, ids 23 and 24 are therefore passed both in the call
                        // with ids 1 to 24 and here.
                        return@flatMapSingle contentLoader.loadNewPhrases(23, 24).toSingleDefault(true)
                    } else {
                        Single.just(true)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isSuccess ->
                    with(sharedPreferences.edit()) {
                        // The flags are cleared only on this success path; apply writes them
                        // asynchronously.
                        putBoolean(Migration.HAS_NEW_DATA, false)
                        putBoolean(Migration.ADD_TOPICS_23_24, false)
                        apply()
                    }
                    hideLoading()
                    // startMainActivity finishes this activity, so pressing back from the main
                    // screen does not return to the splash.
                    startMainActivity()
                }) { error ->
                    hideLoading()
                    // The flags stay true on this path, so the next launch runs the same steps
                    // again.
                    Timber.e(error)
                    startMainActivity()
                })
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        initTextView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        progressBar.visibility = View.INVISIBLE
        initTextView.visibility = View.INVISIBLE
    }

    /**
     * Writes HAS_NEW_DATA as false with commit, which writes synchronously, unlike the apply used
     * in initData.
     */
    private fun doPhrasesMigration(vararg ids: Int): Unit {
        with(sharedPreferences.edit()) {
            putBoolean(Migration.HAS_NEW_DATA, false)
            commit()
        }
    }

    private fun handlePush() {
        // Every extra of the launching intent is logged at debug level; nothing else is done with
        // it.
        val bundle = intent.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                Timber.d("Key: $key Value: ${bundle.get(key)}")
            }
        }
    }
}
