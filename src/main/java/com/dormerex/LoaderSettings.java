package com.dormerex;

import java.io.File;

public class LoaderSettings {

    /**
     * The directory of our save files
     */
    public static final String SAVE_DIR = System.getProperty("user.home") + File.separator;

    /**
     * The client file name we're using
     */
    public static final String SAVE_NAME = "tclient.dat";
}
