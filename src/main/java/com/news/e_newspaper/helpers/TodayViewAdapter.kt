/*
 * Shows a list of Today entries as country_item rows, each with a name, a date and a thumbnail
 * loaded through Picasso, and reports taps to a listener. Each holder makes itself its row's click
 * handler when it is created. On a tap, it reads its current adapter position and passes that
 * index, with the matching Today entry, to the listener.
 */
package com.news.e_newspaper.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.news.e_newspaper.R
import com.news.e_newspaper.models.Today
import com.squareup.picasso.Picasso

class TodayViewAdapter(
    val today: List<Today>,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<TodayViewAdapter.ExampleViewHolder>() {

    override fun getItemCount(): Int {
        return today.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        val item = mInflater.inflate(R.layout.country_item, parent, false)

        return ExampleViewHolder(item)
    }

    override fun onBindViewHolder(cell: ExampleViewHolder, row: Int) {
        // The views are found by id on every bind rather than being cached in the holder.
        cell.itemView.findViewById<TextView>(R.id.paperName).text = today[row].name
        cell.itemView.findViewById<TextView>(R.id.paperdate).text = today[row].date

        // The thumb drawable shows until Picasso has loaded img into the image view.
        Picasso.get().load(today[row].img).placeholder(R.drawable.thumb)
            .into(cell.itemView.findViewById<ImageView>(R.id.paperthumb))


    }

    inner class ExampleViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // NO_POSITION means the row was removed or is waiting for a layout pass, so indexing
            // today with it would be invalid.
            if (position != RecyclerView.NO_POSITION) {
                listener.OnItemClick(position,today[position])
            }
        }
    }

    interface OnItemClickListener {
        /**
         * The empty default body means an implementer that does not override this method ignores
         * taps.
         */
        fun OnItemClick(position: Int, today: Today) {

        }
    }
}
