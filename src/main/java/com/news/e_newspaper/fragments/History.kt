/*
 * Shows past newspaper editions and opens a chosen one for a picked date. When the view is created
 * it starts Task, which downloads a JSON body on a background thread behind a non-cancelable
 * progress dialog. Task then hands the body to parseByUsingGson_Types, which parses it with Gson
 * and binds its types list to a vertical PastViewAdapter list. Tapping an item opens a date
 * picker; the chosen date, formatted as dd/MM/yyyy, and the item's key are sent to the Epaper
 * activity.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.news.e_newspaper.R
import com.news.e_newspaper.activities.Epaper
import com.news.e_newspaper.helpers.PastViewAdapter
import com.news.e_newspaper.models.Json4Kotlin_Base2
import com.news.e_newspaper.models.Types
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class History : Fragment(), PastViewAdapter.OnPastItemClickListener{
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.archive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val pastEdition: RecyclerView = requireView().findViewById(R.id.past_edition)

        pastEdition.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        )



        // A request starts each time the view is created. The base address comes from the
        // epaper.api system property, or a built-in default if unset, followed by /api/v2/today.
        Task().execute(System.getProperty("epaper.api", "https://admin.epaper.example") + "/api/v2/today")


    }


    inner class Task : AsyncTask<String, String, String>() {
        lateinit var progressDialog: ProgressDialog
        var hasinternet: Boolean = false

        override fun onPreExecute() {
            super.onPreExecute()
            // Built and shown on the main thread before doInBackground starts; because it cannot
            // be cancelled, the user waits until onPostExecute dismisses it.
            progressDialog = ProgressDialog(context)
            progressDialog.setMessage("Downloading Newspapers")
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        override fun doInBackground(vararg url: String?): String? {
            var text: String? = null
            // Only the first URL passed to execute is used.
            val connection = URL(url.first()).openConnection() as HttpURLConnection
            try {
                connection.connect()
                // Reads the whole response body into one string.
                text = connection.inputStream.bufferedReader().readText()
            } catch (e: Exception) {
                // On any failure the stack trace is printed and text stays null, so onPostExecute
                // skips parsing.
                print(e.printStackTrace())
            } finally {
                // Runs on success and on failure, so the connection is released either way.
                connection.disconnect()
            }
            return text
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            progressDialog.dismiss()
            // A null body from a failed request and an empty body both skip parsing; the dialog
            // has already been dismissed in both cases.
            if (result != null && result != "") {
                parseByUsingGson_Types (result)

            }

        }
    }

    private fun updateDateInView() {
        val myFormat = "MM/dd/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
    }



    private fun parseByUsingGson_Types(fromString: String) {
        // Gson maps the body onto Json4Kotlin_Base2, and only its types list is used below.
        val topics = Gson().fromJson(fromString, Json4Kotlin_Base2::class.java)

        // Looked up again because onViewCreated keeps no reference to the list, and skipped once
        // the view is gone.
        val pastEdition: RecyclerView = view?.findViewById(R.id.past_edition) ?: return
        pastEdition.adapter =
            PastViewAdapter(topics.types, this)
    }

    /**
     * Called by PastViewAdapter with the tapped Types item; the dialog keeps that item so the
     * later date choice can be paired with its key.
     */
    override fun OnPastItemClick(position: Int, type: Types) {
        val dialog = datePickerDialog(type)
        dialog.show()
    }

    /**
     * The picker opens on today's date, read from Calendar. Its listener builds the date string
     * and starts Epaper, so nothing happens unless the user confirms a date.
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


                    // Worked example: day_of_month 7 and picker month 2 give day "07" and month 3,
                    // so date is "07/03/" followed by the four-digit year.
                    val date = day + "/" + String.format("%02d", month) + "/" + year

                    Log.d("Response", "Date Received :" + day_of_month + " ")


                    val key = type.key
                    val i = Intent(
                        activity,
                        Epaper::class.java
                    )

                    // The key and date travel as extras named gkey and gdate, the same names
                    // HomeFragment.OnItemClick uses.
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
    /**
     * Plain addition, used here only to shift the picker's month by one.
     */
    fun sum (month: Int, add: Int): Int {
        return month+add;
    }
}
