/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

import java.io.IOException;

public class PdfReader {
    final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(byte[] pdf) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(pdf);
    }

    public PdfReader(String fileName) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(fileName);
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public Rectangle getPageSize(int page) {
        com.lowagie.text.Rectangle size = reader.getPageSize(page);
        return new Rectangle(size.getLeft(), size.getBottom(), size.getRight(), size.getTop());
    }

    public AcroFields getAcroFields() {
        return new AcroFields(reader.getAcroFields());
    }

    public void close() {
        reader.close();
    }
}
