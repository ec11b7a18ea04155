/*
 * Adapts a fixed list of EpaperlistModelItem entries to a RecyclerView, using the country_item
 * layout for each row. The item count is the list size, and each bind passes the entry at that
 * position to the holder.
 */
package com.news.e_newspaper.helpers

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.news.e_newspaper.R
import com.news.e_newspaper.models.EpaperlistModelItem

class EpaperListAdapter(private val epaperList: List<EpaperlistModelItem>) : RecyclerView.Adapter<EpaperListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params resolve.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.country_item, parent, false)
        return ViewHolder(itemView)
    }


    override fun getItemCount() = epaperList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Logs the size of the whole list on every bind, not the bound position.
        Log.d("Response", "List Count :"+epaperList.size+" ")

        holder.bind(epaperList[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(epaper: EpaperlistModelItem) {
        }
    }
}
