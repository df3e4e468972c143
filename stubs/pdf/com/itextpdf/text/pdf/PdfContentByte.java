/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte content;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte content) {
        this.content = content;
    }

    public void beginText() {
        content.beginText();
    }

    public void setFontAndSize(BaseFont font, float size) {
        content.setFontAndSize(font.font, size);
    }

    public void setTextMatrix(float x, float y) {
        content.setTextMatrix(x, y);
    }

    public void showText(String text) {
        content.showText(text);
    }

    public void endText() {
        content.endText();
    }
}
