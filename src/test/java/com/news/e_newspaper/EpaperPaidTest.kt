/*
 * Drives the reader end to end under Robolectric. Each test replaces the server's dispatcher so
 * that /api/ requests get a link and every other request gets the PDF bytes, then launches
 * Epaper_paid with key and date extras and runs the main looper until the PDF view shows a path or
 * the error state appears. Cached editions live in the app's cache dir, named by key and date with
 * the date's slashes turned into dashes. requestCount on the server adds up across every
 * serveEdition call within a test.
 */
package com.news.e_newspaper

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.news.e_newspaper.activities.Epaper_paid
import com.pdfview.PDFView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Bodies of zero bytes, kib times 1024 long; the tests use sizes around 1000 KiB, because the
     * reader is expected to refuse a 1000 KiB download but show 1100 KiB ones and reuse a cached
     * 1001 KiB file.
     */
    private fun pdf(kib: Int) = MockResponse().setBody(Buffer().write(ByteArray(kib * 1024)))

    /** The API answers [api], by default the link of the PDF that [edition] gives. */
    private fun serveEdition(edition: MockResponse, api: MockResponse? = null) = serve(server) { request ->
        when {
            // Requests outside /api/ are the PDF download; all others are the link lookup,
            // answered by api when one is given.
            !request.path!!.startsWith("/api/") -> edition
            // With no api, the lookup answers JSON whose url points back at /edition.pdf on this
            // same server, so the reader's second request lands in the first branch.
            api != null -> api
            else -> MockResponse().setBody("""{"url": "${server.url("/edition.pdf")}"}""")
        }
    }

    /**
     * setup() takes the activity through create, start and resume; a null key or date leaves that
     * extra absent from the activity's view.
     */
    private fun read(key: String?, date: String?): Epaper_paid {
        val intent = Intent(RuntimeEnvironment.getApplication(), Epaper_paid::class.java)
            .putExtra("gkey", key).putExtra("gdate", date)
        return Robolectric.buildActivity(Epaper_paid::class.java, intent).setup().get()
    }

    /**
     * The PDFView here records the shown file's path as its content description, which stays null
     * until show() runs.
     */
    private fun shown(reader: Epaper_paid) = reader.findViewById<PDFView>(R.id.activity_main_pdf_view).contentDescription
    private fun errorShown(reader: Epaper_paid) = reader.findViewById<View>(R.id.error).visibility == View.VISIBLE
    /**
     * errorShown checks only the error view; failed also needs the label gone, and every failure
     * case below waits for that combined state.
     */
    private fun failed(reader: Epaper_paid) = errorShown(reader) && reader.findViewById<View>(R.id.label).visibility == View.GONE

    @Test
    fun readDownloadsTheEditionIntoTheCacheAndShowsIt() {
        serveEdition(pdf(1100))
        val reader = read("THENAVHIND", "05/03/2026")
        val file = File(cacheDir, "THENAVHIND-05-03-2026")
        // The download runs off the main thread, so waitFor keeps the looper going until the view
        // has a path.
        waitFor { shown(reader) != null }

        // The first recorded request is the lookup, and its raw path carries the date with plain
        // slashes.
        assertEquals("/api/v2/pdf/THENAVHIND/05/03/2026", server.takeRequest().path)
        assertEquals(file.path, shown(reader))
        // The whole body lands in the file: 1100 times 1024 gives 1126400 bytes.
        assertEquals(1100L * 1024, file.length())
        assertEquals("100 %", reader.findViewById<TextView>(R.id.progressText).text.toString())
        assertEquals(false, errorShown(reader))
    }

    @Test
    fun aCachedCopyIsShownWithoutDownloadAndFailuresShowTheError() {
        serveEdition(pdf(1100))
        // A 1001 KiB file already in the cache counts as a complete edition.
        val cached = File(cacheDir, "NAVPRABHA-01-02-2026").apply { writeBytes(ByteArray(1001 * 1024)) }
        val fromCache = read("NAVPRABHA", "01/02/2026")
        waitFor { shown(fromCache) != null }
        assertEquals(cached.path, shown(fromCache))
        // Exactly one request reached the server, where a full download takes two: the lookup and
        // then the PDF.
        assertEquals(1, server.requestCount)

        // A 10 KiB cached file counts as incomplete, so the reader downloads the edition again and
        // overwrites it with the full 1100 KiB.
        val smallCache = File(cacheDir, "NAVPRABHA-04-02-2026").apply { writeBytes(ByteArray(10 * 1024)) }
        val downloadedAgain = read("NAVPRABHA", "04/02/2026")
        waitFor { shown(downloadedAgain) != null }
        assertEquals(1100L * 1024, smallCache.length())

        // A 404 lookup; a fresh date keeps the cache from answering in place of the server.
        serveEdition(pdf(1100), api = MockResponse().setResponseCode(404))
        val missing = read("NAVPRABHA", "02/02/2026")
        waitFor { failed(missing) }

        // A 1000 KiB download is refused as too small, and nothing is shown.
        serveEdition(pdf(1000))
        val small = read("NAVPRABHA", "03/02/2026")
        waitFor { failed(small) }
        assertNull(shown(small))
    }

    @Test
    fun aFailedLookupOrDownloadShowsTheErrorAndLeavesNoFile() {
        // Four failures: a lookup body that isn't JSON, a lookup whose connection drops, a PDF
        // request dropped before any response, and a PDF cut off partway through its body.
        for ((edition, api) in listOf(
            pdf(1100) to MockResponse().setBody("<html>busy</html>"),
            pdf(1100) to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST),
            MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) to null,
            pdf(1100).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) to null)) {
            serveEdition(edition, api)
            val reader = read("THENAVHIND", "06/03/2026")
            waitFor { failed(reader) }
            // No file, whole or partial, whose name starts with the edition's cache name may
            // remain after any of the failures.
            assertEquals(emptyList<String>(), cacheDir.list()!!.filter { it.startsWith("THENAVHIND-06-03-2026") })
        }

        // With a null key and date the reader still has to end in the error state, here with the
        // lookup answering 404.
        serveEdition(pdf(1100), api = MockResponse().setResponseCode(404))
        waitFor { failed(read(null, null)) }
    }

    @Test
    fun aDownloadWithNoLengthIsShown() {
        // A chunked body in 64 KiB chunks sends no Content-Length, so the reader can't know the
        // total size in advance.
        serveEdition(MockResponse().setChunkedBody(Buffer().write(ByteArray(1100 * 1024)), 64 * 1024))
        val reader = read("THENAVHIND", "07/03/2026")
        waitFor { shown(reader) != null }
        assertEquals(1100L * 1024, File(shown(reader).toString()).length())
        // OkHttp reports an unknown length as -1, and the progress text must still not begin with
        // a minus sign.
        assertFalse(reader.findViewById<TextView>(R.id.progressText).text.startsWith("-"))
    }
}
