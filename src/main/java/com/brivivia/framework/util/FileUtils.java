package com.brivivia.framework.util;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * java.io helpers. None of them throws: failures are printed and reported by the return value.
 */
public class FileUtils {

    public static boolean isFile(String path) {
        // A null or empty path counts as absent and is not taken as the working directory.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isDirectory(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasFreeSpace(long bytes) {
        // Checks only external storage, in bytes.
        return Environment.getExternalStorageDirectory().getUsableSpace() >= bytes;
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteRecursively(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteRecursively(new File(path));
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The delete result is not returned, so callers that need to know check exists()
        // afterwards.
        file.delete();
    }

    public static boolean renameFile(String from, String to) {
        // renameTo does not copy, and it returns false when the target is on another mount point.
        return new File(from).renameTo(new File(to));
    }

    /**
     * Makes the directory at path, or, when path names a file, the directory that holds it.
     */
    public static boolean makeDirs(String path, boolean isFile) {
        File dir = isFile ? new File(path).getParentFile() : new File(path);
        // True when there is nothing to make, for example a bare file name with no parent.
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Makes the directories that a file about to be written at filePath needs.
     */
    public static boolean createDirectory(String filePath) {
        return makeDirs(filePath, true);
    }

    /**
     * Creates an empty file (type 1) or a directory (any other type) with its parents.
     */
    public static boolean createFile(String path, int type) {
        if (type != 1) {
            return makeDirs(path, false);
        }
        // createNewFile returns false when the file already exists.
        makeDirs(path, true);
        try {
            return new File(path).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The last part of a path or URL, "a.apk" for "http://host/dl/a.apk".
     */
    public static String getFileName(String path) {
        // With no '/', the whole path is returned. A path ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension without its dot ("jpg"), or "" when the file name has none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", and ".nomedia" gives "nomedia".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getMimeType(String path) {
        // Lowercased before the lookup. Unknown extensions fall back to application/octet-stream.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        makeDirs(path, true);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the stream into the file (replacing it) and closes the stream.
     */
    public static boolean writeStreamToFile(String path, InputStream in) {
        makeDirs(path, true);
        // in is declared as a resource so it is closed even when opening the output fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            copy(input, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static boolean copyFile(String from, String to) {
        try {
            // The only IOException here is the FileNotFoundException from opening from. Once
            // opened, writeStreamToFile closes the stream.
            return writeStreamToFile(to, new FileInputStream(from));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The files in dir, the most recently modified first.
     */
    public static List<File> listFilesSortedByTime(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles is null when dir is missing or is not a directory, and the list is then empty.
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped, so the newest file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }
}
