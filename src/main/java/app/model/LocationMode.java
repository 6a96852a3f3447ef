/*
 * Lists three location modes: NONE, CURRENT_LOCATION and NAME_CURRENT_LOCATION.
 */
package app.model;

public enum LocationMode
{
    NONE, 
    CURRENT_LOCATION, 
    NAME_CURRENT_LOCATION;
}
