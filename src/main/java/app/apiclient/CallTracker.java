package app.apiclient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tasks.TaskSource;

/**
 * The task sources of finished calls, with their success flag, until each task completes.
 */
public final class CallTracker {
    public final Map<TaskSource<?>, Boolean> taskSources = Collections.synchronizedMap(new HashMap<>());
}
