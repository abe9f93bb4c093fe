package app.core.base;

/**
 * Base of the tasks posted on the event bus; it has no members of its own.
 */
public class BaseTask {
}
