/*
 * Checks two app pieces outside any activity: both Retrofit clients send a PDF lookup to the host
 * in the epaper.api system property, and deleteDir removes a directory tree. The MockWebServer
 * rule gives each test its own server and the TemporaryFolder rule a fresh directory. takeRequest
 * hands back recorded requests in the order they arrived.
 */
package com.news.e_newspaper

import com.news.e_newspaper.activities.deleteDir
import com.news.e_newspaper.services.EpaperListService
import com.news.e_newspaper.services.EpaperServiceBuilder
import com.news.e_newspaper.services.RetrofitApiUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class ApiClientsAndCacheTest {
    @get:Rule
    val server = MockWebServer()

    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun theApiClientsReachTheApiOfTheSetting() {
        // One queued answer for each of the two client calls below, served in order.
        server.enqueue(MockResponse().setBody("""{"url": "edition"}"""))
        server.enqueue(MockResponse().setBody("""{"url": "edition"}"""))
        System.setProperty("epaper.api", server.url("/").toString().removeSuffix("/"))

        // body() is null for an unsuccessful response, so the !! also fails the test on an error
        // code.
        val body = RetrofitApiUtils.getEPaper().downloadFileWithFixedUrl("THENAVHIND", "05/03/2026").execute().body()!!
        assertEquals("""{"url": "edition"}""", body.string())
        // pathSegments decodes each segment, so the date appearing as one element means its
        // slashes reach the server encoded inside a single segment.
        assertEquals(listOf("api", "v2", "pdf", "THENAVHIND", "05/03/2026"), server.takeRequest().requestUrl!!.pathSegments)

        val service = EpaperServiceBuilder.buildService(EpaperListService::class.java)
        assertTrue(service.downloadFileWithFixedUrl("NAVPRABHA", "06/03/2026").execute().isSuccessful)
        assertEquals(listOf("api", "v2", "pdf", "NAVPRABHA", "06/03/2026"), server.takeRequest().requestUrl!!.pathSegments)
    }

    @Test
    fun deleteDirDeletesATreeAndRefusesNullOrAMissingPath() {
        val tree = temp.newFolder("cache")
        // Nested folders with files at two levels, so the deletion has to recurse.
        File(tree, "a/b").mkdirs()
        File(tree, "a/b/edition.pdf").writeText("pdf")
        File(tree, "top.pdf").writeText("pdf")

        assertTrue(deleteDir(tree))
        assertFalse(tree.exists())
        // null and a path that doesn't exist both give false rather than an exception.
        assertFalse(deleteDir(null))
        assertFalse(deleteDir(File(temp.root, "missing")))
    }
}
