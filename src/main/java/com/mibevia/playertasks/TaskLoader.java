/*
 * Reads the bundled tasks.yml from the classpath and turns it into an unmodifiable list of
 * TaskDefinition records. It parses by hand a flat, line-based subset of YAML rather than using a
 * YAML library. Each "- name:" line starts a new task, and the type, target and amount lines after
 * it fill that task in.
 */
package com.mibevia.playertasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class TaskLoader {
    private TaskLoader() {}

    static List<TaskDefinition> load() {
        // The leading slash makes the path absolute from the classpath root, not relative to this
        // package.
        InputStream stream = TaskLoader.class.getResourceAsStream("/data/playertasks/tasks.yml");
        if (stream == null) throw new IllegalStateException("Missing tasks.yml");
        List<TaskDefinition> result = new ArrayList<>();
        String name = null;
        String type = null;
        // Defaults for a task that omits a field: target is empty and amount is 1.
        String target = "";
        int amount = 1;
        // An IOException is wrapped in IllegalStateException, but a non-integer amount throws
        // NumberFormatException out of load unwrapped.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String raw;
            while ((raw = reader.readLine()) != null) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#") || line.equals("tasks:")) continue;
                if (line.startsWith("- name:")) {
                    // A new name means the previous task is complete, so it is added before its
                    // fields are overwritten.
                    if (name != null) result.add(new TaskDefinition(name, type, target, amount));
                    name = value(line);
                    // Resets the fields so that values from the previous task cannot leak into
                    // this one.
                    type = null;
                    target = "";
                    amount = 1;
                } else if (line.startsWith("type:")) type = value(line);
                else if (line.startsWith("target:")) target = value(line);
                else if (line.startsWith("amount:")) amount = Integer.parseInt(value(line));
            }
            // The last task has no following "- name:" to flush it, so it is added after the loop.
            if (name != null) result.add(new TaskDefinition(name, type, target, amount));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read tasks.yml", e);
        }
        // Rejects the whole file if it yields no tasks or if any task lacks a type line; for
        // example "- name: Dig" with no type fails the load.
        if (result.isEmpty() || result.stream().anyMatch(t -> t.type() == null)) throw new IllegalStateException("tasks.yml contains an incomplete task");
        return List.copyOf(result);
    }

    /**
     * Takes everything after the first colon, so later colons are kept. For example, name: "Mine:
     * iron" gives Mine: iron once trimmed and unquoted.
     */
    private static String value(String line) {
        String value = line.substring(line.indexOf(':') + 1).trim();
        // Strips one pair of surrounding double quotes; the length check leaves a lone quote
        // character unchanged.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
        return value;
    }
}
