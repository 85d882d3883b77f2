/*
 * Exposes one stream for the search screen that merges the repository's topics and phrases into a
 * single list, with topics first. The repository is injected in init, before getItems can use it.
 * Each emission of the stream is also saved in result.
 */
package ru.dorrovel.phrasebook.ui.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Storable
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.repository.PhrasebookRepository

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    /**
     * Holds the latest merged list from getItems, and stays empty until the first emission.
     */
    private var result: List<Storable> = ArrayList()

    init {
        MainApplication.component(application).inject(this)
    }

    fun getItems(): Flowable<List<Storable>> {
        // combineLatest merges the latest topics list with the latest phrases list whenever either
        // of them changes.
        return Flowable.combineLatest(
                phrasebookRepository.getTopicsFlowable(),
                phrasebookRepository.getPhrases(),
                BiFunction<List<Topic>, List<Phrase>, List<Storable>> { topics, phrases ->
                    mergeStorable(topics, phrases)
                })
                .map { storables ->
                    result = storables
                    storables
                }
    }

    /**
     * Topics come before phrases: for example, 2 topics and 3 phrases give a 5-item list with the
     * topics at indices 0 and 1.
     */
    private fun mergeStorable(topics: List<Topic>, phrases: List<Phrase>): List<Storable> {
        val storables = ArrayList<Storable>()
        storables.addAll(topics)
        storables.addAll(phrases)
        return storables
    }
}
