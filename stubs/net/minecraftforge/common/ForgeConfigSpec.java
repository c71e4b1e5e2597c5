// Stand-in for Forge 47 (not Forge): a config specification read from a simple TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private volatile boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        for (ConfigValue<?> v : this.values) v.spec = this;
    }

    /** Reads "key = value" lines of the TOML file if it exists (defaults otherwise), corrects bad values, marks loaded. */
    @Override
    public synchronized void load(Path file) {
        Map<String, String> raw = Files.exists(file) ? readToml(file) : Map.of();
        for (ConfigValue<?> v : values) v.accept(raw.get(v.path));
        loaded = true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    private static Map<String, String> readToml(Path file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, String> out = new HashMap<>();
        String table = "";
        StringBuilder pending = null;
        String pendingKey = null;
        for (String line : lines) {
            String text = Toml.stripComment(line).trim();
            if (pending != null) {
                pending.append(' ').append(text);
                if (Toml.depth(pending.toString()) <= 0) {
                    out.put(pendingKey, pending.toString());
                    pending = null;
                }
                continue;
            }
            if (text.isEmpty()) continue;
            if (text.startsWith("[")) {
                table = Toml.unquote(text.replaceAll("^\\[+|\\]+$", "").trim()) + ".";
                continue;
            }
            int eq = text.indexOf('=');
            if (eq < 0) continue;
            String key = table + Toml.unquote(text.substring(0, eq).trim());
            String value = text.substring(eq + 1).trim();
            if (Toml.depth(value) > 0) {
                pending = new StringBuilder(value);
                pendingKey = key;
            } else {
                out.put(key, value);
            }
        }
        return out;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, takeComment()));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, takeComment(),
                    o -> o != null && defaultValue.getClass().isInstance(o)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, takeComment(), min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ListValue<T>(path, defaultValue, takeComment(), elementValidator));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private String takeComment() {
            String c = comment;
            comment = "";
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private ForgeConfigSpec spec;
        private volatile T value;

        ConfigValue(String path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        /** The value to keep for what the file holds (already parsed): the default when it is not valid. */
        @SuppressWarnings("unchecked")
        T correct(Object parsed) {
            return validator.test(parsed) ? (T) parsed : defaultValue;
        }

        T getDefault() {
            return defaultValue;
        }

        private void accept(String text) {
            value = text == null ? defaultValue : correct(Toml.parse(text));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment, o -> o instanceof Integer || o instanceof Long);
            this.min = min;
            this.max = max;
        }

        /** Whole numbers are clamped into [min, max]; anything else gives the default. */
        @Override
        Integer correct(Object parsed) {
            if (!(parsed instanceof Integer || parsed instanceof Long)) return getDefault();
            return (int) Math.max(min, Math.min(max, ((Number) parsed).longValue()));
        }
    }

    private static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(String path, List<? extends T> defaultValue, String comment, Predicate<Object> elementValidator) {
            super(path, defaultValue, comment, o -> o instanceof List);
            this.elementValidator = elementValidator;
        }

        /** Elements that fail the validator are dropped; a value that is not a list gives the default. */
        @Override
        @SuppressWarnings("unchecked")
        List<? extends T> correct(Object parsed) {
            if (!(parsed instanceof List<?> list)) return getDefault();
            return (List<T>) list.stream().filter(elementValidator).toList();
        }
    }

    /** Just enough TOML for config values: strings, booleans, numbers and arrays of them. */
    private static final class Toml {
        static String stripComment(String line) {
            boolean inString = false;
            char quote = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (inString) {
                    if (c == '\\' && quote == '"') i++;
                    else if (c == quote) inString = false;
                } else if (c == '"' || c == '\'') {
                    inString = true;
                    quote = c;
                } else if (c == '#') {
                    return line.substring(0, i);
                }
            }
            return line;
        }

        /** How many '[' are still open at the end of the text (outside strings). */
        static int depth(String text) {
            int depth = 0;
            char quote = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (quote != 0) {
                    if (c == '\\' && quote == '"') i++;
                    else if (c == quote) quote = 0;
                } else if (c == '"' || c == '\'') {
                    quote = c;
                } else if (c == '[') {
                    depth++;
                } else if (c == ']') {
                    depth--;
                }
            }
            return depth;
        }

        static String unquote(String key) {
            Object parsed = key.startsWith("\"") || key.startsWith("'") ? parse(key) : null;
            return parsed instanceof String s ? s : key;
        }

        /** The value, or null if it cannot be read. */
        static Object parse(String text) {
            text = text.trim();
            if (text.isEmpty()) return null;
            char first = text.charAt(0);
            if (first == '"' && text.length() >= 2 && text.endsWith("\"")) {
                try {
                    return unescape(text.substring(1, text.length() - 1));
                } catch (RuntimeException badEscape) {
                    return null;
                }
            }
            if (first == '\'' && text.length() >= 2 && text.endsWith("'")) return text.substring(1, text.length() - 1);
            if (first == '[') {
                if (!text.endsWith("]")) return null;
                List<Object> list = new ArrayList<>();
                for (String item : split(text.substring(1, text.length() - 1))) {
                    if (item.isBlank()) continue;
                    Object element = parse(item);
                    if (element == null) return null;
                    list.add(element);
                }
                return list;
            }
            if (text.equals("true")) return Boolean.TRUE;
            if (text.equals("false")) return Boolean.FALSE;
            String number = text.replace("_", "");
            try {
                long l = Long.parseLong(number.startsWith("+") ? number.substring(1) : number);
                return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
            } catch (NumberFormatException notWhole) {
                try {
                    return Double.valueOf(number);
                } catch (NumberFormatException notNumber) {
                    return null;
                }
            }
        }

        /** Splits an array's inside at its top-level commas. */
        private static List<String> split(String text) {
            List<String> parts = new ArrayList<>();
            int from = 0;
            int depth = 0;
            char quote = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (quote != 0) {
                    if (c == '\\' && quote == '"') i++;
                    else if (c == quote) quote = 0;
                } else if (c == '"' || c == '\'') {
                    quote = c;
                } else if (c == '[') {
                    depth++;
                } else if (c == ']') {
                    depth--;
                } else if (c == ',' && depth == 0) {
                    parts.add(text.substring(from, i));
                    from = i + 1;
                }
            }
            parts.add(text.substring(from));
            return parts;
        }

        private static String unescape(String s) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != '\\' || i + 1 >= s.length()) {
                    out.append(c);
                    continue;
                }
                char e = s.charAt(++i);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'u' -> {
                        out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    default -> out.append(e);
                }
            }
            return out.toString();
        }
    }
}
