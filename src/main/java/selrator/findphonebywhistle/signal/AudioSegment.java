/*
 * The constructor stores its arguments as given, without comparing start or span with the
 * recording's length.
 */
package selrator.findphonebywhistle.signal;

import java.io.Serializable;

/**
 * A part of a recording: span samples from sample start on.
 */
public class AudioSegment implements Serializable {
  private final Recording recording;

  private final int start;

  private final int span;

  public AudioSegment(Recording recording, int start, int span) {
    this.recording = recording;
    this.start = start;
    this.span = span;
  }
}
