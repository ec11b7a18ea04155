/*
 * Two helpers shared by the Robolectric tests: serve fixes what the server answers and where the
 * app sends requests, and waitFor spins the paused main looper until a test's condition holds.
 */
package com.news.e_newspaper

import android.os.Looper
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Points the app's API setting at [server], which gives every request the answer of [answer], and
 * makes Picasso's provider, which Robolectric doesn't create from the manifest.
 */
fun serve(server: MockWebServer, answer: (RecordedRequest) -> MockResponse) {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    // Replacing the dispatcher drops any queued responses, and a later serve replaces this one.
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = answer(request)
    }
    System.setProperty("epaper.api", server.url("/").toString().removeSuffix("/"))
}

/** Runs the main looper until [done] holds, while the app's background threads answer. */
fun waitFor(done: () -> Boolean) {
    // A 10 second limit; on timeout, check throws IllegalStateException with the message "timed
    // out".
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        // The sleep lets background threads move on; idleFor then advances the looper's clock by
        // 20 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
