/*
 * Hosts a single screen chosen by the launching intent's action. For ACTION_SETTINGS it puts
 * PhrasebookPreferenceFragment into single_container. The same action then picks the toolbar title
 * and up icon in initToolbar. The up button is routed to onBackPressed, so it closes this screen.
 */
package ru.dorrovel.phrasebook.ui

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringDef
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.dorrovel.phrasebook.R

class SingleFragmentActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView

    @ActionName
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbarTitle)

        // With no intent, onCreate returns before initToolbar, so the action bar is never set up.
        val intent = intent ?: return
        action = intent.action

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null && action != null) {
            var fragment: Fragment? = null
            // Only ACTION_SETTINGS maps to a fragment; any other action, ACTION_SEARCH_RESULT
            // included, adds nothing to the container here.
            when (action) {
                ACTION_SETTINGS -> fragment = PhrasebookPreferenceFragment.newInstance()
            }

            if (fragment != null) {
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved, at the cost that it may not survive a later restore.
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.single_container, fragment)
                        .commitAllowingStateLoss()
            }
        }

        initToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)

        val homeAsUpIndicator: Int
        // For example, ACTION_SETTINGS gives the settings title with a close icon, and
        // ACTION_SEARCH_RESULT gives the search title with a back arrow. Any other value leaves
        // the title as it is and passes 0, which makes setHomeAsUpIndicator fall back to the
        // theme's default indicator.
        when (action) {
            ACTION_SETTINGS -> {
                toolbarTitle.setText(R.string.settings)
                homeAsUpIndicator = R.drawable.ic_close_24
            }
            ACTION_SEARCH_RESULT -> {
                toolbarTitle.setText(R.string.search)
                homeAsUpIndicator = R.drawable.ic_back_arrow
            }
            else -> homeAsUpIndicator = 0
        }

        supportActionBar?.apply {
            setHomeAsUpIndicator(homeAsUpIndicator)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override val layout: Int
        get() = R.layout.single_fragment_activity

    /**
     * Source-only StringDef: lint checks string constants given to the action field, but at
     * runtime action holds whatever the intent carries.
     */
    @StringDef(ACTION_SETTINGS, ACTION_SEARCH_RESULT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionName

    companion object {
        const val ACTION_SETTINGS = "action_settings"
        const val ACTION_SEARCH_RESULT = "ACTION_SEARCH_RESULT"
    }
}
