/*
 * Both callbacks pass only the row index, so the receiver must work out which melody it refers to.
 */
package selrator.findphonebywhistle.listeners;

/**
 * Told by MelodyAdapter which row was tapped: a free melody, or a locked one.
 */
public interface MelodySelectionListener {
  void onMelodySelected(int index);

  void onLockedMelodyClicked(int index);
}
