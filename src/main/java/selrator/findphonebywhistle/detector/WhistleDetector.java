/*
 * Reads buffers from an AudioRecorder, classifies each with a WhistleAnalyzer, and keeps the last
 * windowSize results in a sliding window with a running count of positives. When at least three
 * positives sit in the window and the cooldown has passed, it clears the window and notifies the
 * listener. start runs this object on a new Thread stored in a volatile field, the run loop
 * continues while that field names the current thread, and stopDetecting clears it to end the
 * loop.
 */
package selrator.findphonebywhistle.detector;

import android.media.AudioRecord;
import android.util.Log;

import java.util.LinkedList;

import selrator.findphonebywhistle.analysis.WhistleAnalyzer;
import selrator.findphonebywhistle.signal.AudioConfig;
import selrator.findphonebywhistle.listener.DetectionListener;
import selrator.findphonebywhistle.service.WhistleForegroundService;

final public class WhistleDetector extends Thread {

  private final WhistleAnalyzer analyzer;
  private final int windowSize;
  private final DetectionListener listener;
  private final AudioRecorder recorder;
  private final LinkedList<Boolean> resultList;
  private int whistleCount;                         // number of positive results in resultList
  /**
   * Starts at 0, so the first qualifying detection passes the cooldown check.
   */
  private long lastDetectedTime;


  public WhistleDetector(AudioRecorder recorder, DetectionListener listener) {
    resultList = new LinkedList<>();
    // With a window size of 0, getFirst in run throws, and the catch there ends detection.
    windowSize = WhistleForegroundService.Companion.getFrequencyLimit();
    Log.d("MyMessage", "detectorThreadCreated");

    this.listener = listener;
    this.recorder = recorder;
    AudioRecord audioRecord = recorder.getAudioRecord();
    AudioConfig audioConfig = new AudioConfig();
    audioConfig.setChannels(1);
    audioConfig.setBitsPerSample(16);
    // Falls back to 44100 Hz when the recorder holds no AudioRecord.
    audioConfig.setSampleRate(audioRecord != null ? audioRecord.getSampleRate() : 44100);
    analyzer = new WhistleAnalyzer(audioConfig);
  }

  /**
   * Refills the window with windowSize false entries so getFirst and removeFirst always have an
   * element when the size is at least 1.
   */
  private void clearResultList() {
    whistleCount = 0;
    resultList.clear();
    for (int i = windowSize; i > 0; i--)
      resultList.add(false);
  }

  public void stopDetecting() {
    Log.d("MyMessage", "detectorThreadStopped");

    // The loop finishes its current read before it sees the cleared field and exits.
    thread = null;
  }

  private volatile Thread thread;

  @Override
  public void run() {
    try {
      clearResultList();
      Thread thisThread = Thread.currentThread();
      while (thread == thisThread) {
        byte[] audioBuffer = recorder.readBuffer();
        if (audioBuffer != null) {
          boolean detectResult = analyzer.isWhistle(audioBuffer);
          // Slides the window: for a window [T,F,T,F,F] with count 2, a new positive drops the
          // leading T to give 1, then adds 1 back to give 2.
          if (resultList.getFirst())
            whistleCount--;
          resultList.removeFirst();
          resultList.add(detectResult);
          if (detectResult) {
            whistleCount++;
          }

          //pass whistle detection  msg sender
          if (whistleCount >= 3) {
            Log.d("MyMessage", "whistle pass");
            // For a 10-second timeout the cooldown is 13000 ms; during it the window is not
            // cleared, so every further buffer logs a pass but notifies nobody.
            if (System.currentTimeMillis() - lastDetectedTime > (WhistleForegroundService.Companion.getTimeoutSeconds() + 3) * 1000) {
              clearResultList();
              lastDetectedTime = System.currentTimeMillis();
              if (listener != null) {
                listener.onWhistleDetected();
              }
            }
          }
        } else {

          // A quiet or failed read counts as a negative result, so silence ages old positives out
          // of the window.
          if (resultList.getFirst())
            whistleCount--;
          resultList.removeFirst();

          resultList.add(false);
        }
      }
    } catch (Exception e) {
      Log.i("Detector_TAG", "run: " + e.getMessage());
    }

  }

  /**
   * Does not start this Thread itself; it wraps this object in a new Thread so that run can
   * compare against the field.
   */
  @Override
  public void start() {
    thread = new Thread(this);
    thread.start();
  }
}
