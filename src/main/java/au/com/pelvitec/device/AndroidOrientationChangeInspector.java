/*
 * Turns sensor orientation into a stream of snapped angles. Each subscription registers its own
 * OrientationEventListener and maps readings near 0, 90, 180 or 270 degrees to that angle.
 * Repeated angles are dropped, so only changes reach subscribers, and the LATEST strategy keeps
 * just the newest value when downstream falls behind.
 */
package au.com.pelvitec.device;

import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public class AndroidOrientationChangeInspector implements OrientationChangeInspector
{
    final Context mContext;

    public AndroidOrientationChangeInspector(Context context)
    {
        this.mContext = context;
    }

    @Override
    public Flowable<Integer> createOrientationChangedFlowable(boolean emitEventsWhenLocked)
    {
        return Flowable.create((FlowableEmitter<Integer> emitter) ->
        {
            OrientationEventListener orientationListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL)
            {
                @Override
                public void onOrientationChanged(int orientation)
                {
                    // ACCELEROMETER_ROTATION is 1 only when auto-rotate is on, and a missing
                    // setting reads as 0. Readings are therefore dropped while rotation is locked,
                    // unless the caller asked for events in that state.
                    if (!emitEventsWhenLocked && Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1)
                    {
                        // We shouldn't accept events when the user has locked the rotation.
                        return;
                    }

                    // Each window spans 3 degrees on either side of a right angle: 358 gives 0, 91
                    // gives 90, and 45 emits nothing. The >= 0 test keeps out the listener's -1
                    // reading for an unknown orientation.
                    if (orientation >= 357 || (orientation <= 3 && orientation >= 0))
                    {
                        emitter.onNext(0);
                    }
                    else if (orientation >= 87 && orientation <= 93)
                    {
                        emitter.onNext(90);
                    }
                    else if ((orientation >= 177 && orientation <= 183))
                    {
                        emitter.onNext(180);
                    }
                    else if ((orientation >= 267 && orientation <= 273))
                    {
                        emitter.onNext(270);
                    }
                }
            };

            // Registered before enable(), so disposing the stream turns off the sensor listener.
            emitter.setCancellable(() -> orientationListener.disable());

            orientationListener.enable();

        }, BackpressureStrategy.LATEST)
            .distinctUntilChanged();
    }
}
