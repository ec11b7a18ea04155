/*
 * A runner rather than a check: it starts ApiStandIn on the sample folder, points epaper.api at
 * the port that the server reports, launches MainActivity, and prints Home's two lists row by row.
 * Each row's text is gathered from every TextView inside it, in layout order, joined with bars.
 */
package com.news.e_newspaper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.news.e_newspaper.activities.MainActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ApiStandIn
import java.io.File

/**
 * The app's start under Robolectric, its host here: the API stand-in on stubs/standin/sample, the
 * app pointed at it, MainActivity launched, and what Home shows printed.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val api = ApiStandIn.start(0, File("stubs/standin/sample"))
        System.setProperty("epaper.api", "http://127.0.0.1:" + api.address.port)
        // serve isn't used here, so Picasso's provider is set up directly.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val types = activity.findViewById<RecyclerView>(R.id.past_edition)
        waitFor { types.adapter != null }
        println("Home")
        for ((title, list) in listOf("Today's editions" to R.id.todays_edition, "Paper types" to R.id.past_edition)) {
            println("  $title:")
            val rows = activity.findViewById<RecyclerView>(list)
            val adapter = rows.adapter!!
            for (i in 0 until adapter.itemCount) {
                // Each row gets a fresh view holder, created and bound by hand, so rows that are
                // off screen print too.
                val row = adapter.createViewHolder(rows, adapter.getItemViewType(i))
                adapter.bindViewHolder(row, i)
                println("    " + texts(row.itemView).joinToString(" | "))
            }
        }
    }

    /**
     * Depth first, in child order; views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
