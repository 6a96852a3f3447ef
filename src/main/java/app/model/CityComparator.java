package app.model;

import java.text.Collator;
import java.util.Comparator;

public final class CityComparator implements Comparator {
    public final Collator collator;

    public CityComparator(Collator collator) {
        this.collator = collator;
    }

    // Equal ids count as equal; otherwise unread items, then newer ones, then collated messages come first.
    public final int compare(Object object1, Object object2) {
        // Both arguments must be StatusMessage, otherwise the cast throws ClassCastException.
        StatusMessage first = (StatusMessage) object1;
        StatusMessage second = (StatusMessage) object2;
        int result = 0;
        if (first != second) {
            if (first != null) {
                // A null first item sorts after a non-null one; a null second item sorts after the
                // first.
                if (second == null) {
                    return -1;
                }
                String secondText = second.id;
                int textOrder;
                // A null id sorts after a non-null one, but this order only decides when every
                // later key ties.
                if (secondText == null) {
                    textOrder = -1;
                } else {
                    String firstText = first.id;
                    if (firstText == null) {
                        textOrder = 1;
                    } else {
                        textOrder = firstText.compareTo(secondText);
                        if (textOrder == 0) {
                            return result;
                        }
                    }
                }
                // Items with unread messages (last past read) sort before those without.
                int secondHidden = second.last > second.read ? 1 : 0;
                if (first.last > first.read) {
                    result = 1;
                }
                result = secondHidden - result;
                if (result != 0) {
                    return result;
                }
                // The larger timestamp comes first; a negative difference means first is newer.
                long createdDiff = second.timestamp - first.timestamp;
                if (createdDiff == 0L) {
                    String secondMessage = second.message;
                    String firstMessage = first.message;
                    // An item with a message sorts before one without; with both messages absent,
                    // the id order decides.
                    if (secondMessage == null) {
                        if (firstMessage == null) {
                            return textOrder;
                        }
                        return -1;
                    }
                    if (firstMessage != null) {
                        return this.collator.compare(firstMessage, secondMessage);
                    }
                } else if (createdDiff <= 0L) {
                    return -1;
                }
            }
            result = 1;
        }
        return result;
    }
}
