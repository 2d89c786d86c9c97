/*
 * Fills each spinner row and drop-down row from the Ticket at that position. It keeps
 * ArrayAdapter's inflation and view recycling and only replaces the text with the ticket's name.
 */
package com.alrilia.railojatri.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alrilia.railojatri.config.Ticket

/**
 * Rows and drop-down entries both show only the ticket's name, in place of ArrayAdapter's default
 * toString text.
 */
class TicketArrayAdapter(context: Context, resource: Int, arrayList: ArrayList<Ticket>) : ArrayAdapter<Ticket>(context, resource, arrayList) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // The cast requires the row layout resource to be a bare TextView; any other root view
        // throws ClassCastException.
        val view : TextView = super.getDropDownView(position, convertView, parent) as TextView
        val ticket = getItem(position)
        // A null from getItem gives null text, which the TextView shows as empty.
        view.text = ticket?.name
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Same cast as the drop-down: the resource passed to the constructor must inflate to a
        // TextView.
        val view : TextView = super.getView(position, convertView, parent) as TextView
        val ticket = getItem(position)
        view.text = ticket?.name
        return view
    }

}
