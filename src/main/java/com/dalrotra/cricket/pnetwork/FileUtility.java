/*
 * Fetches raw bytes over HTTP and caches them as files named by the URL's hashCode. The files go
 * in a folder under the app's external cache directory, or under the internal cache when external
 * storage isn't mounted. It also decodes cached or downloaded images into downsampled Bitmaps.
 * Lookups read the cache file first and go to the network only when that yields no bytes and the
 * device reports a connection. Writes through cacheFile go only to external storage. The class
 * also empties cache folders and reports connectivity.
 */
package com.dalrotra.cricket.pnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public class FileUtility {
    /**
     * Applied separately to connecting and to reading, in milliseconds.
     */
    private final static int TIMEOUT_MS = 2500;

    private static byte[] getFile(Context context, String url,
                                  boolean cacheOnFailure, String dir) {
        byte[] data = null;

        try {
            // The file name is the URL's hashCode in decimal, which can be negative, e.g. "-1234".
            String fileName = new StringBuffer().append(url.hashCode())
                    .toString();
            String path = null;
            // When external storage is mounted this is the same location cacheFile writes to;
            // otherwise reads go to the internal cache, where cacheFile never writes.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                path = getAbsouteSdCardPath(fileName, context, dir);
            } else {
                path = getInnerStorage(fileName, context, dir);
            }
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    // An empty or unreadable file gives null and falls through to a download.
                    data = readDataFrom(file);
                    if (data != null) {
                        return data;
                    }
                }
                // cacheOnFailure is passed on to downloadDataFromUrl and decides whether the fresh
                // bytes are written to disk.
                if (isOnline(context)) {
                    FileData downloaded = downloadDataFromUrl(url, context,
                            cacheOnFailure, dir);
                    if (downloaded != null) {
                        data = downloaded.getBytes();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Null when offline, on a failed fetch, or when any step throws.
        return data;
    }

    public static void deleteCacheFolder(String folderName, Context context) {
        File cacheDir = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = getAbsouteSdCardPath(context, folderName);
        } else {
            cacheDir = getInnerStorage(context, folderName);
        }

        // Only files are deleted, at every depth; the folders themselves stay.
        deleteCacheFolder(cacheDir, context);
    }

    public static void deleteCacheFolder(File dir, Context context) {
        // A missing path or a plain file is ignored.
        if (dir.isDirectory() && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    } else if (file.isDirectory() && file.exists()) {
                        deleteCacheFolder(file, context);
                    }
                }
            }
        }
    }

    /**
     * Caches the bytes only when cacheOnFailure is set. A non-200 or empty reply still returns a
     * FileData, holding null bytes. Null is returned only on an exception.
     */
    private static FileData downloadDataFromUrl(String url, Context context,
                                                boolean cacheOnFailure, String dir) {
        try {
            byte[] data = getDataFromServer(url, null);
            if (data != null && cacheOnFailure) {
                cacheFile(data, url, context, dir);
            }
            // The FileData time is now plus five minutes: 5 × 1000 × 60 = 300000 ms.
            Calendar cal = Calendar.getInstance();
            return new FileData(
                    cal.getTimeInMillis() + (5 * 1000 * 60), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static void cacheFile(byte[] data, String url, Context context,
                                 String dir) {
        String path = null;
        String fileName = new StringBuffer().append(url.hashCode()).toString();
        // With no external storage the path stays null and nothing is written.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = getAbsouteSdCardPath(fileName, context, dir);
        }

        if (path != null && data != null) {
            try (FileOutputStream stream = new FileOutputStream(path)) {
                stream.write(data);
                stream.flush();
            } catch (Exception e) {
                // a half-written file must not be read back as the cached data
                new File(path).delete();
            }
        }
    }

    public static byte[] getDataFromServer(String url,
                                           HashMap<String, String> heads) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url)
                .openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        InputStream stream;
        byte[] data = null;
        // A gzip Content-Encoding wraps the stream below, so the returned bytes are already
        // decompressed.
        String contentEncoding = connection.getContentEncoding();
        int code = connection.getResponseCode();
        // Any non-200 status returns null without reading the body.
        if (code == HttpURLConnection.HTTP_OK) {
            stream = connection.getInputStream();
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                stream = new GZIPInputStream(stream);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int bytesRead;
            // read returns -1 only at end of stream; a 0-byte read just loops again.
            do {
                bytesRead = stream.read(buffer);
                if (bytesRead > 0) {
                    baos.write(buffer, 0, bytesRead);
                }
            } while (bytesRead >= 0);
            data = baos.toByteArray();
            stream.close();
            baos.close();
            connection.disconnect();
            // An empty 200 body is also reported as null, so callers can't tell it apart from a
            // failed request.
            if (data != null && data.length > 0) {
                return data;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the whole file, or null for an empty file or any read error.
     */
    private static byte[] readDataFrom(File file) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            ByteArrayOutputStream baos = null;
            int i;
            byte[] buff = new byte[1024];

            baos = new ByteArrayOutputStream();
            while ((i = stream.read(buff)) > -1) {
                baos.write(buff, 0, i);
            }

            byte[] data = baos.toByteArray();
            stream.close();
            baos.close();
            if (data != null && data.length > 0) {
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e1) {
                }
            }
        }
        return null;
    }

    private static String getAbsouteSdCardPath(String fileName,
                                               Context context, String dir) {
        File file = context.getExternalCacheDir();
        // The path is <external cache>/<dir>/<fileName>; dir is joined as given, so a null dir
        // becomes a folder named "null".
        String newDir = file.getPath() + "/" + dir;
        File directiory = new File(newDir);
        directiory.mkdir();
        return directiory.getPath() + "/" + fileName;
    }

    public static String getInnerStorage(String fileName, Context context,
                                         String dir) {
        File file = context.getCacheDir();
        final String newDir = file.getPath() + "/" + dir;
        File directiory = new File(newDir);
        // Creates only the named folder, not missing parents.
        if (!directiory.exists()) {
            directiory.mkdir();
        }
        return directiory.getPath() + "/" + fileName;
    }

    private static File getAbsouteSdCardPath(Context context, String dir) {
        File file = context.getExternalCacheDir();
        String newDir = file.getPath() + "/" + dir;
        File directiory = new File(newDir);
        directiory.mkdir();
        return directiory;
    }

    public static File getInnerStorage(Context context, String dir) {
        File file = context.getCacheDir();
        final String newDir = file.getPath() + "/" + dir;
        File directiory = new File(newDir);
        if (!directiory.exists()) {
            directiory.mkdir();
        }
        return directiory;
    }

    /**
     * Any Exception or Error, including an OutOfMemoryError during decoding, yields null.
     */
    public static Bitmap getImageFromUrl(Context context, String url,
                                         boolean cacheOnFailure, int width, int height, String dir) {
        Bitmap bitmap = null;
        try {
            byte[] data = getFile(context, url, cacheOnFailure, dir);
            if (data != null) {
                bitmap = decodeFile(data, width, height);
            }
        } catch (Exception e) {

        } catch (Error e2) {
        }
        return bitmap;
    }

    private static Bitmap decodeFile(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Non-positive requested sizes default to 120 pixels.
        if (reqWidth <= 0) {
            reqWidth = 120;
        }
        if (reqHeight <= 0) {
            reqHeight = 120;
        }
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (true) {
            // Halving stops once either side fits. Example: 1000×800 against 120×120 goes to
            // 500×400, 250×200, then 125×100, giving inSampleSize 8 and roughly a 125×100 bitmap.
            if (width <= reqWidth || height <= reqHeight) {
                break;
            }
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = inSampleSize;
        options.inScaled = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, sampleOptions);
    }

    public static void getFileData(String url) {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conManager.getActiveNetworkInfo();
        // True while connected or still connecting, false with no active network.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Cache-first lookup that returns the bytes with a timestamp instead of a Bitmap.
     */
    public static FileData getFileData(String url, boolean cacheOnFailure,
                                       Context context, boolean lightMemory, String folder) {
        try {
            String fileName = new StringBuffer().append(url.hashCode())
                    .toString();
            String path = null;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                path = getAbsouteSdCardPath(fileName, context, folder);
            } else {
                path = getInnerStorage(fileName, context, folder);
            }
            if (path != null) {
                File file = new File(path);
                byte[] data = null;
                // A cache hit carries the file's last-modified time. A miss downloads only when
                // online and cacheOnFailure is set, and otherwise returns null.
                if (file.exists()) {
                    long lastModified = file.lastModified();
                    data = readDataFrom(file);
                    if (data != null) {
                        return new FileData(lastModified, data);
                    }
                }
                if (isOnline(context) && cacheOnFailure) {
                    // lightMemory is what decides whether the downloaded bytes get cached.
                    return downloadDataFromUrl(url, context, lightMemory,
                            folder);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
