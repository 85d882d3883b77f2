package ru.dorrovel.phrasebook.repository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.dorrovel.phrasebook.data.Language

/**
 * Content that depends on the app language. A language chosen in ChangeLanguageDialog reaches
 * every list subscribed here, without a restart.
 */
@Singleton
class ContentRepository @Inject constructor(private val phrasebookRepository: PhrasebookRepository) {

    private val appLanguage = BehaviorSubject.create<String>()

    /**
     * Every language but the app language: first the given one, then each language notified since.
     */
    fun getLanguages(except: String): Flowable<List<Language>> {
        return appLanguage.startWith(except)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { phrasebookRepository.getLanguages(it) }
    }

    /**
     * A null language, when the dialog closes with no new choice, changes nothing.
     */
    fun notifyLanguageChanged(language: String?) {
        if (language != null) {
            appLanguage.onNext(language)
        }
    }
}
