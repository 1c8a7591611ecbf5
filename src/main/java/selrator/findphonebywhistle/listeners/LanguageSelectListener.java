/*
 * Passes only the tapped row's index, so the receiver must map it to a language itself.
 */
package selrator.findphonebywhistle.listeners;

/**
 * Told by LanguageAdapter which language row was tapped.
 */
public interface LanguageSelectListener {
  void onLanguageSelected(int index);
}
