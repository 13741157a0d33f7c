package com.welnelor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welnelor.server.ConnectServer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background upload of what was saved offline. HomeActivity starts it once while it is not
 * running; from then on ConnectServer.sendToServer runs on a worker thread at once and again
 * every SYNC_INTERVAL, so a quote saved later goes up on the next round.
 */
public class SyncServices extends Service {

    private static final long SYNC_INTERVAL = 30;
    private ScheduledExecutorService scheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // A task that throws is never run again by the scheduler, so one failed round
                // must not end the loop.
                try {
                    new ConnectServer(SyncServices.this).sendToServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, SYNC_INTERVAL, TimeUnit.SECONDS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
