/*
 * Marks bindings that a component with this scope keeps as one instance, as it does for the
 * presenter and the provided view.
 */
package ru.dorrovel.phrasebook.ui.topic

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TopicsScope
