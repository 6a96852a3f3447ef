package net;

/**
 * The open chat screen, as the message loading sees it.
 */
public interface ActiveScreen {
}
