/*
 * Supplies a stream of snapped screen angles, and can include readings taken while rotation is
 * locked.
 */
package au.com.pelvitec.device;

import io.reactivex.Flowable;

public interface OrientationChangeInspector
{
    Flowable<Integer> createOrientationChangedFlowable(boolean emitEventsWhenLocked);
}
