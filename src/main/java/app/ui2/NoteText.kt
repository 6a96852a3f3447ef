package app.ui2

/**
 * The form of an address's text that its note keeps and typed text is compared with: upper case,
 * with Ё read as Е and Ъ as Ь (Listener.toUpperCaseNormalized).
 */
fun toNote(text: String): String = Listener.toUpperCaseNormalized(text)
