/*
 * Counts how often neighbouring samples pass above or below an amplitude limit set by the
 * service's sensitivity percentage, then divides the count by scale.
 */
package selrator.findphonebywhistle.signal;

import android.util.Log;

import selrator.findphonebywhistle.service.WhistleForegroundService;

/**
 * Counts crossings of a sensitivity-dependent amplitude limit in the sample array
 *
 */
public class ZeroCrossingCounter {
  private short[] samples;

  private double scale;

  public ZeroCrossingCounter(short[] samples, double scale) {
    setSamples(samples, scale);
  }


  public double countCrossings() {
    int sampleLen = samples.length;
    var sharedSens = WhistleForegroundService.Companion.getSensitivity();
    Log.i("amplitudeLimit", "sharedSens: " + sharedSens);
    // A sensitivity of 0 gives 6000, 50 gives 3000, and 100 gives 0, so at 100 only true zero
    // crossings count.
    int amplitudeLimit = (int) (6000 - ((double) sharedSens / 100.0) * 6000);
    Log.i("amplitudeLimit", "evaluate: " + amplitudeLimit);
    int crossings = 0;
    for (int i = 0; i < sampleLen - 1; i++) {
      if ((samples[i] >= amplitudeLimit && samples[i + 1] < amplitudeLimit) || (samples[i] < amplitudeLimit && samples[i + 1] >= amplitudeLimit)) {
        crossings++;
      }
    }
    // For example, 300 crossings with a scale of 2 return 150.
    return crossings / scale;
  }

  public void setSamples(short[] samples, double scale) {
    this.samples = samples;
    this.scale = scale;
  }

}
