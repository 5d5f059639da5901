/*
 * Turns each incoming push message into a notification that opens SplashScreenActivity when
 * tapped. onMessageReceived builds the notification from the message body and the app name. For
 * messages sent to a topic, it also copies the sender and up to three known data keys into the
 * launch intent. Any exception while building or posting is logged and swallowed, so a bad message
 * does not end the service.
 */
package au.com.pelvitec.sport1;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import au.com.pelvitec.page.splash.SplashScreenActivity;
import au.com.pelvitec.player.R;
import au.com.pelvitec.utils.StringUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

public class SportMessagingService extends FirebaseMessagingService {

   @Override
   public void onMessageReceived(RemoteMessage message) {
      Timber.e("Message Received id:"+message.getMessageId());
      super.onMessageReceived(message);

      Timber.e("Processing messsage fields. Field count :"+message.getData().size());
      try {
         Context context = getApplicationContext();
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setSmallIcon(au.com.pelvitec.appcore.R.drawable.ic_notification_logo)
            .setColor(getResources().getColor(au.com.pelvitec.appcore.R.color.notification))
            .setContentText(message.getNotification() != null ? message.getNotification().getBody() : null)
            .setContentTitle(getString(R.string.app_name))
            .setPriority(2);
         // The low 32 bits of the current time serve as both the PendingIntent request code and
         // the notification id. Messages arriving in different milliseconds therefore get separate
         // notifications instead of replacing one another.
         int id = (int) System.currentTimeMillis();
         Intent intent = new Intent(context, SplashScreenActivity.class);
         String from = message.getFrom();
         if (!StringUtils.isEmpty(from)) {
            // Only topic messages carry extras. A direct message, or one with an empty sender,
            // opens the splash screen with a bare intent.
            if (from.startsWith("/topics/")) {
               intent.putExtra("from", message.getFrom());
               Map<String, String> data = message.getData();
               // look for notification fields, and add to intent
               putExtraToIntent(intent, data,"channelId");
               putExtraToIntent(intent, data,"displayCatalogNo");
               putExtraToIntent(intent, data,"disciplineCode");
            }
         }

         // With FLAG_UPDATE_CURRENT, if a PendingIntent with the same request code still exists,
         // its extras are overwritten by this intent's extras.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
         builder.setContentIntent(pendingIntent);
         builder.setAutoCancel(true);
         builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
         NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         mNotificationManager.notify(id, builder.build());
      } catch (Exception e) {
         Timber.e("Unable to process push message",e);
      }
   }

   /**
    * Copies a key only when it is present, so an absent key leaves the extra unset rather than
    * storing null. A null map is tolerated.
    */
   private void putExtraToIntent(Intent intent,Map<String,String> extras,String tag){
      if (extras != null && extras.containsKey(tag)){
         intent.putExtra(tag,extras.get(tag));
      }
   }

}
