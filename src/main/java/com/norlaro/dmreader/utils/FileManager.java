package com.norlaro.dmreader.utils;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.BaseComicImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where downloaded files live: images fetched by url in the cache ("image"), downloaded comic
 * pages in the files dir ("comic").
 */
public class FileManager {

    /**
     * The local copy of the image at url (the file may not exist yet).
     */
    public static File getLocalPathFile(String url) {
        File dir = new File(BWNApplication.applicationContext.getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, md5(url));
    }

    /**
     * Where a downloaded page is kept, named by image_id (the file exists once downloaded).
     */
    public static File getLocalComicImageFile(BaseComicImage comicImage) {
        File dir = new File(BWNApplication.applicationContext.getFilesDir(), "comic");
        dir.mkdirs();
        return new File(dir, String.valueOf(comicImage.image_id));
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream inputStream = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = inputStream.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
