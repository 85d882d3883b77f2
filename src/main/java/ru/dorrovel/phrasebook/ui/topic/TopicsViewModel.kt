/*
 * Exposes the repository's topic stream to the UI, with the repository injected from the
 * application component when the ViewModel is created.
 */
package ru.dorrovel.phrasebook.ui.topic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Flowable
import javax.inject.Inject
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.repository.PhrasebookRepository

class TopicsViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var phrasebookRepository: PhrasebookRepository

    private var topics: List<Topic> = ArrayList()

    init {
        // Injection runs in init, so phrasebookRepository is set before getTopics can be called.
        MainApplication.component(application).inject(this)
    }

    fun getTopics(): Flowable<List<Topic>> {
        return phrasebookRepository.getTopicsFlowable()
                .map {
                    topics = it
                    it
                }
    }
}
