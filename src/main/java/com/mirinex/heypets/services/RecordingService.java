/*
 * Started service that records microphone audio to a new MPEG-4 file on each start command and
 * saves the path and elapsed time to shared preferences when recording stops. onStartCommand ends
 * any current recording before starting another, and onDestroy stops one still open. The recorder
 * field is the shared state: a non-null value means a recording was started. stopRecording clears
 * it and posts a RecordStopEvent on EventBus. The service registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.mirinex.heypets.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.mirinex.heypets.R;

import common.core.app.event.RecordStopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public class RecordingService extends Service {
    /**
     * Set by generateFilePath; filePath is the value saved to preferences.
     */
    public String fileName = null;
    public String filePath = null;

    public MediaRecorder recorder = null;

    /**
     * startTime is set only after start succeeds; elapsedTime is the wall-clock milliseconds from
     * then until stop.
     */
    public long startTime = 0;
    public long elapsedTime = 0;

    /**
     * When set, stopRecording cancels it and clears it.
     */
    public TimerTask timerTask = null;

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so the service is driven only through start intents.
        return null;
    }

    /**
     * 生成一个尚不存在的录音文件名和路径
     * filePath：文件存储的路径
     */
    public void generateFilePath() {
        File f;

        // Retries with a fresh millisecond timestamp while a regular file already has that path; a
        // directory with that name counts as free.
        do {
            fileName = getString(R.string.default_file_name)
                    + "_" + (System.currentTimeMillis()) + ".mp4";

            // Files go in a SoundRecorder folder on external storage, which this method does not
            // create.
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filePath += "/SoundRecorder/" + fileName;

            f = new File(filePath);
        } while (f.exists() && !f.isDirectory());
    }
    public void startRecording() {
        generateFilePath();
        // The setters follow MediaRecorder's required order: source before format, and format
        // before output file and encoder, all before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Mono AAC at 44.1 kHz and 192 kbps.
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);

        try {
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            Log.e("RecordingService", "prepare() failed");
            // Nothing records, so onDestroy has no recorder to stop.
            recorder.release();
            recorder = null;
        }
    }

    // 结束录音，保存文件路径和时长
    public void stopRecording() {
        // Needs a recorder that started; both callers check for null first.
        recorder.stop();
        elapsedTime = System.currentTimeMillis() - startTime;
        recorder.release();

        // Each stop overwrites audio_path and elpased, so only the latest recording is remembered.
        SharedPreferences sharedPreferences  = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("audio_path",  filePath).putLong("elpased", elapsedTime).apply();
        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        recorder = null;

        //创建一个新的事件
        RecordStopEvent e = new RecordStopEvent();
        EventBus.getDefault().post(e);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A recording still running is ended and saved before the new one starts.
        if (recorder != null) {
            stopRecording();
        }
        startRecording();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            stopRecording();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedEvent(Object o) {
    }
}
