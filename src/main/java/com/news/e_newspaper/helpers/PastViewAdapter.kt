/*
 * Shows a list of Types as item_horizontal cards, each with a name, a description and a thumbnail
 * loaded through Picasso, and reports taps to a listener. Each holder makes itself its row's click
 * handler when it is created. On a tap, it reads its current adapter position and hands that
 * index, with the matching Types entry, to the listener.
 */
package com.news.e_newspaper.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.news.e_newspaper.R
import com.news.e_newspaper.models.Types
import com.squareup.picasso.Picasso

class PastViewAdapter(
    val types: List<Types>,
    var listener: OnPastItemClickListener
) :
    RecyclerView.Adapter<PastViewAdapter.ExampleViewHolder>() {

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastViewAdapter.ExampleViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        val item = mInflater.inflate(R.layout.item_horizontal, parent, false)

        return ExampleViewHolder(item)
    }

    override fun onBindViewHolder(cell: PastViewAdapter.ExampleViewHolder, row: Int) {
        // The views are found by id on every bind rather than being cached in the holder.
        cell.itemView.findViewById<TextView>(R.id.paperName1).text = types[row].name
        cell.itemView.findViewById<TextView>(R.id.paperdate1).text = types[row].desc

        // The thumb drawable shows until Picasso has loaded img into the image view.
        Picasso.get().load(types[row].img).placeholder(R.drawable.thumb)
            .into(cell.itemView.findViewById<ImageView>(R.id.paperthumb1))
    }

    inner class ExampleViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // NO_POSITION means the row was removed or is waiting for a layout pass, so indexing
            // types with it would be invalid.
            if (position != RecyclerView.NO_POSITION) {
                listener.OnPastItemClick(position,types[position])
            }
        }
    }

    interface OnPastItemClickListener {
        /**
         * The empty default body means an implementer that does not override this method ignores
         * taps.
         */
        fun OnPastItemClick(position: Int, type: Types) {

        }
    }
}
