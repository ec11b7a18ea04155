/*
 * A view holder that only wraps an item view and binds nothing.
 */
package com.news.e_newspaper.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Cell(view: View) : RecyclerView.ViewHolder(view) {
}
