/*
 * Displays a downloaded e-paper PDF for the edition given by the "gkey" and "gdate" extras. The
 * layout is data-bound to a PdfViewModel, and the activity observes the LiveData that
 * getLoadedFile returns. Each emitted Uri is rendered into the PDFView.
 */
package com.news.e_newspaper.activities

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.news.e_newspaper.R
import com.news.e_newspaper.databinding.EpaperWebViewNewBinding
import com.pdfview.PDFView

class Epaper_paid : AppCompatActivity() {


    private lateinit var binding: EpaperWebViewNewBinding

    /**
     * The viewModels delegate scopes the view model to this activity and builds it with the
     * factory on first access, so it survives configuration changes.
     */
    private val pdfViewModel: PdfViewModel by viewModels {
        PdfViewModelFactory(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@Epaper_paid,
            R.layout.epaper_web_view_new
        )
        // Needed for LiveData used in layout bindings to update the views.
        binding.lifecycleOwner = this

        // bind view model
        binding.viewmodel = pdfViewModel


        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Each is null when its extra is absent; getLoadedFile then receives an empty string.
        val ekey = intent.getStringExtra("gkey")
        val edate = intent.getStringExtra("gdate")
        Log.d("API", "ekey : " + ekey)
        Log.d("API", "edate : " + edate)

        // observe pdf download
        pdfViewModel.getLoadedFile(ekey.orEmpty(), edate.orEmpty()).observe(this@Epaper_paid, Observer { file: Uri ->
            findViewById<PDFView>(R.id.activity_main_pdf_view)
                .fromFile(file.toFile())
                .show()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Closes the activity when the home item arrives through this callback.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onContextItemSelected(item)
    }

}
