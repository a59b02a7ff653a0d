// Stand-in for the object cache's disk store (com.iainconnor.objectcache.DiskCache): no registry serves the
// library. One file per key in the given folder; a different app version empties it, and when the files
// pass the size limit the least recently written go first.
package com.iainconnor.objectcache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {

    private final File directory;
    private final long maxSize;

    public DiskCache(File directory, int appVersion, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File version = new File(directory, "version");
        String current = String.valueOf(appVersion);
        if (!version.exists() || !current.equals(new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8))) {
            for (File file : entries()) {
                file.delete();
            }
            Files.write(version.toPath(), current.getBytes(StandardCharsets.UTF_8));
        }
    }

    synchronized String get(String key) throws IOException {
        File file = file(key);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    synchronized void put(String key, String value) throws IOException {
        Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        File[] files = entries();
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    synchronized void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + "-" + key.replaceAll("[^A-Za-z0-9_.-]", "_") + ".entry");
    }

    private File[] entries() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".entry"));
        return files == null ? new File[0] : files;
    }
}
