package com.evbevo;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the cpu0, cpu1, ... entries of /sys/devices/system/cpu/.
 */
class CpuCoreFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }

}
