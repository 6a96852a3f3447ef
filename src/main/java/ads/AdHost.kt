package ads

/** The screen of one ad, which ActionTask opens the ad's chat from. */
typealias AdHost = activities.ad.AdActivity
