/*
 * Shows a list of log records, inflating a layout with a RecyclerView and a no-data view into this
 * frame. refresh reloads the adapter and then shows the no-data view only when the adapter reports
 * zero items.
 */
package com.selvator.water.ui.logs

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvator.water.R
import app.logs.LogsAdapter

class LogsListView(context: Context, attributeSet: AttributeSet) :
        FrameLayout(context, attributeSet) {

    private val noDataView: View
    private val recyclerView: RecyclerView
    /**
     * The cast requires an Activity context, so creating this view with any other context throws
     * ClassCastException during construction.
     */
    private var adapter = LogsAdapter(context as Activity)

    init {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.logs_list, this, true)
        recyclerView = root.findViewById<RecyclerView>(R.id.list)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        noDataView = root.findViewById<View>(R.id.noData)
    }

    fun refresh() {
        if (context !is Activity) {
            return
        }

        adapter.reload()
        // Reload runs first so the count is current. For example, 0 items shows the no-data view,
        // while 3 items hides it with GONE so it takes no space.
        noDataView.visibility = if (recordsCount == 0) View.VISIBLE else View.GONE
    }

    val recordsCount: Int
        get() = adapter.itemCount
}
