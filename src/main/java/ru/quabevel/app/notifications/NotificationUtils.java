/*
 * Holds static helpers to create the app's default notification channel and to post a notification
 * that opens MainActivity. createNotificationChannel must have run before sendNotification,
 * because the builder posts to that channel's id. Random numbers serve both as the PendingIntent
 * request code and as the notification id, so each call produces a separate notification instead
 * of replacing an earlier one.
 */
package ru.quabevel.app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;

public final class NotificationUtils {
  /**
   * The same id is used when creating the channel and when building notifications. They must match
   * or the notification has no channel.
   */
  private static final String defaultChannelId = "default_channel";
  private static final Random randomGenerator = new Random();

  /**
   * The constructor throws, even through reflection, so the class is used only through its static
   * methods.
   */
  private NotificationUtils() {
    throw new UnsupportedOperationException(
      "This is a utility class and cannot be instantiated"
    );
  }

  public static void sendNotification(Context context, String title, String body) {
    Intent intent = new Intent(context, MainActivity.class);
    // If MainActivity is already in the task, the activities above it are cleared and it is
    // brought forward.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // FLAG_IMMUTABLE is required for apps targeting Android 12 and later. FLAG_ONE_SHOT lets this
    // intent be sent only once, so each notification gets its own request code.
    PendingIntent pendingIntent = PendingIntent.getActivity(
      context,
      randomGenerator.nextInt(),
      intent,
      PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
    );

    NotificationCompat.Builder notificationBuilder =
      new NotificationCompat.Builder(context, defaultChannelId)
        .setColor(context.getColor(R.color.brick))
        .setSmallIcon(R.drawable.gasu)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // A fresh random id means the new notification appears alongside any earlier ones instead of
    // updating them.
    notificationManager.notify(randomGenerator.nextInt(), notificationBuilder.build());
  }

  /**
   * Creating a channel with an existing id updates its name and description instead of adding a
   * second channel, so calling this at each initialization adds no duplicates.
   */
  public static void createNotificationChannel(Context context) {
    NotificationChannel channel =
      new NotificationChannel(
        defaultChannelId,
        context.getString(R.string.default_notification_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT
      );
    channel.setDescription(context.getString(R.string.default_notification_channel_desc));

    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);
  }
}
