/*
 * A BaseTask with no members of its own, so it has only what BaseTask gives it.
 */
package app.init;

import app.core.base.BaseTask;

public class DefaultInitTask extends BaseTask {
}
