/*
 * Posts each message as a notification on one channel, titled with the app's label. On Android O
 * and later the channel is registered before every post. A counter gives each post its own id, so
 * a new post shows beside earlier ones rather than replacing them, and setAutoCancel removes a
 * notification once it is tapped.
 */
package com.didi.sdk.business.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/** Posts the app's notifications. */
public class NotificationService {

    private static final NotificationService INSTANCE = new NotificationService();
    private static final String CHANNEL_ID = "driver_messages";

    /**
     * Id of the next notification: starts at 1 and counts up with each show in this process.
     */
    private int nextId = 1;

    public static NotificationService getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        // From Android O a notification needs a registered channel; registering the same id again
        // keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true);
        // Post-increment: the first show posts id 1, the next id 2.
        NotificationManagerCompat.from(context).notify(nextId++, builder.build());
    }
}
