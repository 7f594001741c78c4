// Stand-in for Forge's ForgeConfigSpec: boolean options in sections, with comments, kept in a TOML file.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {

    private final List<BooleanValue> values;
    private final Map<String, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<BooleanValue> values, Map<String, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Reads the file into this spec. A missing file, or a missing or non-boolean option, is written with
     * the defaults and comments.
     */
    public void setConfig(CommentedFileConfig file) {
        boolean corrected = !Files.exists(file.getNioPath());
        file.load();

        // Only options this spec defines are checked, so other keys in the file stay, whereas
        // Forge's correction drops keys the spec does not know.
        for (BooleanValue value : values) {
            if (!(file.get(value.path) instanceof Boolean)) {
                file.set(value.path, value.defaultValue);
                file.setComment(value.path, value.comment);
                corrected = true;
            }
        }

        if (corrected) {
            sectionComments.forEach(file::setComment);
            file.save();
        }

        config = file;
    }

    public static class Builder {

        private final List<BooleanValue> values = new ArrayList<>();
        private final Map<String, String> sectionComments = new LinkedHashMap<>();
        private final List<String> sections = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * A pending comment belongs to the section opened here.
         */
        public Builder push(String section) {
            sections.add(section);

            if (!comment.isEmpty()) {
                sectionComments.put(String.join(".", sections), comment);
                comment = "";
            }

            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            List<String> path = new ArrayList<>(sections);
            path.add(key);
            BooleanValue value = new BooleanValue(String.join(".", path), defaultValue, comment);
            comment = "";
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class BooleanValue {

        private final String path;
        private final boolean defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        private BooleanValue(String path, boolean defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public Boolean get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }

            return spec.config.get(path);
        }
    }
}
