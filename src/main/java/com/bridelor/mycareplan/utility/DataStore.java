package com.bridelor.mycareplan.utility;

/**
 * Remote URLs used by the app
 *
 */
public class DataStore {
	/**
	 * These are compile-time constants, so callers compile the value in and must be recompiled
	 * when it changes.
	 */
	public static final String JSON_URL="http://projects.example/myopath_rest/v2/temp/mycareplan.json";
	public static final String PRIVACY_STATEMENT="http://www.privacy-site.example/mobile-privacy-statement";

}
