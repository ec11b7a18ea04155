/*
 * Stand-in for the PDF viewer library's PDFView (a PDF renderer, not rebuilt here). It keeps the
 * file that fromFile gives it; show() makes that file what the view shows, readable as the
 * view's content description.
 */
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        setContentDescription(file.getPath());
    }
}
