package com.dormerex;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class LoadingFrame {

	/**
	 * The bar that shows the loader's progress
	 */
	private static final JProgressBar bar = new JProgressBar();

	/**
	 * Builds and shows the loader's window
	 */
	public static void buildFrame() {
		JFrame frame = new JFrame("Loader");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		bar.setStringPainted(true);
		frame.add(bar);
		frame.setSize(320, 70);
		frame.setVisible(true);
	}

	/**
	 * Shows a message and a percentage on the bar
	 * @param message the message
	 * @param percent the percentage
	 */
	public static void updateProgress(String message, int percent) {
		bar.setValue(percent);
		bar.setString(message + " " + percent + "%");
	}
}
