package selrator.findphonebywhistle.model

/**
 * One entry of MelodyCatalog: the sound's URI (or the picked file's path for the last entry),
 * whether it is the selected one, and whether it is locked behind a purchase or an ad.
 */
class Melody(
    val name: String,
    var path: String,
    @get:JvmName("isSelected") var selected: Boolean,
    @get:JvmName("isLocked") var locked: Boolean,
    val image: Int
)
