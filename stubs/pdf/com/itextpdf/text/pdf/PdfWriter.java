/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;

import java.io.OutputStream;

public class PdfWriter {
    final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    /** Each writer listens to the document, so one document can be written to several streams. */
    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setBoxSize(String boxName, Rectangle size) {
        writer.setBoxSize(boxName, size);
    }

    public Rectangle getBoxSize(String boxName) {
        com.lowagie.text.Rectangle box = writer.getBoxSize(boxName);
        return box == null ? null : new Rectangle(box.getLeft(), box.getBottom(), box.getRight(), box.getTop());
    }

    public PdfContentByte getDirectContent() {
        return new PdfContentByte(writer.getDirectContent());
    }

    public int getPageNumber() {
        return writer.getPageNumber();
    }
}
