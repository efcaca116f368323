/*
 * Packs a file or directory tree into a zip archive and extracts an archive into a directory. zip
 * walks the tree recursively: addEntry picks addDirectory or addFile, and the path string passed
 * down holds each entry's archive folder, with a leading slash that the writers strip. unzip
 * writes only file entries, creates parent folders as needed and refuses names that resolve
 * outside the destination.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileZipper {
    private static final int BUFFER_SIZE = 50 * 1024;

    private static void addEntry(File file, ZipOutputStream zos, String path) throws Exception {
        if (file.isDirectory()) {
            addDirectory(file, zos, path);
        } else {
            addFile(file, zos, path);
        }
    }

    private static void addDirectory(File file, ZipOutputStream zos, String path) throws Exception {
        File[] files = file.listFiles();
        // An empty directory still gets an entry ending in a slash, so it survives in the archive;
        // a nested empty folder c, reached with path "/", is stored as "c/".
        if (files.length < 1) {
            String dirPath = path.startsWith("/") ? path.substring(1) : path;
            zos.putNextEntry(new ZipEntry(dirPath + file.getName() + "/"));
            zos.closeEntry();
        }

        // Loop through all the files and folders
        String newPath = "";
        for (File f : files) {
            // Below the top level, the directory's own name becomes part of the path
            if (path != null && !"".equals(path)) {
                newPath = file.getName();
            }
            // Trace: zipping a, which holds b.txt and a folder c containing d.txt, gives the
            // children of a the path "/", so b.txt is stored as "b.txt"; c then passes "/c/" to
            // its children, giving "c/d.txt".
            addEntry(f, zos, path + newPath + "/");
        }
    }

    private static void addFile(File file, ZipOutputStream zos, String path) throws Exception {
        // Entries are stored without a leading slash
        if ("/".equals(path)) {
            path = "";
        } else if (path.startsWith("/")) {
            path = path.substring(1, path.length());
        }

        // A single file passed to zip arrives with path "" and is stored under its bare name.
        ZipEntry anEntry = new ZipEntry(path + file.getName());
        zos.putNextEntry(anEntry);

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] readBuffer = new byte[BUFFER_SIZE];
            int bytesIn = 0;
            while ((bytesIn = bis.read(readBuffer, 0, BUFFER_SIZE)) != -1) {
                zos.write(readBuffer, 0, bytesIn);
            }
        } finally {
            bis.close();
        }
        zos.closeEntry();
    }

    public static void unzip(File source, File dest) throws Exception {
        if (source == null || !source.exists()) {
            return;
        }
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];

        ZipInputStream zis = null;
        BufferedInputStream bis = null;
        File file = null;
        File parentFile = null;

        try {

            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(source)));
            bis = new BufferedInputStream(zis);
            ZipEntry entry;
            // Directory entries are skipped, so folders are created only through mkdirs for the
            // files they hold.
            while ((entry = zis.getNextEntry()) != null) {
                if(!entry.isDirectory()) {
                    file = new File(dest, entry.getName());
                    String canonicalPath = file.getCanonicalPath();
                    // Reject entries that would be written outside the destination
                    if(!canonicalPath.startsWith(dest.getCanonicalPath() + File.separator)){
                        // An entry such as "../x" ends the whole extraction here; files already
                        // written stay in place.
                        throw new SecurityException();
                    }
                    // Create the parent directories
                    if (!file.exists()) {
                        parentFile = new File(file.getParent());
                        parentFile.mkdirs();
                    }
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try {
                        fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos);
                        // bis reads through zis, which returns -1 at the end of each entry, so the
                        // buffer never holds bytes from the next entry and the loop stops at the
                        // end of each file.
                        while ((size = bis.read(buffer)) != -1) {
                            // Each chunk is flushed at once, so closing fos before bos in the
                            // finally block loses no buffered data.
                            bos.write(buffer, 0, size);
                            bos.flush(); // output stream buffer
                        }
                    } catch (Exception e) {
                        // A partly written file is removed before the error propagates.
                        file.delete();
                        throw e;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Archives <code>source</code> into <code>dest</code>. When <code>source</code>
     * is a directory, its contents are stored at the top level of the archive.
     */
    public static void zip(File source, File dest) throws Exception {
        // Creates the archive's parent folders; FileOutputStream then creates the archive file
        // itself.
        dest.getParentFile().mkdirs();

        CheckedOutputStream checksum = new CheckedOutputStream(new FileOutputStream(dest), new CRC32());
        ZipOutputStream zos = new ZipOutputStream(checksum);

        try {
            addEntry(source, zos, "");
            zos.flush();
        } finally {
            // Closing the zip stream writes the archive's central directory and closes the file
            // beneath it.
            zos.close();
        }
    }

}
