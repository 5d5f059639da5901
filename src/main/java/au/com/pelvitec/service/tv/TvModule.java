/*
 * Dagger module that builds a LookupRepository from an OkHttpClient, Gson, DiskCache and
 * TvApiSettings. The provide method carries no scope annotation, so each request builds a new
 * repository.
 */
package au.com.pelvitec.service.tv;

import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.service.market.LookupRepository;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class TvModule {
    @Provides
    LookupRepository provideLookupRepository(
            OkHttpClient okHttpClient,
            Gson gson,
            DiskCache diskCache,
            TvApiSettings tvApiSettings) {
        return new LookupRepository(
                okHttpClient,
                gson,
                diskCache,
                tvApiSettings);

    }
}
