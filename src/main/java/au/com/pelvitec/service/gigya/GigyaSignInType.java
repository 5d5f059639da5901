/*
 * Maps each sign-in option to its Gigya provider key. find reverses the lookup by exact,
 * case-sensitive match and returns null for unknown names, which the conflict lookup skips.
 */
package au.com.pelvitec.service.gigya;

public enum GigyaSignInType {
    GOOGLE("googleplus"),
    FACEBOOK("facebook"),
    GIGYA_ACCOUNT("site");

    public final String gigyaProviderKey;

    GigyaSignInType(final String providerKey) {
        this.gigyaProviderKey = providerKey;
    }

    static GigyaSignInType find(final String gigyaSocialName) {
        for (GigyaSignInType value : values()) {
            if (value.gigyaProviderKey.equals(gigyaSocialName)) {
                return value;
            }
        }

        return null;
    }
}
