// Stands in for the GDT ad SDK's ADSize: the size asked for a native express ad, in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * As wide as the container.
     */
    public static final int FULL_WIDTH = -1;
    /**
     * Height follows the ad.
     */
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
