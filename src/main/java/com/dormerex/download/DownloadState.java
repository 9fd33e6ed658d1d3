package com.dormerex.download;

public enum DownloadState {
	
	/**
     * The state for when a download is running
     */
    DOWNLOADING,
   
    /**
     * The state for when a download is paused
     */
    PAUSED,
    
    /**
     * The state for when a download is complete
     */
    COMPLETE,
    
    /**
     * The state for a download that has been cancelled or stopped
     */
    CANCELLED,
    
    /**
     * The state for a download that fails
     */
    ERROR

}
