package au.com.pelvitec.service.session;

import au.com.pelvitec.common.BaseSchedulers;
import au.com.pelvitec.common.DeviceInfo;
import au.com.pelvitec.rx.RetryWithExponentialBackoff;
import au.com.pelvitec.service.gigya.response.GigyaToken;
import au.com.pelvitec.service.session.create.SessionCreateTokenRepository;
import au.com.pelvitec.service.session.jwt.Jwt;
import au.com.pelvitec.service.session.jwt.JwtDetails;
import au.com.pelvitec.service.session.jwt.JwtFactory;
import au.com.pelvitec.service.session.renew.SessionRenewTokenRepository;
import au.com.pelvitec.utils.Optional;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

/**
 * A JWT token manager repository.<br/>
 * <p>
 * The Manager creates jwt tokens via {@link SessionCreateTokenRepository} with help of {@link GigyaToken}.<br/>
 * Once {@link Jwt} is created {@link JwtManager} becomes responsible for token surviving source
 * refresh via {@link SessionRenewTokenRepository}.<br/>
 * <p>
 */
public class JwtManager {

    private final SessionCreateTokenRepository mSessionCreateTokenRepository;
    private final SessionRenewTokenRepository mSessionRenewTokenRepository;
    private final JwtFactory mJwtFactory;
    private final SessionSettings mSessionSettings;
    private final GigyaPreference mGigyaPreference;
    private final DeviceInfo mDeviceInfo;
    private final BaseSchedulers mSchedulers;

    private final JwtAccessor mJwtAccessor;
    private Disposable mTokenCycleDisposable;

    public JwtManager(SessionCreateTokenRepository sessionCreateTokenRepository,
                      SessionRenewTokenRepository sessionRenewTokenRepository,
                      JwtFactory jwtFactory,
                      SessionSettings sessionSettings,
                      GigyaPreference gigyaPreference,
                      DeviceInfo deviceInfo,
                      BaseSchedulers schedulers) {
        mSessionCreateTokenRepository = sessionCreateTokenRepository;
        mSessionRenewTokenRepository = sessionRenewTokenRepository;
        mJwtFactory = jwtFactory;
        mSessionSettings = sessionSettings;
        mGigyaPreference = gigyaPreference;
        mDeviceInfo = deviceInfo;
        mSchedulers = schedulers;

        mJwtAccessor = new JwtAccessor(deviceInfo);
    }

    /**
     * If successfully logged in to Gigya then attempt to claim a new Jwt.
     * Starts/restarts Jwt token refresher if successfully claimed a token.
     *
     * @param gigyaToken GigyaToken
     * @return True if login was successful. False otherwise
     */
    Single<Boolean> handleGigyaLogin(GigyaToken gigyaToken) {
        Single<SessionToken> sessionTokenSingle = createTokenWithRetries(gigyaToken);
        return handleNewSessionToken(sessionTokenSingle);
    }

    /**
     * Attempts to extract a Jwt from a passed in new SessionToken.
     * If successful then abort any existing Jwt cycles, store the Jwt, then start a new Jwt cycler.
     *
     * @param sessionToken New SessionToken used for attempting to craft a valid Jwt.
     * @return True if successfully processed SessionToken and stored Jwt. False otherwise
     */
    Single<Boolean> handleNewSessionToken(final Single<SessionToken> sessionToken) {
        // The result is never an error: an empty decode and a failed create (after retries) both
        // give false.
        return sessionToken
                .map(this::getJwtFromSessionToken)
                .filter(jwt -> {
                    boolean isValidJwt = jwt.isPresent();
                    Timber.d("handleNewSessionToken. isValidJwt: %s", isValidJwt);
                    return isValidJwt;
                })
                .doOnSuccess(jwt -> {
                    // The running cycle is stopped before storing, so it cannot add a renewal in
                    // between. The forced store then drops every older token before the new cycle
                    // starts reading.
                    stopTokenCycler(StoppingReason.EXTERNAL_JWT);
                    storeJwt(jwt, true);
                    startTokenCycler();
                })
                .map(jwt -> true)
                .toSingle(false)
                .onErrorReturn(e -> false);
    }

    void startTokenCycler() {
        // Stopping first keeps at most one cycle subscription alive.
        stopTokenCycler(StoppingReason.RESTART);

        // Without a Gigya token no cycle runs, even if a JWT was just stored.
        if (!mGigyaPreference.get().isPresent()) {
            Timber.d("startTokenCycler. No gigya token available.");
            return;
        }

        mTokenCycleDisposable = buildTokenCycleCompletable()
                .subscribeOn(mSchedulers.backgroundThread())
                .observeOn(mSchedulers.backgroundThread())
                .doOnError(e -> Timber.e(e, "Observable failure. Label: startTokenCycler"))
                .onErrorComplete()
                .subscribe();
    }

