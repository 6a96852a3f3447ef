/*
 * Extends DataSource and declares nothing further of its own.
 */
package app.search;

public interface ValueSource extends DataSource
{
}
