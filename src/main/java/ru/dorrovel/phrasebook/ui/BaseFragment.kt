package ru.dorrovel.phrasebook.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.utils.hideKeyboard

/**
 * Base class for Fragment objects.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Configures the [Toolbar] as the support action bar with a back navigation icon.
     */
    protected fun configureToolbar(toolbar: Toolbar) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // The cast requires the host to be an AppCompatActivity.
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener {
            // The keyboard is hidden first so it does not stay open over the previous screen.
            hideKeyboard(view)
            activity?.onBackPressed()
        }
    }
}
