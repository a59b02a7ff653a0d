/*
 * Provides a Cache that falls back to EmptyCache instead of failing. A null application, a null
 * cache directory, or any exception while building the disk cache is logged to Crashlytics and
 * yields the no-op store. Otherwise it builds a disk cache under the app cache directory and wraps
 * the library's cache manager in ObjectCache.
 */
package me.lannolix.client.cache;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.iainconnor.objectcache.CacheManager;
import com.iainconnor.objectcache.DiskCache;

import dagger.Module;
import dagger.Provides;

import java.io.File;

@Module
public class CacheModule {

    /**
     * Has no scope annotation, so each injection request runs this method again.
     */
    @Provides
    Cache provideCache(Application application) {
        Cache cache;
        if (application == null) {
            Crashlytics.logException(new IllegalStateException("application is null"));
            cache = new EmptyCache();
        } else {
            File cacheDir = application.getCacheDir();
            if (cacheDir == null) {
                Crashlytics.logException(new IllegalStateException("cache dir is null"));
                cache = new EmptyCache();
            } else {
                try {
                    // Uses a fixed subdirectory of the app cache directory; the 10485760 below is
                    // 10 × 1024 × 1024 bytes.
                    File cacheFile = new File(cacheDir.getPath() + File.separator
                            + "me.hrdev.realcaller");
                    // 10 MB disk cache
                    DiskCache diskCache = new DiskCache(cacheFile, 257, 10485760);
                    cache = new ObjectCache(CacheManager.getInstance(diskCache));
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                    cache = new EmptyCache();
                }
            }
        }
        return cache;
    }
}
