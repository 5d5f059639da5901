/*
 * Stores cached data as files named by the caller inside the app's cache directory, with an
 * optional age limit. Every operation resolves the name through getCacheFile, so writes, validity
 * checks, reads and deletes all address the same file.
 */
package au.com.pelvitec.model;

import android.content.Context;

import au.com.pelvitec.utils.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

public class AndroidDiskCache implements DiskCache {
    private final Context mContext;
    /**
     * Age limit in milliseconds. The value -1 turns expiry off, so any existing file counts as
     * valid.
     */
    private long mCacheExpiryDuration;

    public AndroidDiskCache(Context context) {
        mContext = context;
        mCacheExpiryDuration = -1;
    }

    public AndroidDiskCache(Context context, long cacheExpiryDuration) {
        mContext = context;
        mCacheExpiryDuration = cacheExpiryDuration;
    }

    /**
     * A null name is rejected before any File is built. The name is resolved relative to the
     * context's cache directory.
     */
    private File getCacheFile(String cacheFileName) {
        Preconditions.checkNotNull(cacheFileName,"cacheFileName must not be null");
        return new File(mContext.getCacheDir(), cacheFileName);
    }

    @Override
    public void writeToCache(String cacheFileName, InputStream inputStream) throws IOException {
        FileUtils.copyInputStreamToFile(inputStream, getCacheFile(cacheFileName));
    }

    @Override
    public boolean doesValidCacheExist(String cacheFileName) {
        if (getCacheFile(cacheFileName).exists()) {
            if (mCacheExpiryDuration != -1) {
                return isCacheValid(cacheFileName);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean isCacheValid(String cacheFileName) {
        // The cutoff is now minus the age limit. With a 60000 ms limit at time 1,000,000 the
        // cutoff is 940,000, so a file last modified at 930,000 is older and is reported invalid.
        long millis = System.currentTimeMillis() - mCacheExpiryDuration;
        return !FileUtils.isFileOlder(getCacheFile(cacheFileName), millis);
    }

    @Override
    public InputStream readFromCache(String cacheFileName) throws IOException {
        return FileUtils.openInputStream(getCacheFile(cacheFileName));
    }

    @Override
    public void removeFromCache(String cacheFileName) {
        FileUtils.deleteQuietly(getCacheFile(cacheFileName));
    }
}
