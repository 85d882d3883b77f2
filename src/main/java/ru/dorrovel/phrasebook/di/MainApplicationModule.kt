/*
 * Gives the graph one shared AppForegroundStatusService, made with its no-argument constructor the
 * first time it is requested.
 */
package ru.dorrovel.phrasebook.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dorrovel.phrasebook.utils.AppForegroundStatusService

@Module
class MainApplicationModule {
    @Provides
    @Singleton
    internal fun provideForegroundStatusService(): AppForegroundStatusService {
        return AppForegroundStatusService()
    }
}
