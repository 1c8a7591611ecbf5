/*
 * Holds the fixed, ordered list of selectable melodies, built once when the class loads.
 * getMelodies hands out that same list, so every caller shares one mutable ArrayList.
 */
package selrator.findphonebywhistle.utils;

import java.util.ArrayList;
import java.util.Arrays;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.model.Melody;

public final class MelodyCatalog {
    public static final MelodyCatalog INSTANCE = new MelodyCatalog();
    /**
     * Public and mutable: any add or remove changes what every reader sees and shifts the
     * positions after it.
     */
    public static final ArrayList<Melody> melodies;

    private MelodyCatalog() {
    }

    /**
     * Returns the static list itself, not a copy.
     */
    public final ArrayList<Melody> getMelodies() {
        return melodies;
    }

    static {
        melodies = new ArrayList<>(Arrays.asList(
                new Melody("Melody 1", "android.resource://selrator.findphonebywhistle/raw/melody1", false, false, R.drawable.app_icon_whistle),
                new Melody("Melody 2", "android.resource://selrator.findphonebywhistle/raw/melody2", false, false, R.drawable.app_icon_whistle),
                new Melody("Melody 3", "android.resource://selrator.findphonebywhistle/raw/melody3", false, false, R.drawable.app_icon_whistle),
                new Melody("Melody 4", "android.resource://selrator.findphonebywhistle/raw/melody4", false, false, R.drawable.app_icon_whistle),
                new Melody("Melody 5", "android.resource://selrator.findphonebywhistle/raw/melody5", false, false, R.drawable.app_icon_whistle),
                new Melody("Asian Koel Melody", "android.resource://selrator.findphonebywhistle/raw/asiankoel", false, true, R.drawable.app_icon_whistle),
                new Melody("Butcher Bird Melody", "android.resource://selrator.findphonebywhistle/raw/butcherbird", false, true, R.drawable.app_icon_whistle),
                new Melody("Cat Melody", "android.resource://selrator.findphonebywhistle/raw/cat", false, true, R.drawable.app_icon_whistle),
                new Melody("Cuckoo Melody", "android.resource://selrator.findphonebywhistle/raw/cuckoo", false, true, R.drawable.app_icon_whistle),
                new Melody("Eagle Melody", "android.resource://selrator.findphonebywhistle/raw/eagle", false, true, R.drawable.app_icon_whistle),
                new Melody("Gale Melody", "android.resource://selrator.findphonebywhistle/raw/gale", false, true, R.drawable.app_icon_whistle),
                new Melody("Hawk Melody", "android.resource://selrator.findphonebywhistle/raw/hawk", false, true, R.drawable.app_icon_whistle),
                new Melody("Parrot Melody", "android.resource://selrator.findphonebywhistle/raw/parrot", false, true, R.drawable.app_icon_whistle),
                new Melody("Melody 6", "android.resource://selrator.findphonebywhistle/raw/melody6", false, true, R.drawable.app_icon_whistle),
                new Melody("Melody 7", "android.resource://selrator.findphonebywhistle/raw/melody7", false, true, R.drawable.app_icon_whistle),
                new Melody("Melody 8", "android.resource://selrator.findphonebywhistle/raw/melody8", false, true, R.drawable.app_icon_whistle),
                new Melody("Melody 9", "android.resource://selrator.findphonebywhistle/raw/melody9", false, true, R.drawable.app_icon_whistle),
                new Melody("Phone Melody (Mp3 files only)", "", false, false, R.drawable.app_icon_whistle)));
    }
}
