package app.ui2

/** The role whose name a phrase takes (HistoryAdapter): the companion types of Listener. */
typealias PhraseMode = CompanionType
