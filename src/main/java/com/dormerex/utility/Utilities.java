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
		HttpURLConnection connection = head(url);
		return connection == null ? -1 : connection.getContentLengthLong();
	}

	/**
	 * Gets the last modified date of a remote file
	 * @param url the file
	 * @return its Last-Modified, or -1
	 */
	public static long getLastModified(URL url) {
		HttpURLConnection connection = head(url);
		return connection == null ? -1 : connection.getLastModified();
	}

	/**
	 * Opens a HEAD request
	 * @param url the file
	 * @return the connection, or null if it could not be opened
	 */
	private static HttpURLConnection head(URL url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("HEAD");
			return connection;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Starts the saved client in a JVM of its own
	 */
	public static void launchClient() {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.addAll(Arrays.asList(LoaderProperties.jvm_args));
		command.add("-jar");
		command.add(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME);
		try {
			new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
