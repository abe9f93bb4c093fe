package app.event;

/**
 * Posted when a finished track falls back to the main voice.
 */
public class PlayerResetEvent {
}
