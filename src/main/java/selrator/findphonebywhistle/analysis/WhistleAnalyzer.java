/*
 * Reaches a yes-or-no decision on a raw PCM byte buffer. It sizes the shared AudioConfig to the
 * buffer, wraps both in a Recording and reads a crossing rate from ZeroCrossingCounter.
 */
package selrator.findphonebywhistle.analysis;

import selrator.findphonebywhistle.signal.AudioConfig;
import selrator.findphonebywhistle.signal.Recording;
import selrator.findphonebywhistle.signal.ZeroCrossingCounter;

/**
 * Judges one buffer of recorded audio. It is a whistle when the crossings of the sensitivity's
 * amplitude limit put its pitch in a whistle's range. A sound too quiet to reach the limit never
 * crosses it and so has no pitch at all.
 */
public class WhistleAnalyzer {
  /**
   * Pitch range, in Hz, taken for a whistle. Speech and hum lie below it, hiss and broadband noise
   * cross far more often and read above it.
   */
  private static final double MIN_PITCH = 1000;

  private static final double MAX_PITCH = 5000;

  private final AudioConfig config;

  public WhistleAnalyzer(AudioConfig config) {
    this.config = config;
  }

  public boolean isWhistle(byte[] buffer) {
    // Samples per channel = bytes / bytes per sample / channels. For example, 4096 bytes of 16-bit
    // mono give 4096 / 2 / 1 = 2048. The config is changed in place, so it always describes the
    // last buffer judged. Fewer than 8 bits per sample, or zero channels, makes this integer
    // division throw ArithmeticException.
    config.setSampleCount(buffer.length / (config.getBitsPerSample() / 8) / config.getChannels());
    Recording recording = new Recording(config, buffer);
    // Crossings per second: a tone crosses the limit twice in each period.
    double crossingRate =
        new ZeroCrossingCounter(recording.toShorts(), recording.getDuration()).countCrossings();
    // Example: 6000 crossings per second give a pitch of 3000 Hz, a whistle. 12000 give 6000 Hz,
    // which is rejected. Both bounds are inclusive.
    double pitch = crossingRate / 2;
    return pitch >= MIN_PITCH && pitch <= MAX_PITCH;
  }
}
