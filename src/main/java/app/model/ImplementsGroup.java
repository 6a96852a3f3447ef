/*
 * Immutable grouping of FeedbackItem entries with a label and a count; count is stored as given,
 * not derived from the array.
 */
package app.model;

public final class ImplementsGroup
{
    public final int count;
    public final FeedbackItem[] implementsList;
    public final String label;
    
    public ImplementsGroup(final FeedbackItem[] implementsList, final String label, final int count) {
        this.implementsList = implementsList;
        this.label = label;
        this.count = count;
    }
}
