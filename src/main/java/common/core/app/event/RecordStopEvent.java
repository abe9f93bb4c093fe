package common.core.app.event;

/**
 * Posted by RecordingService when a recording stops.
 */
public class RecordStopEvent {
}
