/*
 * Declares the app-wide Dagger singleton graph built from the system-service, application and Room
 * modules. It hands out the database, DAOs, repository and platform services, and fills the
 * @Inject fields of the listed activities, fragments, dialog and view models. Initializer.init
 * builds the graph from the application, and callers use the result for both lookups and
 * injection.
 */
package ru.dorrovel.phrasebook.di

import android.app.SearchManager
import android.content.Context
import android.content.SharedPreferences
import dagger.Component
import javax.inject.Singleton
import ru.dorrovel.phrasebook.MainApplication
import ru.dorrovel.phrasebook.data.LanguageDao
import ru.dorrovel.phrasebook.data.TopicDao
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.ui.AppActivity
import ru.dorrovel.phrasebook.ui.ChangeLanguageDialog
import ru.dorrovel.phrasebook.ui.SplashActivity
import ru.dorrovel.phrasebook.ui.favorite.FavoritesFragment
import ru.dorrovel.phrasebook.ui.language.LanguagesFragment
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity
import ru.dorrovel.phrasebook.ui.search.SearchResultFragment
import ru.dorrovel.phrasebook.ui.search.SearchViewModel
import ru.dorrovel.phrasebook.ui.topic.TopicsViewModel

@Singleton
@Component(modules = [SystemServicesModule::class, MainApplicationModule::class, RoomModule::class])
interface AppComponent {
    val context: Context
    fun sharedPreferences(): SharedPreferences
    fun searchManager(): SearchManager
    fun phrasebookDatabase(): PhrasebookDatabase
    fun phrasebookRepository(): PhrasebookRepository
    fun languageDao(): LanguageDao
    fun topicDao(): TopicDao

    fun inject(mainApplication: MainApplication)
    fun inject(appActivity: AppActivity)
    fun inject(phrasesActivity: PhrasesActivity)
    fun inject(favoritesFragment: FavoritesFragment)
    fun inject(searchResultFragment: SearchResultFragment)
    fun inject(splashActivity: SplashActivity)
    fun inject(languagesFragment: LanguagesFragment)
    fun inject(changeLanguageDialog: ChangeLanguageDialog)
    fun inject(topicsViewModel: TopicsViewModel)
    fun inject(searchViewModel: SearchViewModel)

    object Initializer {
        // MainApplicationModule is not passed because Dagger can create a module with a
        // no-argument constructor itself; the two modules given both need the application.
        fun init(app: MainApplication): AppComponent {
            return DaggerAppComponent.builder()
                    .systemServicesModule(SystemServicesModule(app))
                    .roomModule(RoomModule(app))
                    .build()
        }
    }
}
