/*
 * Builds the app's folder paths on external storage when the class loads; only appDir ends with a
 * separator.
 */
package com.elvolor.common;

import com.elvolor.common.utils.SDCardUtils;

import java.io.File;

public class CConfig {
    public static final String appDir = SDCardUtils.getSdCardPath() + "ExampleComics" + File.separator;
    public static final String versionDir = appDir + "Version";
}
