/*
 * Carries one snapshot of an app download to event listeners: the app record, a percent progress,
 * a speed figure and a status that stays NOT_TASK until set. getSpeedString turns the speed figure
 * into display text.
 */
package com.hz.wzsdk.core.download;

import com.hz.wzsdk.core.db.download.DownloadApp;

import java.io.Serializable;
import java.util.Random;

public class DownloadEvent implements Serializable {
    private DownloadApp app;
    private int progress;
    private int speed;
    private DownloadStatus status = DownloadStatus.NOT_TASK;

    public String getSpeedString(){
        String result ;
        // A zero speed gives a random figure from 0.00 to 10.00 with a KB suffix. Any other value
        // is divided by 1024 and given an MB suffix, so a speed of 2048 shows as 2.00MB.
        if(speed ==0){
            Random random =new Random();
            float a = random.nextFloat();
            result = String.format("%.2f",a*10)+"KB";
        }else {
            result = String.format("%.2f", speed / 1024f) +"MB";
        }

        return result ;
    }

    public DownloadApp getApp() {
        return app;
    }

    public int getProgress() {
        return progress;
    }

    public int getSpeed() {
        return speed;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setApp(DownloadApp app) {
        this.app = app;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
