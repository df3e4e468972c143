/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfStamper {
    private final com.lowagie.text.pdf.PdfStamper stamper;

    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        try {
            stamper = new com.lowagie.text.pdf.PdfStamper(reader.reader, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public PdfContentByte getOverContent(int page) {
        return new PdfContentByte(stamper.getOverContent(page));
    }

    public void close() throws DocumentException, IOException {
        try {
            stamper.close();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
