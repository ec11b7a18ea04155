/*
 * Home screen that lists today's editions and past edition types from one download. On view
 * creation Task fetches a JSON body off the main thread behind a progress dialog. onPostExecute
 * parses that same body twice: into Json4Kotlin_Base, whose today list fills a horizontal
 * TodayViewAdapter list, and into Json4Kotlin_Base2, whose types list fills a vertical
 * PastViewAdapter list. Tapping a today item opens Epaper straight away with that item's key and
 * date. Tapping a past type first asks for a date through a picker, then opens Epaper with the
 * type's key and the chosen date as dd/MM/yyyy.
 */
package com.news.e_newspaper.fragments

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.news.e_newspaper.CustomView.FontTextView
import com.news.e_newspaper.R
import com.news.e_newspaper.activities.Epaper
import com.news.e_newspaper.helpers.PastViewAdapter
import com.news.e_newspaper.helpers.TodayViewAdapter
import com.news.e_newspaper.models.Json4Kotlin_Base
import com.news.e_newspaper.models.Json4Kotlin_Base2
import com.news.e_newspaper.models.Today
import com.news.e_newspaper.models.Types
import com.wang.avi.AVLoadingIndicatorView
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

class HomeFragment : Fragment(), TodayViewAdapter.OnItemClickListener ,PastViewAdapter.OnPastItemClickListener{
    var download: RelativeLayout? = null
    var error : FontTextView? = null
    /**
     * Optional loading indicator toggled by Task; the null-safe calls do nothing while it is null.
     */
    var progress : AVLoadingIndicatorView? = null
    var progressText:FontTextView? = null
    private var inProgress = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val todaysEdition: RecyclerView = requireView().findViewById(R.id.todays_edition)

        // Horizontal, so today's editions scroll sideways while past editions below scroll
        // vertically.
        todaysEdition.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )

        val pastEdition: RecyclerView = requireView().findViewById(R.id.past_edition)

        pastEdition.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        )

            // Base address comes from the epaper.api system property, or a built-in default,
            // followed by /api/v2/today; one fetch feeds both lists.
            Task().execute(System.getProperty("epaper.api", "https://admin.epaper.example") + "/api/v2/today")


    }



    inner class Task : AsyncTask<String, String, String>() {
        lateinit var progressDialog: ProgressDialog
        var hasinternet: Boolean = false

        override fun onPreExecute() {
            super.onPreExecute()
            // Created in onPreExecute on the main thread and not cancelable, so it stays up until
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog(context)
            progressDialog.setMessage("Downloading Newspapers")
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        override fun doInBackground(vararg url: String?): String? {
            progress?.setVisibility(View.VISIBLE)
            // Set before the network call, so it is true whenever the background step ran, whether
            // or not the download succeeded.
            hasinternet = true
            var text: String? = null
            // Only the first URL handed to execute is opened.
            val connection = URL(url.first()).openConnection() as HttpURLConnection
            try {
                connection.connect()
                text = connection.inputStream.bufferedReader().readText()
            } catch (e: Exception) {
                // On failure the trace is printed and text stays null, which sends onPostExecute
                // to the no-internet branch.
                print(e.printStackTrace())
            } finally {
                // Runs after success or failure, so the connection is always released once connect
                // was attempted.
                connection.disconnect()
                progress?.setVisibility(View.GONE)
            }
            return text
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            progressDialog.dismiss()
            // Because hasinternet is set on every run of doInBackground, the branch taken depends
            // in practice on whether a body came back.
            if (hasinternet && result != null) {
                progress?.setVisibility(View.GONE)
                parseByUsingGson (result)
                // The same body is parsed twice, and each model class reads a different part of
                // it.
                parseByUsingGson_Types (result)

            } else {

                Log.d("call", "call: NO INTERNET")
            }

        }
    }

    /**
     * Parses the body as Json4Kotlin_Base and binds its today list; it returns early if the
     * fragment's view no longer exists.
     */
    fun parseByUsingGson(fromString: String) {
        val topics = Gson().fromJson(fromString, Json4Kotlin_Base::class.java)

        val todays_edition: RecyclerView = view?.findViewById(R.id.todays_edition) ?: return
        todays_edition.adapter = TodayViewAdapter(topics.today, this)

        // getOrNull logs null instead of throwing when fewer than three items arrive.
        Log.d("call", "call: ${topics.today.getOrNull(2)?.img}")


    }

    /**
     * Called by PastViewAdapter for a tapped type; the date picker captures that type so its key
     * is used once a date is confirmed.
     */
    override fun OnPastItemClick(position: Int, type: Types) {
        val dialog = datePickerDialog(type)
        dialog.show()
    }

    /**
     * Opens on today's date, read from Calendar. The listener starts Epaper only after the user
     * confirms a date.
     */
    fun datePickerDialog(type: Types): DatePickerDialog {
        val c = Calendar.getInstance()
        val m_year = c.get(Calendar.YEAR)
        val m_month = c.get(Calendar.MONTH)
        val m_day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            android.R.style.Theme_Holo_Dialog,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?,
                    year: Int,
                    month: Int,
                    day_of_month: Int
                ) {

                    Log.d("Response", "Date Received :" + String.format("%02d", day_of_month) + " ")
                    val day = String.format("%02d", day_of_month)

                    // DatePicker months are zero-based
                    val month =sum(month, 1)


                    // Worked example: day_of_month 9 and picker month 11 give "09" and 12, so date
                    // is "09/12/" followed by the year.
                    val date = day + "/" + String.format("%02d", month) + "/" + year



                    // Logs the month after the shift to one-based numbering.
                    Log.d("Response", "Date Received :" + String.format("%02d", month) + " ")


                    val key = type.key
                    val i = Intent(
                        activity,
                        Epaper::class.java
                    )

                    // Same extra names as in OnItemClick below, so Epaper gets a key and a date
                    // from both paths.
                    i.putExtra("gkey", key)
                    i.putExtra("gdate", date)
                    startActivity(i)
                }


            },
            m_year,
            m_month,
            m_day
        )
        return datePickerDialog
    }
    fun sum (month: Int, add: Int): Int {
        return month+add;
    }




    /**
     * Binds the types list to the past-edition list, and skips the binding once the view is gone.
     */
    private fun parseByUsingGson_Types(fromString: String) {
        val topics = Gson().fromJson(fromString, Json4Kotlin_Base2::class.java)

        val pastEdition: RecyclerView = view?.findViewById(R.id.past_edition) ?: return
        pastEdition.adapter =
            PastViewAdapter(topics.types, this)
    }

    /**
     * Today items already carry their own date, so no picker is shown and the item's key and date
     * go straight into the Intent.
     */
    override fun OnItemClick(position: Int, today: Today) {
        val key = today.key
        val date = today.date
        val i = Intent(
            activity,
            Epaper::class.java
        )

        i.putExtra("gkey", key)
        i.putExtra("gdate", date)
        startActivity(i)
    }
}
