// Stand-in for NiceSpinner, which is not served: a text view that shows the selected item and, on a
// tap, a drop-down list of the items; picking one reports it to the item-selected listener.
package org.angmarch.views

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatTextView

class NiceSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var items: List<String> = emptyList()
    private var listener: AdapterView.OnItemSelectedListener? = null
    private val popup = ListPopupWindow(context)

    init {
        popup.anchorView = this
        popup.isModal = true
        popup.setOnItemClickListener { parent, view, position, id ->
            setSelectedIndex(position)
            popup.dismiss()
            listener?.onItemSelected(parent, view, position, id)
        }
        setOnClickListener { popup.show() }
    }

    fun attachDataSource(dataset: List<String>) {
        items = dataset
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, dataset))
        setSelectedIndex(0)
    }

    /**
     * Shows the item at the index; unlike a pick from the list, it does not call the listener.
     */
    fun setSelectedIndex(position: Int) {
        text = items.getOrNull(position)
    }

    fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener) {
        listener = onItemSelectedListener
    }
}
