package com.bridelor.mycareplan.classes;

import com.bridelor.mycareplan.utility.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes a request to a web service and returns its response
 */
public class ServiceClass {
	public static final int GET = 1;

	/**
	 * @param url    address to request
	 * @param method http request method, GET
	 * @return the response body, or null when the request fails
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (method == GET) {
				connection.setRequestMethod("GET");
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				response.append(line).append('\n');
			}
			reader.close();
			return response.toString();
		} catch (IOException e) {
			Utility.Logger_exception("makeServiceCall", "ServiceClass", e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
