package com.dormerex.download;

import com.dormerex.LoaderProperties;
import com.dormerex.LoaderSettings;
import com.dormerex.utility.Utilities;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateCheck {
		
	/**
	 * Gets the size of the local file
	 * @return the size
	 */
	public static long getLocalFileSize() {
		File local = new File(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME);
		if (local == null) {
			return -1;
		} 
		return local.length();
	}
	
	/**
	 * Gets the last modified date from the cache
	 * @return the last modified date
	 */
	public static long getLocalLastModified() {
		File local = new File(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME);
		if (local == null) {
			return -1;
		}
		return local.lastModified();
	}
	
	/**
	 * Gets the size of the remote file
	 * @return the size
	 */
	public static long getRemoteFileSize() {
		try {
			return Utilities.getFileSize(new URL(LoaderProperties.client_link));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Get the current last modified state on the page
	 */
	public static long getRemoteLastModified() {
		try {
			return Utilities.getLastModified(new URL(LoaderProperties.client_link));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Checks if an update for the client exists
	 * @return 0 if the client is up to date, 1 if it was never downloaded, 2 if it is outdated
	 */
	public static byte updateExists() {
		File file = new File(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME);
		if (!file.exists()) { // it hasn't been downloaded before at all
			return 1;
		}
		long localSize = getLocalFileSize();
		long remoteSize = getRemoteFileSize();
		long localLastModified = getLocalLastModified();
		long remoteLastModified = getRemoteLastModified();
		System.out.println(localLastModified+", "+remoteLastModified);
		if (localLastModified < remoteLastModified) { // most recent modification exists
			return 2;
		}
		if (localSize != remoteSize) { // sizes differ, so the client is outdated too
			return 2;
		}
		return 0;
	}

}
