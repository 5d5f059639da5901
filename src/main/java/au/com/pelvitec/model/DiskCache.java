package au.com.pelvitec.model;

import java.io.IOException;
import java.io.InputStream;

/**
 * Named-entry cache used by BaseRepository, which checks validity before reading and removes
 * entries that fail to parse.
 */
public interface DiskCache {
    void writeToCache(String cacheFileName, InputStream inputStream) throws IOException;
    boolean doesValidCacheExist(String cacheFileName);
    InputStream readFromCache(String cacheFileName) throws IOException;
    void removeFromCache(String cacheFileName);
}