    /**
     * Builds a Completable that does the following:
     * 1. If there are no active tokens, create a new one, then re-run this Completable once created
     * successfully.
     * 2. Tries renewing an existing token. If failed, will still continue cycling.
     * 3. If no tokens, and can't create one, then return empty completable, ending the token cycle
     *
     * @return Completable cycling either creating or renewing Jwts
     */
    private Completable buildTokenCycleCompletable() {
        // Defer builds each pass lazily, so the recursive call below is only built when the
        // previous step finishes, and every pass reads the token store again.
        return Completable.defer(() -> {
            final Jwt[] currentJwts = mJwtAccessor.getCurrentJwts();
            // With no unexpired token the cycle creates one, then starts over. If creation yields
            // nothing, the flatMap completes without recursing and the cycle ends.
            if (currentJwts.length == 0) {
                Timber.w("buildTokenCycleCompletable. No active tokens exist, calling 'create' token.");
                return buildCreateTokenMaybe(mGigyaPreference.get())
                        .flatMapCompletable(j -> buildTokenCycleCompletable());
            }
            // A failed renewal is swallowed, so concatWith still schedules the next pass, which
            // works from whatever tokens are then stored.
            return buildRenewTokenSingle(currentJwts)
                    .doOnSuccess(jwt -> storeJwt(jwt, false))
                    .toCompletable()
                    .onErrorComplete()
                    .concatWith(buildTokenCycleCompletable());
        })
                .onErrorComplete()
                .doOnComplete(() -> Timber.w("Token cycling aborted"));
    }

    /**
     * Creates a new Maybe to create a new JWT using existing GigyaToken.
     * If no gigya token, then return an empty Maybe.
     *
     * @param gigyaToken stored GigyaToken, may be empty
     * @return new Maybe to create a new JWT using existing GigyaToken.
     */
    private Maybe<Optional<Jwt>> buildCreateTokenMaybe(Optional<GigyaToken> gigyaToken) {
        if (!gigyaToken.isPresent()) {
            Timber.d("buildCreateTokenMaybe. No gigya token available.");
            return Maybe.empty();
        }
        return createTokenWithRetries(gigyaToken.get())
                .map(this::getJwtFromSessionToken)
                .filter(jwt -> {
                    boolean isValidJwt = jwt.isPresent();
                    Timber.d("buildCreateTokenMaybe. isValidJwt: %s", isValidJwt);
                    return isValidJwt;
                })
                .subscribeOn(mSchedulers.backgroundThread())
                .doOnSuccess(jwt -> storeJwt(jwt, false));
    }

    private Single<SessionToken> createTokenWithRetries(GigyaToken gigyaToken) {
        final SessionSettings.TokenRenewSettings tokenRenewSettings =
                mSessionSettings.getTokenRenewSettings();

        // Creation reuses the renew retry settings: the same retry count and initial backoff
        // delay.
        return mSessionCreateTokenRepository.createToken(gigyaToken)
                .doOnError(e -> Timber.w("Failed to create the token. %s", e.getClass()))
                .retryWhen(new RetryWithExponentialBackoff(
                        tokenRenewSettings.mMaxRetries,
                        tokenRenewSettings.mRetryInitialDelayInSeconds,
                        mSchedulers.computation()))
                .doOnError(e -> Timber.w("'Create token' retry period exceeded."));
    }

    /**
     * Builds a Single that creates a timer based off the current token.
     * Once the timer completes, attempt to renew the token. If successful, return the new token,
     * which is empty if it could not be decoded.
     *
     * @return Single to renew a jwt token that may be empty.
     */
    private Single<Optional<Jwt>> buildRenewTokenSingle(final Jwt[] currentJwts) {
        // Callers pass a non-empty array sorted newest first, so index 0 is the newest token.
        final Jwt currentJwt = currentJwts[0];
        final SessionSettings.TokenRenewSettings tokenRenewSettings =
                mSessionSettings.getTokenRenewSettings();

        final long timeTokenWasIssuedInSeconds = currentJwt.tokenDetails.getIssuedTime();
        final long timeTokenRenewCanBeginInSeconds =
                (currentJwt.tokenDetails.getExpireTime() +
                        currentJwt.tokenDetails.getNotRenewBeforeTime()) / 2;
        // The value is in seconds, matching the timer unit. Elapsed time uses the device clock
        // from when the token arrived, so server clock skew cancels out. Example: iat 1000, exp
        // 4600, nrb 2800 gives a renew start of 3700, which is 2700 s after issue; if the token
        // arrived 600 s ago, the wait is 2100 s.
        long timeMsFromNowUntilRenewBegin =
                ((timeTokenRenewCanBeginInSeconds - timeTokenWasIssuedInSeconds) -
                        (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) -
                                currentJwt.deviceTimeJwtCreated));

