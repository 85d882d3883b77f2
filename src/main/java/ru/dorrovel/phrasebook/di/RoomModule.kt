/*
 * Builds the phrasebook-db database when the module is constructed and gives it, its three DAOs
 * and a repository built over them to the Dagger graph as singletons.
 */
package ru.dorrovel.phrasebook.di

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dorrovel.phrasebook.data.LanguageDao
import ru.dorrovel.phrasebook.data.PhraseDao
import ru.dorrovel.phrasebook.data.TopicDao
import ru.dorrovel.phrasebook.repository.PhrasebookDataSource
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.utils.migration.Migrations

@Module
class RoomModule(application: Application) {

    /**
     * Created in the module's constructor, so it happens inside AppComponent's Initializer. The
     * chained migrations let Room bring an older file up one version at a time, and a version with
     * no migration path makes Room fail when it opens the file.
     */
    private val database: PhrasebookDatabase = Room.databaseBuilder(application,
            PhrasebookDatabase::class.java, "phrasebook-db")
            .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4)
            .build()

    @Provides
    @Singleton
    internal fun providesRoomDatabase(): PhrasebookDatabase {
        return database
    }

    @Provides
    @Singleton
    internal fun providesLanguageDao(phrasebookDatabase: PhrasebookDatabase): LanguageDao {
        return phrasebookDatabase.languageDao
    }

    @Provides
    @Singleton
    internal fun providesTopicDao(phrasebookDatabase: PhrasebookDatabase): TopicDao {
        return phrasebookDatabase.topicDao
    }

    @Provides
    @Singleton
    internal fun providesPhraseDao(phrasebookDatabase: PhrasebookDatabase): PhraseDao {
        return phrasebookDatabase.phraseDao
    }

    /**
     * Binds the interface to PhrasebookDataSource over the same singleton DAOs, so every request
     * for PhrasebookRepository gets one shared instance.
     */
    @Provides
    @Singleton
    internal fun phrasebookRepository(languageDao: LanguageDao,
                                      topicDao: TopicDao,
                                      phraseDao: PhraseDao): PhrasebookRepository {
        return PhrasebookDataSource(languageDao, topicDao, phraseDao)
    }
}
