/*
 * Formats a byte count in the largest binary unit it reaches, with at most two decimals.
 */
package com.norlaro.dmreader.ui.bwad;

import java.text.DecimalFormat;

public class StringUtils {
    private static final long G = 1024 * 1024 * 1024;
    private static final long K = 1024;
    private static final long M = 1024 * 1024;
    /**
     * The 1024L keeps this product in long, because 1024 to the fourth power overflows int; G
     * still fits in int.
     */
    private static final long T = 1024L * 1024 * 1024 * 1024;

    public static String bytesToHuman(long bsize) {
        long[] sizes = new long[]{T, G, M, K, 1};
        String[] sizeUnits = new String[]{"TB", "GB", "MB", "KB", "B"};
        // Zero and negative sizes both give "0 B".
        if (bsize < 1) return "0 " + sizeUnits[4];
        for (int i = 0; i < sizes.length; i++) {
            // Example: 1536 is below T, G and M but at least K, so it prints as 1.5 KB.
            if (bsize >= sizes[i]) return format(bsize, sizes[i], sizeUnits[i]);
        }
        return null;
    }

    private static String format(long size, long divider, String unitName) {
        double result = divider > 1 ? (double) size / (double) divider : (double) size;
        return new DecimalFormat("#.##").format(result) + " " + unitName;
    }
}
