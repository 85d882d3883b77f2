/*
 * Lists the available languages and records the one the user picks. Dependencies are injected in
 * onCreate, and the stored language preference is read in onViewCreated. onResume subscribes to
 * the repository's languages for that preference and feeds the results to the adapter on the main
 * thread. onPause disposes the subscription, so the list is requested again on every resume. A tap
 * saves the name under PREF_SELECTED_LANGUAGE and then informs the host activity, which must
 * implement OnLanguageSelectedListener.
 */
package ru.dorrovel.phrasebook.ui.language

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.core.Preferences
import ru.dorrovel.phrasebook.databinding.FragmentLanguagesBinding
import ru.dorrovel.phrasebook.repository.ContentRepository
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.ui.BaseFragment
import timber.log.Timber

class LanguagesFragment : BaseFragment() {

    private var _binding: FragmentLanguagesBinding? = null

    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var contentRepository: ContentRepository

    private lateinit var callback: OnLanguageSelectedListener
    /**
     * Set in onViewCreated and read in onResume, which runs later in the lifecycle.
     */
    private lateinit var language: String
    private var adapter: LanguageAdapter? = null
    private var disposable: Disposable? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentLanguagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Activity) {

            try {
                // A host that does not implement the interface fails here with a
                // ClassCastException naming the activity, so the error shows at attach time rather
                // than on the first tap.
                callback = context as OnLanguageSelectedListener
            } catch (e: ClassCastException) {
                throw ClassCastException(requireActivity().toString() + " must implement OnLanguageSelectedListener")
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads sharedPreferences.
        MainApplication.component(requireActivity()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString can return null, so the default is applied again as a fallback.
        language = sharedPreferences.getString(Preferences.PREF_LANGUAGE, Preferences.DEFAULT_LANGUAGE) ?: Preferences.DEFAULT_LANGUAGE

        binding.recyclerView.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerView.layoutManager = linearLayoutManager

        // The adapter must exist before onResume subscribes, because the safe call drops any
        // results that arrive while adapter is null.
        configureRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Loads languages for the stored preference. The error branch only logs, so the previous
        // list stays on screen.
        disposable = contentRepository.getLanguages(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { languages -> adapter?.addItems(languages) },
                        { Timber.e(it) }
                )
    }

    override fun onPause() {
        super.onPause()
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun configureRecyclerView() {
        adapter = LanguageAdapter(requireContext()) {
            val editor = sharedPreferences.edit()
            editor.putString(Preferences.PREF_SELECTED_LANGUAGE, it)
            // commit writes synchronously, so the value is already stored when the host is
            // notified.
            editor.commit()

            callback.onLanguageSelected(it)
        }

        binding.recyclerView.adapter = adapter
    }

    companion object {

        const val TAG = "LanguagesFragment"

        @JvmStatic
        fun newInstance(): LanguagesFragment {
            return LanguagesFragment()
        }
    }
}