        Timber.d("buildRenewTokenSingle. Renewing token in %s seconds", timeMsFromNowUntilRenewBegin);

        return Single.timer(timeMsFromNowUntilRenewBegin, TimeUnit.SECONDS, mSchedulers.computation())
                .doOnSuccess(aLong -> Timber.d("buildRenewTokenSingle. Timer triggered"))
                .flatMap(aLong -> {
                    // Tokens are read again after the wait, because a new login or a clear may
                    // have replaced them meanwhile.
                    final Jwt[] otherCurrentJwts = mJwtAccessor.getCurrentJwts();
                    if (otherCurrentJwts.length != 0) {
                        final Jwt activeJwt = otherCurrentJwts[0];
                        return mSessionRenewTokenRepository
                                .renewToken(new SessionToken(activeJwt.encodedToken))
                                .doOnError(e -> Timber.w("Failed to renew the token. %s", e.getClass()))
                                .retryWhen(new RetryWithExponentialBackoff(
                                        tokenRenewSettings.mMaxRetries,
                                        tokenRenewSettings.mRetryInitialDelayInSeconds,
                                        mSchedulers.computation()))
                                .doOnError(e -> Timber.w("'Renew token' retry period exceeded."));
                    } else {
                        // This error is swallowed by the cycle, and the next pass then goes down
                        // the create path.
                        return Single.error(new Throwable("Has no jwt"));
                    }
                })
                .map(this::getJwtFromSessionToken);
    }

    /**
     * Stops the current Jwt token cycler. Does not log out of any other service.
     */
    void stopTokenCycler(StoppingReason reason) {
        // Calling this when no cycle is running does nothing.
        if (mTokenCycleDisposable != null) {
            Timber.d("Stopping token cycler. Reason: %s", reason);
            mTokenCycleDisposable.dispose();
            mTokenCycleDisposable = null;
        }
    }

    /**
     * Decodes a Jwt from a passed in SessionToken.
     *
     * @param sessionToken SessionToken used for attempting to craft a valid Jwt.
     * @return Jwt if successfully constructed. Empty otherwise.
     */
    private Optional<Jwt> getJwtFromSessionToken(final SessionToken sessionToken) {
        // A decoder that returns null maps to empty.
        return Optional.ofNullable(mJwtFactory.decodeToken(sessionToken.token));
    }

    /**
     * An empty value is a no-op. Only the forced form drops the tokens already held.
     */
    void storeJwt(Optional<Jwt> newJwt, boolean forceReplaceExisting) {
        if (newJwt.isPresent()) {
            final Jwt jwt = newJwt.get();

            mJwtAccessor.addJwt(jwt, forceReplaceExisting);
        }
    }

    /**
     * Returns the newest unexpired token, because the store is kept sorted newest first.
     */
    public Optional<Jwt> getActiveJwt() {
        final List<Jwt> currentTokensList = new ArrayList<>();
        CollectionUtils.addAll(currentTokensList, mJwtAccessor.getCurrentJwts());

        if (currentTokensList.size() > 0) {
            return Optional.of(currentTokensList.get(0));
        }
        return Optional.empty();
    }

    /**
     * Clearing before the restart means the new cycle finds no tokens and creates one from the
     * stored Gigya token.
     */
    public void notifyTokensInvalid() {
        stopTokenCycler(StoppingReason.TOKEN_INVALID);
        mJwtAccessor.clear();
        startTokenCycler();
    }

    /**
     * The Gigya token preference is left untouched here.
     */
    void notifyLogOut() {
        stopTokenCycler(StoppingReason.LOG_OUT);
        mJwtAccessor.clear();
    }

    /**
     * Emits on every add and every clear, even a clear of an empty store. It is a PublishSubject,
     * so late subscribers get no past event.
     */
    Observable<Object> getTokenUpdatedObservable() {
        return mJwtAccessor.getJwtUpdatedObservable();
    }

    /**
     * In the code shown, these values are only logged by stopTokenCycler.
     */
    enum StoppingReason {
        NETWORK_LOSS,
        EXTERNAL_JWT,
        RESTART,
        TOKEN_INVALID,
        LOG_OUT
    }

    /**
     * This is a thread-safe container for managing access to the Jwt array.
     * Reason for creation is to avoid having to synchronize access on the enclosing class.
     * <p>
     * Is a 'class', rather than a 'struct', since we'll have to manage synchronizing access to
     * the 'mJwtArray' variable within this class. Only operations on this class are:
     * 1. Add new token (Can replace all other tokens via force flag)
     * 2. Get tokens (After removing invalid ones from list)
     * 3. Clear all tokens
     */
    private static final class JwtAccessor {

        private final Object mJwtLock = new Object();
        private final DeviceInfo mDeviceInfo;
        private final PublishSubject<Object> mJwtUpdatedPublishSubject;

        /**
         * JWT tokens used for authentication, newest first. Empty if still refreshing or has failed to
         * claim.
         * <p>
         * Guarded by {@link #mJwtLock}.
         */
        private Jwt[] mJwtArray;

        private JwtAccessor(DeviceInfo deviceInfo) {
            mDeviceInfo = deviceInfo;
            mJwtUpdatedPublishSubject = PublishSubject.create();
            mJwtArray = new Jwt[0];
        }

        /**
         * Adds a new Jwt into the array of current Jwts.
         *
         * @param jwt          New Jwt to store
         * @param replaceOlder True if the jwt is newer than any current jwts (thus should replace
         *                     all previous). This is tied to how the back end responds with newer
         *                     auth tokens so that the newest will always be valid, but older may
         *                     not.
         */
        private void addJwt(Jwt jwt, boolean replaceOlder) {
            // The lock is reentrant, so the nested locking in removeExpiredJwts is fine. onNext
            // runs subscribers synchronously while the lock is held.
            synchronized (mJwtLock) {
                if (replaceOlder) {
                    mJwtArray = new Jwt[0];
                }
                // ArrayUtils.add returns a new array, so arrays already handed out by
                // getCurrentJwts are never re-sorted or changed.
                mJwtArray = ArrayUtils.add(mJwtArray, jwt);

                removeExpiredJwts();

                // Sorted by issue time descending, which keeps the newest token at index 0.
                Arrays.sort(mJwtArray, (o1, o2) -> {
                    JwtDetails jwt1Details = o1.tokenDetails;
                    JwtDetails jwt2Details = o2.tokenDetails;
                    return Long.compare(jwt2Details.getIssuedTime(), jwt1Details.getIssuedTime());
                });

                Timber.d("addJwt. Tokens: %s", Arrays.toString(mJwtArray));

                mJwtUpdatedPublishSubject.onNext(JwtUpdate.INSTANCE);
            }
        }

        private Jwt[] getCurrentJwts() {
            synchronized (mJwtLock) {
                removeExpiredJwts();
                // Returns the internal array itself; callers must not modify it.
                return mJwtArray;
            }
        }

        private void removeExpiredJwts() {
            synchronized (mJwtLock) {
                final List<Jwt> currentTokensList = new ArrayList<>();
                CollectionUtils.addAll(currentTokensList, mJwtArray);

                final long timeNowInSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(mDeviceInfo.currentTimeMillis());

                // Expiry is measured on the device clock: the token lifetime is added to the
                // device time at arrival. Example: iat 1000 and exp 4600 give a lifetime of 3600;
                // a token arriving at device second 50000 is kept while now is at or before 53600.
                boolean wasTokenRemoved = CollectionUtils.filter(currentTokensList, jwt -> {
                    final long timeTokenExpiresInSeconds =
                            (jwt.tokenDetails.getExpireTime() - jwt.tokenDetails.getIssuedTime()) +
                                    jwt.deviceTimeJwtCreated;
                    return timeNowInSeconds <= timeTokenExpiresInSeconds;
                });

                // The array is replaced only when something was removed; filter reports whether
                // the list changed.
                if (wasTokenRemoved) {
                    mJwtArray = currentTokensList.toArray(new Jwt[currentTokensList.size()]);
                }
            }
        }

        private void clear() {
            synchronized (mJwtLock) {
                mJwtArray = new Jwt[0];
                mJwtUpdatedPublishSubject.onNext(JwtUpdate.INSTANCE);
            }
        }

        Observable<Object> getJwtUpdatedObservable() {
            return mJwtUpdatedPublishSubject;
        }

        enum JwtUpdate {
            INSTANCE
        }
    }
}
