/*
 * Runs on its own thread to stream the client from LoaderProperties.client_link into the save
 * file. It reports a percentage to LoadingFrame after each chunk. When the copy ends it records
 * COMPLETE and starts the client, or it records ERROR on an I/O failure.
 */
package com.dormerex.download;

import com.dormerex.LoaderProperties;
import com.dormerex.LoaderSettings;
import com.dormerex.LoadingFrame;
import com.dormerex.utility.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

public class Download extends Thread {

	/**
	 * The state of this download
	 */
	private volatile DownloadState state = DownloadState.DOWNLOADING;

	/**
	 * Gets the state of this download
	 * @return the state
	 */
	public DownloadState getDownloadState() {
		// The field is volatile, so another thread polling or joining sees DOWNLOADING until run
		// sets a final state.
		return state;
	}

	/**
	 * Downloads the client into the save file, then launches it
	 */
	@Override
	public void run() {
		try {
			URLConnection connection = new URL(LoaderProperties.client_link).openConnection();
			long length = connection.getContentLengthLong();
			// The input stream is opened before the output file, so an HTTP error such as a 404
			// throws here before the save file is created or truncated.
			try (InputStream in = connection.getInputStream();
					FileOutputStream out = new FileOutputStream(LoaderSettings.SAVE_DIR + LoaderSettings.SAVE_NAME)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				for (int read; (read = in.read(buffer)) != -1;) {
					out.write(buffer, 0, read);
					done += read;
					// The percentage is bytes done over Content-Length, so 4096 of 8192 bytes
					// gives 409600 / 8192 = 50.
					LoadingFrame.updateProgress("Downloading client...", (int) (done * 100 / length));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			state = DownloadState.ERROR;
			LoadingFrame.updateProgress("Download failed", 0);
			// Returning here skips the launch and leaves ERROR as the final state.
			return;
		}
		// COMPLETE is set before the launch, because launchClient catches its own IOException and
		// does not change this state.
		state = DownloadState.COMPLETE;
		LoadingFrame.updateProgress("Launching Turmoil", 100);
		Utilities.launchClient();
	}
}
