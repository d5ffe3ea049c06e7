// Stands in for the GDT ad SDK's AdData: what kind of creative a native ad carries.
package com.qq.e.comm.pi;

public interface AdData {
    /**
     * 1 = image, 2 = video.
     */
    int getAdPatternType();
}
