/*
 * Stand-in for the PDF view of com.github.barteksc:android-pdf-viewer, which is not served (the
 * served fork renders with native Android code that can't load here). It is a View, so layouts
 * inflate it, with just the members PdfViewActivity calls. load() reads the document from its
 * source and keeps the bytes and the settings, so one can see which document the view holds; a
 * source that can't be read goes to the onPageError listener with page 0. It draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private byte[] document;
    private Configurator loaded;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** The bytes of the document last loaded, or null when none could be read. */
    public byte[] getDocument() {
        return document;
    }

    /** The settings of the document last loaded, or null when none could be read. */
    public Configurator getLoaded() {
        return loaded;
    }

    public interface OnPageErrorListener {
        void onPageError(int page, Throwable t);
    }

    public class Configurator {
        public final Uri source;
        public String password;
        public int defaultPage;
        public boolean swipe = true;
        public boolean swipeHorizontal;
        public boolean doubletap = true;
        public int spacing;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(Uri source) {
            this.source = source;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean doubletap) {
            this.doubletap = doubletap;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        /**
         * The library opens the document on a background task and reports a failure to open
         * through its onError listener. This stub reads at once on the calling thread and sends
         * any failure to onPageError with page 0. The password and the other settings are stored
         * but never applied.
         */
        public void load() {
            document = null;
            loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                document = out.toByteArray();
                loaded = this;
            } catch (IOException | RuntimeException e) {
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(0, e);
                }
            }
        }
    }
}
