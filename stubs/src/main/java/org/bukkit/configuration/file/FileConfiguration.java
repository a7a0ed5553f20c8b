// Stand-in for the Minecraft server's class: not the server. A plugin's config.yml, top-level keys only.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    public class Options {
        private boolean copyDefaults;

        /** With true, save writes the defaults of the keys the file lacks. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final Options options = new Options();

    /** Reads the file if it exists, and the defaults from the stream if there is one. */
    public FileConfiguration(File file, InputStream defaultsYml) throws IOException {
        values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
        defaults = defaultsYml == null ? new LinkedHashMap<String, Object>() : read(defaultsYml);
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        try (InputStream yml = in) {
            Map<String, Object> map = new Yaml().load(yml);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    public Options options() {
        return options;
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<String, Object>(values);
        if (options.copyDefaults) {
            defaults.forEach(out::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml().dump(out, writer);
        }
    }
}
