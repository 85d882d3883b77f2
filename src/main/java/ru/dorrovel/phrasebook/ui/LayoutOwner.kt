package ru.dorrovel.phrasebook.ui

/**
 * An object with a layout resource ID.
 */
interface LayoutOwner {

    /**
     * Layout resource ID that BaseActivity passes to setContentView.
     */
    val layout: Int
}
