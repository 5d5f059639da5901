/*
 * Supplies the signed-in user's details. It answers from the copy held by UserDetailsManager when
 * one exists. Otherwise it makes an authenticated GET to account/info on the session API host
 * through BaseAuthenticatedRepository.getAuth. A fetched result is stored back in
 * UserDetailsManager, so later calls are answered locally while that copy remains. The request
 * needs a session token, and getRequestBuilder hands the base class an unbuilt Request.Builder.
 */
package au.com.pelvitec.service.session.info;

import au.com.pelvitec.model.BaseAuthenticatedRepository;
import au.com.pelvitec.model.DiskCache;
import au.com.pelvitec.model.TokenManager;
import au.com.pelvitec.service.session.SessionApiSettings;
import au.com.pelvitec.service.session.UserDetails;
import au.com.pelvitec.service.session.UserDetailsManager;
import au.com.pelvitec.utils.Optional;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AccountInfoRepository extends BaseAuthenticatedRepository<Void, UserDetails> {

  private final UserDetailsManager mUserDetailsManager;
  private final SessionApiSettings mSessionApiSettings;

  public AccountInfoRepository(OkHttpClient httpClient, Gson gson, DiskCache diskCache, TokenManager tokenManager, UserDetailsManager userDetailsManager, SessionApiSettings sessionApiSettings) {
    super(httpClient, gson, diskCache, tokenManager);

    mUserDetailsManager = userDetailsManager;
    mSessionApiSettings = sessionApiSettings;
  }

  public Single<UserDetails> getUserDetails() {
    // defer moves the stored-details check to subscription time, so each subscriber sees whatever
    // is stored at that moment rather than when getUserDetails was called.
    return Single.defer(() -> {
      Optional<UserDetails> details = mUserDetailsManager.getUserDetails();

      if (details.isPresent()) {
        return Single.just(details.get());
      } else {
        // getAuth gets null because the request takes no parameters; doOnSuccess stores only
        // successful results, and an error leaves the stored details unchanged.
        return getAuth(null)
            .doOnSuccess(mUserDetailsManager::storeUserDetails);
      }
    });
  }

  @Override
  protected boolean isSessionTokenMandatory() {
    return true;
  }

  @Override
  protected Class<UserDetails> getModelClass() {
    return UserDetails.class;
  }

  @Override
  protected Request.Builder getRequestBuilder(Void params) {
    HttpUrl url = new HttpUrl.Builder()
        .scheme("https")
        .host(mSessionApiSettings.getApiHostName())
        .addPathSegments("account/info")
        .build();

    // The GET method is set explicitly, and the builder is returned without build().
    return new Request.Builder()
        .url(url)
        .get();
  }
}
