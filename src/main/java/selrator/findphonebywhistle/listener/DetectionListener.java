/*
 * Both callbacks take no arguments: implementers learn only that the event happened, with no
 * details.
 */
package selrator.findphonebywhistle.listener;

/**
 * Told by the whistle detector when a whistle is heard, and by the service when it stops.
 */
public interface DetectionListener {
  void onWhistleDetected();

  void onServiceDestroyed();
}
