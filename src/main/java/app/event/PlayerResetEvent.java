package app.event;

import app.base.core.event.AddedEvent;

/**
 * Posted when a finished track falls back to the main voice; as an AddedEvent it clears the
 * sound pages' playing mark.
 */
public class PlayerResetEvent extends AddedEvent {
}
