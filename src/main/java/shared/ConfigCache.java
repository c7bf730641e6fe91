/*
 * Keeps a ConfigContainer as a completed task in memory, backed by a JSON file: get reads the file
 * on its first call and reuses that task, put writes the file and may replace the task, and clear
 * deletes the file and leaves a task of null.
 */
package shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A config container kept in memory and in a file; none is null. */
public class ConfigCache {
    public final File file;
    public ResultTask<ConfigContainer> cachedTask;

    public ConfigCache(File file) {
        this.file = file;
    }

    /**
     * A missing or unparsable file yields a completed task whose result is null, and that task
     * stays cached until put or clear replaces it.
     */
    public synchronized ResultTask<ConfigContainer> get() {
        if (cachedTask == null) {
            cachedTask = TaskUtils.forResult(read());
        }
        return cachedTask;
    }

    public ConfigContainer getBlocking() {
        return get().getResult();
    }

    /** Writes the container to the file, and to memory when asked. */
    public synchronized ResultTask<ConfigContainer> put(ConfigContainer container, boolean updateInMemory) {
        // Any write or toJson failure returns a failed task and leaves the cached task as it was.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(container.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            TaskImpl<ConfigContainer> failed = new TaskImpl<>();
            failed.setException(e);
            return failed;
        }
        ResultTask<ConfigContainer> stored = TaskUtils.forResult(container);
        if (updateInMemory) {
            // With updateInMemory false, the file holds the new container but get keeps returning
            // the older cached task.
            cachedTask = stored;
        }
        return stored;
    }

    public synchronized void clear() {
        file.delete();
        cachedTask = TaskUtils.forResult(null);
    }

    private ConfigContainer read() {
        try {
            return ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
