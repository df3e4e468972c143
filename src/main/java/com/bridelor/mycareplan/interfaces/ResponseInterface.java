package com.bridelor.mycareplan.interfaces;

/**
 * Interface to get Response evaluation from fragments
 */
public interface ResponseInterface {
	
	/**
	 * The value is named as an index but is passed as a String.
	 */
	void getHelthAssessmentString(String responseIndex);

}
