/*
 * Wraps an AudioRecord that captures mono 16-bit PCM at 44100 Hz from the voice-recognition source
 * and hands out 2048-byte buffers, dropping quiet ones by average amplitude. The constructor
 * builds and checks the recorder, startRecording (also what run calls) must come before
 * readBuffer, and stopRecording stops and releases it. The same byte array is reused for every
 * read, so a returned buffer is overwritten by the next call.
 */
package selrator.findphonebywhistle.detector;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records 44100 Hz mono 16-bit PCM. readBuffer returns null for quiet buffers and failed reads.
 */
public class AudioRecorder extends Thread {
  final private int bufferSize = 2048;
  private AudioRecord audioRecord;
  byte[] buffer;


  public AudioRecorder() {
    int audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    int audioFormatConfig = AudioFormat.ENCODING_PCM_16BIT;
    int sampleRate = 44100;
    int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormatConfig);
    if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
      Log.e("recorder_TAG", "bufferSize has error or bad value");
      // Fallback is one second of audio: 44100 mono samples of 2 bytes each.
      minBufferSize = 44100 * 2;
    }
    try {
      audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormatConfig, minBufferSize);
    } catch (Exception e) {
      Log.i("recorder_TAG", "RecorderThread: " + e.getLocalizedMessage());
      return;
    }
    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      Log.e("recorder_TAG", "AudioRecord failed to initialize");
      return;
    }
    buffer = new byte[bufferSize];
  }

  public AudioRecord getAudioRecord() {
    return audioRecord;
  }

  public byte[] readBuffer() {
    int readSize = audioRecord.read(buffer, 0, bufferSize);   //2048  byte [] size
    // On an error code null is returned, as for a quiet buffer, so earlier audio is not heard again.
    if (readSize == AudioRecord.ERROR_INVALID_OPERATION) {
      Log.w("recorder_TAG", "AudioRecord.ERROR_INVALID_OPERATION");
    } else if (readSize == AudioRecord.ERROR_BAD_VALUE) {
      Log.w("recorder_TAG", "AudioRecord.ERROR_BAD_VALUE");
    } else if (readSize == AudioRecord.ERROR_DEAD_OBJECT) {
      Log.w("recorder_TAG", "AudioRecord.ERROR_DEAD_OBJECT");
    } else if (readSize == AudioRecord.ERROR) {
      Log.w("recorder_TAG", "AudioRecord.ERROR");
    } else {
      //音訊的大小
      int bufferReadResult = 0;
      for (int i = 0; i < bufferSize; i++) {
        // The index moves twice per pass, once here and once in the loop header, so each pass
        // joins a little-endian byte pair and 1024 samples are summed.
        short s = (short) ((buffer[i++] & 0xFF) | buffer[i] << 8);
        bufferReadResult += Math.abs(s);
      }
      // Dividing the sum of 1024 samples by 2048 gives half the mean absolute sample.
      bufferReadResult /= bufferSize;

      //閾值設定
      if (bufferReadResult / 2 < 30) {
        return null;
      }
      return buffer;
    }
    return null;
  }

  /**
   * Does nothing when the recorder never initialized, and any exception is only logged.
   */
  public void startRecording() {
    try {
      if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        return;
      audioRecord.startRecording();
    } catch (Exception e) {
      Log.e("Recorder_tag", "startRecording: " + e.getLocalizedMessage());
    }
  }

  /**
   * release runs even when the recorder was not initialized, after which this AudioRecord cannot
   * record again.
   */
  public void stopRecording() {
    try {
      if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
        audioRecord.stop();
        Log.d("MyMessage", "RecorderThreadStopped");
      }
      audioRecord.release();
    } catch (Exception e) {
      Log.e("MyMessage", "stopRecording Error: " + e.getLocalizedMessage());
    }
  }

  /**
   * Only starts recording and returns; buffers are read by whatever thread calls readBuffer.
   */
  @Override
  public void run() {
    startRecording();
  }
}
