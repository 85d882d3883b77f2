/*
 * Supplies the fragment given to its constructor as the TopicsContract.View that the presenter's
 * constructor needs.
 */
package ru.dorrovel.phrasebook.ui.topic

import dagger.Module
import dagger.Provides

@Module
class TopicsPresenterModule(val view: TopicsContract.View) {

    @Provides
    @TopicsScope
    fun provideView(): TopicsContract.View {
        return view
    }
}
