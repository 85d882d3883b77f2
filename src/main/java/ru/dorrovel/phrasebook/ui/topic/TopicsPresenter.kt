/*
 * Loads topics from the repository and delivers them to the view on the main thread. It ties
 * itself to the view's lifecycle: each resume subscribes again and each pause disposes the
 * subscription, so no results reach the view while it is paused.
 */
package ru.dorrovel.phrasebook.ui.topic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import timber.log.Timber

@TopicsScope
class TopicsPresenter @Inject
constructor(val phrasebookRepository: PhrasebookRepository, val view: TopicsContract.View) : TopicsContract.Presenter, LifecycleObserver {

    private val disposables = CompositeDisposable()

    // Only a view that is a LifecycleOwner gets automatic loading; any other view needs loadTopics
    // called directly.
    init {
        if (view is LifecycleOwner) {
            view.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAttach() {
        loadTopics()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onDetach() {
        // clear disposes the current subscriptions but keeps the container usable, so the next
        // resume can add a new one.
        disposables.clear()
    }

    override fun loadTopics() {
        disposables.addAll(
            phrasebookRepository.getTopicsFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> handleResult(result) },
                    { throwable -> handleError(throwable) }
                )
        )
    }

    // Every emission of the flowable comes here, so the view can receive the list more than once.
    private fun handleResult(topics: List<Topic>) {
        view.stopLoadingIndicator()
        view.showTopics(topics)
    }

    private fun handleError(error: Throwable) {
        Timber.e(error)
        view.stopLoadingIndicator()
        view.showError()
    }
}
