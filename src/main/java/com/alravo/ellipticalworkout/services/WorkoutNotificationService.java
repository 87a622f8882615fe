/*
 * Keeps an ongoing notification on screen while a workout runs, by running a foreground service;
 * tapping the notification reopens the launcher activity. start() is called from MainActivity: it
 * checks a preference, caches one start Intent and starts the service. onCreate stores the system
 * NotificationManager and sets the static running flag. onStartCommand builds the notification and
 * puts the service in the foreground under id 101, and onDestroy cancels that id and clears the
 * flag. buildNotification also leaves its builder in the static notificationBuilder field.
 */
package com.alravo.ellipticalworkout.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;

public class WorkoutNotificationService extends Service{
    /**
     * Static, and set both by start() and by onCreate, so it reads true as soon as a start is
     * requested, before the system creates the service.
     */
    public static boolean running = false;
    public static Intent startIntent;
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification(getApplicationContext(), "Interval", "Timer", true);
        // Id 101 must match the id cancelled in onDestroy; the title and text are fixed here, and
        // passing true adds the ticker.
        startForeground(101, notification);
        // If the system kills the service, it restarts it and hands the last start intent back.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(101);
        stopSelf();
        running = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    public static void start(MainActivity activity){
        // The preference defaults to true. When it is off, nothing starts and running keeps its
        // previous value.
        if(activity.preferences.getBoolean("pref_general_run_service", true)){
            // Created once, then reused by every later call.
            if(null == startIntent){
                startIntent = new Intent(activity, WorkoutNotificationService.class);
            }
            running = true;
            activity.startService(startIntent);
        }
    }

    public static Notification buildNotification(Context context, String title, String message, boolean fromCreate){
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one PendingIntent
        // instead of adding new ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        // Channels exist only from Android O on. Creating a channel again under the same id on
        // later builds does not add a second channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "MyApp events";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setDescription("MyApp event controls");
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setWhen(0L);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        else{
            builder.setSmallIcon(R.drawable.ic_elliptical);
        }
        notificationBuilder = builder;
        // builder and notificationBuilder are the same object, so a ticker set here is included in
        // the build below.
        if(fromCreate) {
            // construct notification ticker
            String tickerText = context.getString(R.string.app_name);
            builder.setTicker(tickerText);
        }
        return notificationBuilder.build();
    }
}
