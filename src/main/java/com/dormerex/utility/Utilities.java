package com.dormerex.utility;

import com.dormerex.LoaderProperties;
import com.dormerex.LoaderSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utilities {

	/**
	 * Gets the size of a remote file
	 * @param url the file
	 * @return its Content-Length, or -1
	 */
	public static long getFileSize(URL url) {
		return head(url, false);
	}

	/**
	 * Gets the last modified date of a remote file
	 * @param url the file
	 * @return its Last-Modified, or -1
	 */
	public static long getLastModified(URL url) {
		return head(url, true);
	}

	/**
	 * Reads a header of a remote file with a HEAD request
	 * @param url the file
	 * @param lastModified Last-Modified rather than Content-Length
	 * @return the header's value, or -1
	 */
	private static long head(URL url, boolean lastModified) {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("HEAD");
			return lastModified ? connection.getLastModified() : connection.getContentLengthLong();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Starts the saved client in a JVM of its own
	 */
	public static void launchClient() {
		List<String> command = new ArrayList<>(Arrays.asList(LoaderProperties.jvm_args));
		command.add(0, System.getProperty("java.home") + "/bin/java");
		command.add("-jar");
		command.add(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME);
		try {
			new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
