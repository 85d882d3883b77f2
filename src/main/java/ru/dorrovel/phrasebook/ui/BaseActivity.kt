package ru.dorrovel.phrasebook.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base class for Activity objects that set their content view from [LayoutOwner.layout].
 */
abstract class BaseActivity : AppCompatActivity(), LayoutOwner {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the view here means subclasses can find views right after super.onCreate.
        setContentView(layout)
    }
}
