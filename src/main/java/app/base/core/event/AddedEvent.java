package app.base.core.event;

/**
 * Event a MainSecondSoundsFragment subscribes to.
 */
public class AddedEvent {
}
