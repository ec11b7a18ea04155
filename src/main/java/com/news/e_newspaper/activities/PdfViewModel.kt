/*
 * Fetches an e-paper PDF for a key and date in two asynchronous steps. getLoadedFile asks a JSON
 * endpoint for the PDF's address, then loadPdf either reuses a large enough copy in cacheDir or
 * downloads the PDF to a temporary file and renames it into place. Results reach the UI only
 * through LiveData: pdfPath receives the file Uri, while error, progress, label, progressper and
 * progresstext describe the loading state. Both network callbacks run on OkHttp's background
 * threads, so every update uses postValue, and showError is the shared failure path.
 */
package com.news.e_newspaper.activities

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class PdfViewModel(private val cacheDir: File) : ViewModel() {

    /**
     * Returned by getLoadedFile before any result exists; observers get the Uri only when loadPdf
     * posts it, and it stays unset on failure.
     */
    private val pdfPath = MutableLiveData<Uri>()
    private var inProgress = false

    fun getLoadedFile(eKey: String, eDate: String): LiveData<Uri> {

            // These flags set to 1 mark that loading has started; the failure paths put progress,
            // label and progressper back to 0.
            _progress.postValue(1)
            _label.postValue(1)
            _progressper.postValue(1)
            _progresstext.postValue("Loading Epaper...")

        Log.d("API", "ekey : " + eKey)
        Log.d("API", "edate : " + eDate)

        // The base comes from the epaper.api system property, with a built-in default; eKey and
        // eDate are appended unencoded, so a slash in eDate adds a path segment.
        val url = System.getProperty("epaper.api", "https://admin.epaper.example") + "/api/v2/pdf/" + eKey + "/" + eDate
        Log.d("API", "API LINK : " + url)
        Log.d("progresstext", "progresstext : " + _progresstext)
        val client = OkHttpClient.Builder()
            .build()

        val okHttpRequest = Request.Builder()
            .url(url)
            .build()

        // enqueue returns at once, so this method returns pdfPath before the response arrives.
        client.newCall(okHttpRequest)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showError()
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body can be read only once. A body that is not JSON or has no "url"
                        // key shows the error.
                        val body = response.body!!.string()

                                val pdfUrl: String = try {
                                    JSONObject(body).getString("url")
                                } catch (e: JSONException) {
                                    showError()
                                    return
                                }
                        Log.d("Response", "URL-code : " + response.code)

                        if (response.code != 400) {
                            Log.d("Response", "URL-code : " + response.code)
                            // The cache name drops the date's slashes so it stays a single file in
                            // cacheDir, e.g. eKey "k1" and eDate "a/b" give "k1-a-b".
                            loadPdf(pdfUrl, eKey + "-" + eDate.replace("/", "-"))
                            Log.d("Response", "URL-inside : " + pdfUrl)
                        } else {
                            inProgress = false
                        }
                    } else {
                        // A non-2xx reply sets the same state as showError and also closes the
                        // response.
                        _error.postValue(1)
                        _progress.postValue(0)
                        _label.postValue(0)
                        _progressper.postValue(0)
                        response.close()
                        Log.d("download", "error : $error")
                        Log.d("Response", "URL-code : " + response.code)
                        Log.d("Response", "URL-code : " + "i am in fail")
                    }
                }
            })

        return pdfPath
    }

    /**
     * A readable cached file over 1000 KiB is reused with no network call. A smaller one is
     * downloaded again, and an unreadable one is deleted first.
     */
    private fun loadPdf(url: String, fileName: String) {

        val file = File(cacheDir, fileName)

        if (file.exists() && file.canRead() && file.length() / 1024 > 1000) {
            // Size in KiB. A cached file is published only above 1000 KiB, e.g. 1,048,576 bytes
            // gives 1024 and passes.
            val fileSizeKb = file.length() / 1024
            // The Uri is posted from the main thread; the inner check repeats the size condition
            // that has already passed.
            Handler(Looper.getMainLooper()).post {
                if (fileSizeKb > 1000) {
                pdfPath.postValue(Uri.fromFile(file))
            }
                    }
            // Returning here skips the network request entirely.
            return
        } else if (file.exists() && !file.canRead()) {
            // On a plain file deleteDir just deletes it, and the download below writes a fresh
            // copy.
            deleteDir(file)
        }
        val client = OkHttpClient.Builder()
            .build()

        val okHttpRequest = Request.Builder()

            .url(url)

            .build()

        client.newCall(okHttpRequest)

            .enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    // inProgress is changed on the main thread, while showError posts directly
                    // from the callback thread.
                    Handler(Looper.getMainLooper()).post {
                        inProgress = false
                    }
                    showError()
                }

                override fun onResponse(call: Call, response: Response) {

                    if (response.isSuccessful) {
                        // Written beside the cache and renamed when complete, so a partial or
                        // concurrent download is never taken for a cached copy.
                        val part = File.createTempFile("$fileName.part", null, cacheDir)
                        val output = FileOutputStream(part)
                        try {
                            var total: Long = 0

                                // Chunks of 4 KiB are read from a stream buffered at 8 KiB.
                                val data = ByteArray(1024 * 4)

                            // contentLength is -1 when the server sends no length. Then no
                            // percentage is shown, and the size check counts the bytes read.
                            val fileSize = response.body!!.contentLength()
                                val fileSizeKb = fileSize / 1024

                                val input = BufferedInputStream(response.body!!.byteStream(), 1024 * 8)

                                var count = input.read(data)

                            while (count != -1) {
                                total += count.toLong()
                                // Progress is posted once per chunk, e.g. 524,288 of 2,097,152
                                // bytes gives 25, shown as "25 %".
                                val percent = (total * 100 / fileSize).toInt()
                                if (fileSize > 0) Handler(Looper.getMainLooper()).post {
                                    _progresstext.postValue("$percent %")
                                    _progressper.postValue(1)
                                    Log.d("data", "data : " + fileSizeKb)
                                }
                                output.write(data, 0, count)
                                count = input.read(data)
                            }
                            Log.d("data", "inout : " + count)

                            if (count != -1) {
                                deleteDir(file)
                            }

                            output.flush()

                            output.close()

                            input.close()
                            // The finished download takes the cache name that the size check in
                            // loadPdf looks for on later calls.
                            part.renameTo(file)

                                // Uses the bytes actually read, not the declared length; exactly
                                // 1,024,000 bytes gives 1000, which is not above 1000, so the
                                // error is shown and the next call downloads again.
                                if (total / 1024 > 1000) {
                                    pdfPath.postValue(Uri.fromFile(file))

                                } else {
                                    showError()
                                }
                        } catch (e: IOException) {
                            // The partial temporary file is deleted so it never lingers in
                            // cacheDir.
                            e.printStackTrace()
                            output.close()
                            part.delete()
                            response.close()
                            showError()
                        }

                    } else

                    {
                        // A non-2xx reply for the PDF itself sets the error state on the main
                        // thread.
                        Handler(Looper.getMainLooper()).post {
                            _error.postValue(1)
                            _progress.postValue(0)
                            _label.postValue(0)
                            _progressper.postValue(0)
                        }
                        response.close()
                    }
                }
            })
    }

    /**
     * postValue may be called from any thread, so this is used directly from the OkHttp callbacks.
     */
    private fun showError() {
        _error.postValue(1)
        _progress.postValue(0)
        _label.postValue(0)
        _progressper.postValue(0)
    }

/**
 * The value 1 marks a failed load.
 */
private val _error = MutableLiveData(0)
val error: LiveData<Int> = _error


private val _progress = MutableLiveData(0)
val progress: LiveData<Int> = _progress

private val _label = MutableLiveData(0)
val label: LiveData<Int> = _label

private val _progressper = MutableLiveData(0)
val progressper: LiveData<Int> = _progressper

/**
 * Holds "Loading Epaper..." at the start and then "N %" while the download runs.
 */
private val _progresstext = MutableLiveData<String>("")
val progresstext: MutableLiveData<String> = _progresstext
}
