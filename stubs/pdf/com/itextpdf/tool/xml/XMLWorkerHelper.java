/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.tool.xml;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class XMLWorkerHelper {
    private static final XMLWorkerHelper INSTANCE = new XMLWorkerHelper();

    public static XMLWorkerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Lays the HTML (tables, paragraphs, spans, links, images by file path) into the
     * document, which hands it on to each of its writers.
     */
    public void parseXHtml(PdfWriter writer, Document document, InputStream in) throws IOException {
        for (Element element : HTMLWorker.parseToList(new InputStreamReader(in, "UTF-8"), new StyleSheet())) {
            document.add(element);
        }
    }
}
