package com.garmevio.hankamel.Activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import com.github.barteksc.pdfviewer.PDFView
import com.garmevio.hankamel.BaseActivity
import com.garmevio.hankamel.R
import java.io.File

/**
 * Shows a PDF picked by the "ViewType" extra: "storage" loads a downloaded file and "internet"
 * loads the "FileUri" extra as a Uri.
 */
class PdfViewActivity : BaseActivity() {

    private lateinit var pdfView: PDFView

    private fun checkPdfAction(intent: Intent){
        val viewType = intent.getStringExtra("ViewType")

        // A missing or unknown ViewType matches no branch, and the view stays empty.
        when (viewType) {
            "assets" -> {

            }
            "storage" -> {
                // The Downloads folder of the app's own files, where DownloadFile saves.
                val downloadsFolder: File? = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // The "FileUri" extra is required here; `!!` throws NullPointerException when it
                // is absent.
                showPdfFromFile(File(downloadsFolder, intent.getStringExtra("FileUri")!!))
            }
            "internet" -> {
                showPdfFromUri(Uri.parse(intent.getStringExtra("FileUri")))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout and pdfView must be set before checkPdfAction, which reads the lateinit
        // field.
        setContentView(R.layout.actvity_pdf_view)

        pdfView = findViewById(R.id.pdfView)

        checkPdfAction(intent)
    }

    // Loading from URI
    private fun showPdfFromUri(uri: Uri) {
        pdfView.fromUri(uri)
            .defaultPage(0)
            .spacing(10) // in dp
            .load()
    }

    // Loading from Downloaded File...
    private fun showPdfFromFile(file: File) {
        // Pages are laid out side by side and swiped horizontally, 10 dp apart.
        pdfView.fromFile(file)
            .password(null) // if password protected , pass here
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(true)
            .enableDoubletap(true)

            .spacing(10) // in dp
            .onPageError { page, t ->
                Toast.makeText(
                    this@PdfViewActivity,
                    "Error at page: $page",
                    Toast.LENGTH_LONG
                ).show()
            }
            .load()
    }

}
