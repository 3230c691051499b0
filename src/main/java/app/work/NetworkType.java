/*
 * Lists the network conditions a WorkSpec can carry, with NOT_REQUIRED as the default.
 */
package app.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED;
}
