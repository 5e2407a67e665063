/*
 * Text-level cache and fetch helpers used by DownloaderThread. Cached text lives in the app's
 * internal cache under a named folder, defaulting to CACHE_FOLDER_NAME, in a file named by the
 * URL's hashCode, so cacheData and getCacheData map one URL to the same file. Fetches go through
 * FileUtility, and the bytes come back wrapped in a ServerResponse.
 */
package com.dalrotra.cricket.pnetwork;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class NetworkUtils {
    public static final String CACHE_FOLDER_NAME = "LiveTVCSFocus";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String PREF = "pref";
    public static final String MODIFIED_CONFIG = "modified_config";

    public static void cacheData(Context context, String data, String url,
                                 String cacheDirectory) throws IOException {
        // A null directory means the default folder; getCacheData applies the same rule, which
        // keeps reads and writes on the same file.
        String dir = cacheDirectory == null ? CACHE_FOLDER_NAME
                : cacheDirectory;
        File cacheFile = new File(
                getCacheDirectory(context, dir) + "/" + url.hashCode());
        if (!cacheFile.exists()) {
            cacheFile.createNewFile();
        }
        // Overwrites any earlier copy; the text is encoded with the platform default charset.
        try (FileOutputStream stream = new FileOutputStream(cacheFile)) {
            stream.write(data.getBytes());
            stream.flush();
        }
    }

    public static void deleteCacheFolder(String folderName, Context context) {
        // Resolves against the internal cache, matching where cacheData writes, whereas
        // FileUtility's version prefers external storage.
        File cacheDir = new File(getCacheDirectory(context, folderName));
        FileUtility.deleteCacheFolder(cacheDir, context);
    }

    public static void deleteCacheFolder(File dir, Context context) {
        FileUtility.deleteCacheFolder(dir, context);
    }

    public static String getCacheData(Context context, String url,
                                      String cacheDirectory) throws IOException {
        String dir = cacheDirectory == null ? CACHE_FOLDER_NAME
                : cacheDirectory;
        File cacheFile = new File(
                getCacheDirectory(context, dir) + "/" + url.hashCode());
        // A missing file returns null, which DownloaderThread treats as no cached data.
        if (cacheFile.exists()) {
            char[] buff = new char[1024];
            try (FileInputStream stream = new FileInputStream(cacheFile);
                 Reader reader = new InputStreamReader(stream)) {
                StringBuilder builder = new StringBuilder();
                int charsRead;
                // The loop ends at -1; a 0-character read simply repeats.
                do {
                    charsRead = reader.read(buff, 0, buff.length);
                    if (charsRead > 0) {
                        builder.append(buff, 0, charsRead);
                    }
                } while (charsRead >= 0);

                return builder.toString();
            }
        }
        return null;
    }

    private static String getCacheDirectory(Context context, String folderName) {
        final File dirPath = context.getCacheDir();
        final File internal = new File(
                dirPath.getAbsoluteFile() + "/" + folderName);
        if (!internal.exists()) {
            // mkdirs also creates missing parents.
            internal.mkdirs();
        }
        return internal.getAbsolutePath();
    }

    public static ServerResponse getDataFromServer(String url,
                                                   HashMap<String, String> headers,
                                                   HashMap<String, String> params, String body)
            throws IOException {
        ServerResponse response = new ServerResponse();
        byte[] data = FileUtility.getDataFromServer(url, headers);
        // Status 200 is set only when bytes came back; for a non-200 or empty reply the response
        // keeps status 0 and null data.
        if (data != null) {
            response.setStatusCode(HttpURLConnection.HTTP_OK);
            // Decoded with the platform default charset.
            response.setData(new String(data));
        }
        return response;
    }
}
