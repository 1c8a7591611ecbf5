/*
 * A mutable format record. Every field is zero until set. WhistleAnalyzer rewrites sampleCount for
 * each buffer before building a Recording, so one instance always reflects the last buffer handed
 * to it. Being Serializable, it can be written into a Bundle or Intent with the standard Java
 * mechanism.
 */
package selrator.findphonebywhistle.signal;

import java.io.Serializable;

/**
 * The format of a block of PCM audio: channels, bits per sample, sample rate, and how many samples
 * the block holds.
 */
public class AudioConfig implements Serializable {
  private int channels;

  private int bitsPerSample;

  private int sampleRate;

  /**
   * Counted per channel, not in bytes. It is derived as bytes / (bitsPerSample / 8) / channels.
   */
  private int sampleCount;

  public int getChannels() {
    return channels;
  }

  public void setChannels(int channels) {
    this.channels = channels;
  }

  public int getBitsPerSample() {
    return bitsPerSample;
  }

  public void setBitsPerSample(int bitsPerSample) {
    this.bitsPerSample = bitsPerSample;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public int getSampleCount() {
    return sampleCount;
  }

  public void setSampleCount(int sampleCount) {
    this.sampleCount = sampleCount;
  }

  @Override
  public String toString() {
    // Prints all four fields. A config never set prints zeros, e.g. "channels: 0, bits per sample:
    // 0, sample rate: 0, samples: 0".
    return "channels: " + channels + ", bits per sample: " + bitsPerSample + ", sample rate: "
        + sampleRate + ", samples: " + sampleCount;
  }
}
