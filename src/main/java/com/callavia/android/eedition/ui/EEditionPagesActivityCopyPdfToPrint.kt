/*
 * Runs as a suspend function that takes a coroutine scope but never uses it. The reads and writes
 * block, so they run on whatever dispatcher the caller uses. Success and failure are both reported
 * only through the optional callback.
 */
package com.callavia.android.eedition.ui

import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

// Copies the PDF found at url into the print destination, then reports all pages written
internal class EEditionPagesActivityCopyPdfToPrint(
    private val url: String,
    private val destination: ParcelFileDescriptor?,
    private val callback: PrintDocumentAdapter.WriteResultCallback?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var instream: InputStream? = null
        var outstream: FileOutputStream? = null
        try {
            val u = URL(url)
            instream = FirebasePerfUrlConnection.openStream(u)
            // A null destination makes the file descriptor null, so FileOutputStream throws. The
            // catch below turns that into onWriteFailed.
            outstream = FileOutputStream(destination?.fileDescriptor)
            val buf = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at the end of the stream, which ends the loop. Each write copies
            // only the bytes just read.
            while (instream.read(buf).also { bytesRead = it } > 0) {
                outstream.write(buf, 0, bytesRead)
            }
            callback?.onWriteFinished(arrayOf<PageRange?>(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception message may be null, and it is passed on unchanged.
            callback?.onWriteFailed(e.message)
        } finally {
            try {
                instream?.close()
                outstream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
