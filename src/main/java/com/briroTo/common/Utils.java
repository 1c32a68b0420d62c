/*
 * Package-private helpers that load an XML asset as a SAX InputSource. loadXMLFromAsset prefers
 * the encoded name (fileName plus CXM_EXT) and falls back to fileName plus .xml. It reads the
 * whole asset, decodes it with DataDecoder only in the encoded case and returns the UTF-8 text
 * wrapped in a StringReader. It returns null when no file exists, the read is empty or I/O fails.
 */
package com.briroTo.common;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.InputSource;

class Utils
{
    private static final String LOG_TAG = "[Utils]";

    private static final String CXM_EXT = "";
    private static final String XML_EXT = ".xml";

    private static void close(Closeable... resources)
    {
        for (Closeable resource : resources) {
            try {
                resource.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private static boolean assetFileExists(Context ctx, String path)
    {
        try {
            // Only the top level of the assets folder is listed, so path must be a bare file name;
            // a listing error counts as not found.
            String[] paths = ctx.getAssets().list("");
            List<String> assets = (paths == null) ? null : Arrays.asList(paths);
            return (assets != null) && assets.contains(path);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    static InputSource loadXMLFromAsset(Context ctx, String fileName)
    {
        // It might be XML or CXM. CXM - encoded file.

        String fullName = fileName + CXM_EXT;
        boolean encoded = true;
        boolean fileExists = assetFileExists(ctx, fullName);
        if (!fileExists){
            fullName = fileName + XML_EXT;
            encoded = false;
            fileExists = assetFileExists(ctx, fullName);
        }

        if (!fileExists)
            return null;

        try (InputStream is = ctx.getAssets().open(fullName))
        {
            Logger.i(LOG_TAG, "XML data was loaded from " + fullName);
            // available() is taken as the whole asset size and one read fills the buffer; read
            // holds the byte count actually decoded.
            int size = is.available();

            byte[] buffer = new byte[size];
            int read = is.read(buffer);

            // A zero-length or end-of-stream read (0 or -1) falls through to return null.
            if (read > 0)
            {
                // Decode the file if needed
                if (encoded)
                    DataDecoder.decodeByteArray(buffer, read);

                String appConfigData = new String(buffer, StandardCharsets.UTF_8);
                // The config holds service keys, so only its size is logged
                Logger.i(LOG_TAG, "appConfigData length = [" + appConfigData.length() + "]");
                return new InputSource(new StringReader(appConfigData));
            }

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

}
