/*
 * Reads loader settings from the first properties URL that loads, replacing the default client
 * download link and JVM arguments only for keys it finds; if every URL fails, the defaults stay.
 */
package com.dormerex;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class LoaderProperties {
	
	private static final boolean LOAD_FROM_URL = true;
	
	private static final String[] PROPERTIES_URLS = {
		"https://loader.example/loader.props",
		"https://loader.example/loader.props" };
	
	public static String client_link = "https://loader.example/client.jar";

	public static  String[] jvm_args = { "-Xms512m", "-Xmx1024m"  };
	
	public static void load() {
		Properties props = new Properties();
		if (LOAD_FROM_URL) {
			// URLs are tried in order, and the loop stops after the first one that loads.
			for (String url : PROPERTIES_URLS) {
				boolean success = false;
				try (InputStream in = new URL(url).openStream()) {
					props.load(in);
					success = true;
				} catch (Exception e) { // Try next URL...
					System.err.println("Failed to read properties from: " + url);
				}
				if (success) // Don't continue iteration if we were successful.
					break;
			}
		}
		String args = props.getProperty("jvm.args");
		// A comma-separated value such as "-Xms256m,-Xmx2g" becomes two arguments, with no
		// trimming.
		if (args != null) 
			jvm_args = args.split(",");
	
		String link = props.getProperty("client.link");
		if (link != null) 
			client_link = link;
	}
}
