/*
 * Extends Observer without adding any members of its own.
 */
package app.search;

public interface Observer2 extends Observer
{
}
