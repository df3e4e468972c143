package com.bridelor.mycareplan.interfaces;

/**
 * Interface notified about PDF generation
 *
 */
public interface HTMLPageInterface {
	/**
	 * called once the PDF has been generated at sdcard
	 */
	void generatePDFFile();

}
