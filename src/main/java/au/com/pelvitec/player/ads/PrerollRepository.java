/*
 * Holds a one-shot skip flag: after notifyPreRollSkipped, the next shouldPlayPreRoll call returns
 * false and clears it; otherwise it returns true.
 */
package au.com.pelvitec.player.ads;

import timber.log.Timber;

public class PrerollRepository {
    private boolean mSkipped;

    public boolean shouldPlayPreRoll() {
        if (mSkipped) {
            mSkipped = false;
            return false;
        }

        return true;
    }

    public void notifyPreRollSkipped() {
        mSkipped = true;
        Timber.d("notifyPreRollSkipped.");
    }
}
