/*
 * A started, unbound service that, on each start, posts a notification offering free credits and
 * opening MainActivity. It also stores a show-dialog flag of 1 through Session, then stops itself.
 * Session needs a context before it can write, so onStart sets one just before the write.
 */
package com.jalrinor.diamond;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;

public class NotificationService extends Service{
     
	private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent arg0) {
        // With a null binder, clients cannot bind, and the service runs only through start
        // requests.
        return null;
    }

    @Override
    public void onCreate() 
    {
    	super.onCreate();
    	
    }

    @SuppressLint("NewApi")
	@Override
    public void onStart(Intent intent, int startId) {
    	super.onStart(intent, startId);
    	Context context=getApplicationContext();
    	setNotification();
    	// This must come before setShowDialog, because Session reads preferences through this
    	// static context.
    	Session.setContext(context);
    	Session.setShowDialog(1);
    	// Passing startId stops the service only if no newer start request has arrived since.
    	stopSelf(startId);
    }
    
   
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
    
    
    
/**
 * Create the Android notification.
 */
	private void setNotification() {
		// Prepare intent which is triggered if the
		// notification is selected

		Intent resultIntent = new Intent(this, MainActivity.class);
		NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(
				getApplicationContext())
				.setSmallIcon(R.drawable.app_icon_notification)
				.setContentTitle("Triple Diamond")
				.setContentText("Claim your 25 Free Credits Now!")
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		// If MainActivity is already in the task, this brings it to the top and clears the
		// activities above it.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		TaskStackBuilder stackBuilder = TaskStackBuilder
				.create(getApplicationContext());

		// This adds MainActivity's declared parent activities beneath it, so Back from the
		// notification follows that hierarchy.
		stackBuilder.addParentStack(MainActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Tapping the notification removes it. Because the id is fixed at 10, a later start
		// replaces any copy still showing.
		mBuilder.setAutoCancel(true);

		// The id allows you to update the notification later on.
		mNotificationManager.notify(10, mBuilder.build());
	}

}
