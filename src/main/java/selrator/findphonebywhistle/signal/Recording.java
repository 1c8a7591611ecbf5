/*
 * Pairs an audio format with a raw byte array, decodes the bytes into little-endian samples, and
 * hands out AudioSegment views. Duration comes from the format's sample count and rate, not from
 * the length of the array.
 */
package selrator.findphonebywhistle.signal;

import java.io.Serializable;

/**
 * A non-streaming sequence of audio data.
 *
 */
public class Recording implements Serializable {
  private AudioConfig format;

  private byte[] data;

  public Recording(AudioConfig format, byte[] data) {
    this.format = format;
    this.data = data;
  }


  public short[] toShorts() {
    int bytes = format.getBitsPerSample() / 8;

    // For 16-bit audio each sample takes 2 bytes, and a trailing odd byte is skipped.
    short[] samples = new short[data.length / bytes];

    int j = 0;

    for (int i = 0; i < samples.length; i++) {
      short v = 0;

      for (int k = 0; k < bytes; k++) {
        // Bytes 0x34 then 0x12 build 0x1234, with the low byte first; each byte is masked so it
        // adds no sign bits.
        v |= ((data[j] & 0xFF) << (k * 8));
        j++;
      }

      samples[i] = v;
    }

    return samples;
  }

  public AudioSegment segment(int start, int span) {
    return new AudioSegment(this, start, span);
  }

  public AudioConfig getFormat() {
    return format;
  }


  public float getDuration() {
    return (format.getSampleCount() / (float) format.getSampleRate());
  }


  public String formatDuration() {
    float d = getDuration();

    float seconds = d % 60.0f;
    // The cast applies to d before dividing: 3725.5 s gives 1 hour, 2 minutes and 5.5 s, printed
    // as "1:2:5.5" with no zero padding.
    int minute = (int) d / 60 % 60;
    int hours = (int) (d / 3600.0f);


    StringBuffer b = new StringBuffer();

    if (hours > 0) {
      b.append(hours + ":");
    }

    if (minute > 0 || hours > 0) {
      b.append(minute + ":");
    }

    b.append(seconds);

    return b.toString();
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer(format.toString());
    b.append("\n");
    b.append("length: " + formatDuration());

    return b.toString();
  }

}
