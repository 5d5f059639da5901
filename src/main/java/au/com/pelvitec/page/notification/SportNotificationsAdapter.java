/*
 * Lists sports with a switch each and keeps the set of subscribed sports in step with the
 * push-notification service. The selection starts from the service's current topics. Each switch
 * change adds or removes one sport and sends the whole selection back. While the host reports
 * system notifications off, every switch is shown unchecked. The host, passed in as the listener,
 * sets the title colour and may raise the settings dialog.
 */
package au.com.pelvitec.page.notification;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.pelvitec.analytics.firebase.PushNotifications;
import au.com.pelvitec.appcore.R;
import au.com.pelvitec.service.sport.Sport;
import au.com.pelvitec.view.StyledTextView;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class SportNotificationsAdapter extends RecyclerView.Adapter<SportNotificationsAdapter.NotificationViewHolder>
{
    private final AppNotificationListener mListener;
    private final PushNotifications mPushNotifications;
    /**
     * Sports on display; updateSports replaces them all at once.
     */
    private List<Sport> mSports = new ArrayList<>();
    /**
     * Sports the user is subscribed to. Lookups use contains, so Sport equality decides what
     * counts as selected.
     */
    private List<Sport> mSelectedSports = new ArrayList<>();

    SportNotificationsAdapter(final AppNotificationListener listener, final PushNotifications pushNotifications)
    {
        this.mListener = listener;
        this.mPushNotifications = pushNotifications;
        // emptyIfNull turns a null topic list from the service into an empty selection.
        mSelectedSports.addAll(CollectionUtils.emptyIfNull(mPushNotifications.getCurrentSportTopics()));
    }

    void updateSports(final List<Sport> sports)
    {
        mSports.clear();
        // A null or empty list clears the display.
        if (!CollectionUtils.isEmpty(sports))
        {
            mSports.addAll(sports);
        }
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final NotificationViewHolder notificationViewHolder = new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sport_notification, parent, false));
        //Some TextViews need to be white in the alerts popup
        notificationViewHolder.titleTv.setTextColor(ContextCompat.getColor(parent.getContext(), mListener instanceof ManageNotificationsActivity
                ? R.color.black : R.color.white));
        return notificationViewHolder;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position)
    {
        final Sport sport = mSports.get(position);
        holder.logoIv.setImageResource(sport.drawableRes);
        holder.titleTv.setText(sport.displayName);

        // Clearing the old listener first keeps the setChecked below from firing a previous
        // binding's callback on a recycled row.
        holder.notificationSwitch.setOnCheckedChangeListener(null);
        //Whenever a notification is turned off from OS settings page toggle for all sports should turn off.
        holder.notificationSwitch.setChecked(mListener.checkAppNotificationEnabled(false) && mSelectedSports != null
                && mSelectedSports.contains(sport));
        RxCompoundButton.checkedChanges(holder.notificationSwitch)
                        .skipInitialValue()
                        .subscribe(switchVal -> {
                            // Passing true makes the host show the enable dialog when system
                            // notifications are off.
                            final boolean appNotificationEnabled = mListener.checkAppNotificationEnabled(true);
                            if (appNotificationEnabled)
                            {
                                // Only real changes reach the service. For example, turning on a
                                // sport already in the selection sends nothing.
                                if (!switchVal && mSelectedSports.contains(sport))
                                {
                                    updateSportToggle(sport, false);
                                } else if (switchVal && !mSelectedSports.contains(sport))
                                {
                                    updateSportToggle(sport, true);
                                }
                            } else
                            {
                                // Undoes the user's flip, because notifications cannot take effect
                                // while the system setting is off.
                                holder.notificationSwitch.setChecked(false);
                            }
                        });
    }

    @Override
    public int getItemCount()
    {
        return mSports != null
                ? mSports.size()
                : 0;
    }

    /**
     * Changes the selection, then sends the full list. For example, with A selected, turning on B
     * sends A and B.
     */
    private void updateSportToggle(final Sport sport, final boolean switchVal)
    {
        if (switchVal)
        {
            mSelectedSports.add(sport);
        } else
        {
            mSelectedSports.remove(sport);
        }
        mPushNotifications.updateSportTopics(mSelectedSports);
    }

    /**
     * Looks up its three views once per inflated row, so binding does not search the layout again.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView logoIv;
        private StyledTextView titleTv;
        private SwitchCompat notificationSwitch;

        NotificationViewHolder(final View view)
        {
            super(view);
            this.logoIv = view.findViewById(R.id.logo_iv);
            this.titleTv = view.findViewById(R.id.title_tv);
            this.notificationSwitch = view.findViewById(R.id.notification_switch);

        }

    }
}
