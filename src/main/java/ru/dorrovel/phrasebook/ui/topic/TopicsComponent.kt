/*
 * Dagger component that injects TopicsFragment using AppComponent's bindings plus
 * TopicsPresenterModule, within the topics scope.
 */
package ru.dorrovel.phrasebook.ui.topic

import dagger.Component
import ru.dorrovel.phrasebook.di.AppComponent

@TopicsScope
@Component(dependencies = [AppComponent::class], modules = [TopicsPresenterModule::class])
interface TopicsComponent {

    fun inject(fragment: TopicsFragment)
}
