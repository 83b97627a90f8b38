/*
 * Gathers per-API connection results and client ids until a fixed number of reports has arrived,
 * then completes one task. The task gets the id map if every result succeeded, or else an
 * AvailabilityException built over all results.
 */
package app.apiclient;

import java.util.Map;

import collection.CompactMap;
import common.ConnectResult;
import com.google.android.gms.common.api.AvailabilityException;
import tasks.TaskSource;

public final class AvailabilityAccumulator {
    public TaskSource<Map<ApiKey<?>, String>> taskSource;
    public CompactMap<ApiKey<?>, String> clientIds;
    public int pendingCount;
    public boolean hasError;
    public CompactMap<ApiKey<?>, ConnectResult> results;

    public AvailabilityAccumulator(TaskSource<Map<ApiKey<?>, String>> taskSource, int apiCount) {
        this.taskSource = taskSource;
        // Counts down once per recordResult call, so it must equal the number of reports that will
        // arrive, or the task never completes.
        this.pendingCount = apiCount;
        this.clientIds = new CompactMap<>();
        this.results = new CompactMap<>();
    }

    public final void recordResult(ApiKey<?> clientApi, ConnectResult result, String clientId) {
        // A repeated key overwrites its map entries but still decrements the count.
        results.put(clientApi, result);
        clientIds.put(clientApi, clientId);
        pendingCount--;
        // One failure marks the whole batch as failed, but collection continues until the count
        // reaches zero. For example, with three APIs and one failure, the task fails only after
        // the third report.
        if (!result.isSuccess()) {
            hasError = true;
        }
        // The task completes once every API has reported back
        if (pendingCount == 0) {
            if (hasError) {
                taskSource.task.setException(new AvailabilityException(results));
            } else {
                taskSource.task.setResult(clientIds);
            }
        }
    }

}
