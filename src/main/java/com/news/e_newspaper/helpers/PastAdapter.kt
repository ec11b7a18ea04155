/*
 * Adapts a fixed list of MyCountry entries to a RecyclerView, inflating one item_horizontal row
 * per entry. The item count is the list size, and each bind passes the entry at that position to
 * the holder.
 */
package com.news.e_newspaper.helpers

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.news.e_newspaper.R
import com.news.e_newspaper.models.MyCountry

class PastAdapter(private val countriesList: List<MyCountry>) : RecyclerView.Adapter<PastAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params resolve.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal, parent, false)
        return ViewHolder(itemView)
    }


    override fun getItemCount() = countriesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Logs the size of the whole list on every bind, not the bound position.
        Log.d("Response", "List Count :"+countriesList.size+" ")

        holder.bind(countriesList[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: MyCountry) {
            country.cases.toString()
        }
    }
}
