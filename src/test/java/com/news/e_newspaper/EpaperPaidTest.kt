package com.news.e_newspaper

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.news.e_newspaper.activities.Epaper_paid
import com.pdfview.PDFView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The reader, behind the gate: Epaper_paid, its data binding and PdfViewModel, with the API set to a test server. */
@RunWith(RobolectricTestRunner::class)
class EpaperPaidTest {
    @get:Rule
    val server = MockWebServer()

    private val cacheDir get() = RuntimeEnvironment.getApplication().cacheDir

    /** The API gives the link of a PDF of [kib] KiB for every edition, or [apiCode] when that isn't 200. */
    private fun serveEdition(kib: Int, apiCode: Int = 200) = serve(server) { request ->
        when {
            apiCode != 200 -> MockResponse().setResponseCode(apiCode)
            request.path!!.startsWith("/api/") -> MockResponse().setBody("""{"url": "${server.url("/edition.pdf")}"}""")
            else -> MockResponse().setBody(Buffer().write(ByteArray(kib * 1024)))
        }
    }

    private fun read(key: String, date: String): Epaper_paid {
        val intent = Intent(RuntimeEnvironment.getApplication(), Epaper_paid::class.java)
            .putExtra("gkey", key).putExtra("gdate", date)
        return Robolectric.buildActivity(Epaper_paid::class.java, intent).setup().get()
    }

    private fun shown(reader: Epaper_paid) = reader.findViewById<PDFView>(R.id.activity_main_pdf_view).contentDescription
    private fun errorShown(reader: Epaper_paid) = reader.findViewById<View>(R.id.error).visibility == View.VISIBLE

    @Test
    fun readDownloadsTheEditionIntoTheCacheAndShowsIt() {
        serveEdition(kib = 1100)
        val reader = read("THENAVHIND", "05/03/2026")
        val file = File(cacheDir, "THENAVHIND-05-03-2026")
        waitFor { shown(reader) != null }

        assertEquals("/api/v2/pdf/THENAVHIND/05/03/2026", server.takeRequest().path)
        assertEquals(file.path, shown(reader))
        assertEquals(1100L * 1024, file.length())
        assertEquals("100 %", reader.findViewById<TextView>(R.id.progressText).text.toString())
        assertEquals(false, errorShown(reader))
    }

    @Test
    fun aCachedCopyIsShownWithoutDownloadAndFailuresShowTheError() {
        serveEdition(kib = 1100)
        val cached = File(cacheDir, "NAVPRABHA-01-02-2026").apply { writeBytes(ByteArray(1001 * 1024)) }
        val fromCache = read("NAVPRABHA", "01/02/2026")
        waitFor { shown(fromCache) != null }
        assertEquals(cached.path, shown(fromCache))
        assertEquals(1, server.requestCount)

        serveEdition(kib = 1100, apiCode = 404)
        val missing = read("NAVPRABHA", "02/02/2026")
        waitFor { errorShown(missing) }

        serveEdition(kib = 1000)
        val small = read("NAVPRABHA", "03/02/2026")
        waitFor { errorShown(small) }
        assertNull(shown(small))
    }
}
