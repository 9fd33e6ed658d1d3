package com.dormerex;

import com.dormerex.download.Download;
import com.dormerex.download.UpdateCheck;
import com.dormerex.utility.Utilities;

import javax.swing.UIManager;

public class Loader {
	
    /**
     * A static reference to the current downloading process
     */
	private static Download download;
	
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoadingFrame.buildFrame();
		LoadingFrame.updateProgress("Loading cache...", 0);
		LoaderProperties.load();
		LoadingFrame.updateProgress("Loading files...", 30);
		launch();
		LoadingFrame.updateProgress("Launching Turmoil", 100);
	}
	
	public static Download getDownload() {
		return download;
	}
	
	 /**
	 * Set the download
	 * @param download the download
	 */
	public static void setDownload(Download download) {
	    Loader.download = download;
	}
	
	/**
	 * Launches the loader properly.
	 */
	public static void launch() {
		if (getDownload() != null) // we are already launching
		    return;
		
		if (UpdateCheck.updateExists() != 0) { // a missing or outdated client is downloaded first
			resetDownload().start();
		} else {	
			Utilities.launchClient();
		}
	}
		
	public static Download resetDownload() {
		return download = new Download();
	}
		
}
