/*
 * Keeps named collections of text literals, each with a default text plus translations loaded on
 * demand from YAML files at conf/literals/<language>/<app>/<name>.yaml under the MIMB home. A
 * subclass constructor registers the collection in a static map by name, and each TextLiteral it
 * creates registers itself in that collection's map. A locale lookup tries the locale id, then its
 * language, then "en", then the default, and finally expands ${prefix.id} macros through other
 * registered collections. start() runs a file watcher that reloads only languages a collection has
 * already loaded.
 */
package MITI.util.text;

import MITI.util.config.MimbConfiguration;
import MITI.util.config.MitiLocale;
import MITI.util.file.FilesWatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public abstract class TextLiteralCollection implements Comparable<TextLiteralCollection> {
    /**
     * Construction registers the literal under its id and replaces any earlier literal with the
     * same id.
     */
    public class TextLiteral {
        private String id;
        /**
         * Keyed by language id; the "" key holds the default text passed to the constructor.
         */
        private ConcurrentHashMap<String, String> texts = new ConcurrentHashMap<>(64, 0.9f, 1);

        public TextLiteral(String id, String text) {
            this.id = id;
            texts.put("", text);

            literals.put(this.id, this);
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return getText(MitiLocale.getLocale());
        }

        /**
         * Example: for a locale with language fr and a country, this tries the locale id, then
         * "fr", then "en", then "" and finally the id itself. For an en locale the "en" step is
         * skipped because the language step already tried it.
         */
        public String getText(MitiLocale locale) {
            String text = getText(locale.getId());

            if (text == null) {
                if (!locale.getCountry().isEmpty()) {
                    text = getText(locale.getLanguage());
                }

                if (text == null && !"en".equals(locale.getLanguage())) {
                    text = getText("en");
                }

                if (text == null) {
                    text = texts.getOrDefault("", id);
                }
            }

            // The fallback text is expanded too, and expansion runs again on every call.
            return replaceMacros(text, locale);
        }

        private String getText(String id) {
            // "" never triggers loading; any other id is loaded at most once, because loadLanguage
            // marks it loaded even when no files exist.
            if (!id.isEmpty() && !hasLanguage(id)) {
                loadLanguage(id, false);
            }

            return texts.get(id);
        }
    }

    /**
     * Matches ${prefix.id} where neither part contains a dot or a brace; "${ui.Save}" gives groups
     * "ui" and "Save".
     */
    private static final Pattern PARAMETER = Pattern.compile("\\$\\{([^\\}\\.]+)\\.([^\\}\\.]+)\\}");

    private String replaceMacros(String text, MitiLocale locale) {
        Matcher m = PARAMETER.matcher(text);

        if (m.find()) {
            StringBuffer sb = new StringBuffer();

            do {
                String prefix = m.group(1);
                String id = m.group(2);
                TextLiteral literal = getLiteral(prefix, id);

                if (literal == null) {
                    try {
                        // If the collection or literal is not registered yet, initialising
                        // MITI.literals.<prefix>Literals may register it through static init; any
                        // failure is ignored.
                        Class.forName("MITI.literals." + prefix + "Literals", true, getClass().getClassLoader());
                        literal = getLiteral(prefix, id);
                    } catch (Exception ex) {
                    }
                }

                // Appending the text separately keeps $ and \ in it from being read as group
                // references.
                m.appendReplacement(sb, "");
                // An unresolved macro is left exactly as written; a resolved one is expanded for
                // the same locale.
                sb.append(literal == null ? "${" + prefix + "." + id + "}" : literal.getText(locale));

            } while (m.find());

            m.appendTail(sb);

            return sb.toString();
        }

        return text;
    }

    /**
     * Global registry by name; a later collection with the same name replaces the earlier one.
     */
    private static ConcurrentHashMap<String, TextLiteralCollection> textLiteralsCollections = new ConcurrentHashMap<>(8, 0.9f, 1);

    private String name;

    /**
     * Languages already attempted; "" is added at construction because the default text comes from
     * the constructor.
     */
    private Set<String> languages = ConcurrentHashMap.newKeySet();

    private Map<String, TextLiteral> literals = new HashMap<>();

    protected TextLiteralCollection(String name) {
        this.name = name;

        languages.add("");

        textLiteralsCollections.put(name, this);
    }

    @Override
    public int compareTo(TextLiteralCollection ref) {
        return name.compareTo(ref.name);
    }

    protected Collection<TextLiteral> listLiterals() {
        return literals.values();
    }

    private boolean hasLanguage(String id) {
        return languages.contains(id);
    }

    private static File getLiteralsLocation() {
        File mimbHome = MimbConfiguration.getMimbHome();

        return mimbHome != null ? new File(mimbHome, "conf/literals") : null;
    }

    private static final String[] APPS = { "bridge", "message", "profile", "ui" };

    private static FilesWatcher watcher = null;

    /**
     * The force flag bypasses the loaded check so the watcher can reload; the language is marked
     * loaded even when its directory is absent.
     */
    private void loadLanguage(String language, boolean force) {
        synchronized (this) {
            if (!languages.contains(language) || force) {
                File file = new File(getLiteralsLocation(), language);

                if (file.isDirectory()) {
                    for (String app : APPS) {
                        File path = new File(new File(file, app), name + ".yaml");

                        if (path.isFile()) {
                            loadFile(path);
                        }
                    }
                }

                languages.add(language);
            }
        }
    }

    private void loadFile(File file) {
        synchronized (this) {
            // The language is the name of the grandparent directory: <language>/<app>/<name>.yaml.
            String language = file.getParentFile().getParentFile().getName();

            try (FileInputStream in = new FileInputStream(file)) {
                // Keys with no matching literal are ignored, and new values overwrite older ones.
                // A reload never removes a translation that was deleted from the file.
                Map<String, String> data = new Yaml(new SafeConstructor()).load(in);

                if (data != null) {
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        TextLiteral literal = literals.get(entry.getKey());

                        if (literal != null) {
                            literal.texts.put(language, entry.getValue());
                        }
                    }
                }

            } catch (IOException ex) {
            }
        }
    }

    /**
     * Returns null when either the prefix or the id is unknown; unlike macro expansion, this never
     * loads classes.
     */
    public static TextLiteral getLiteral(String prefix, String id) {
        TextLiteralCollection collection = textLiteralsCollections.get(prefix);

        return collection != null ? collection.literals.get(id) : null;
    }

    public Collection<TextLiteral> getLiterals() {
        return literals.values();
    }

    public String getPrefix() {
        return name;
    }

    public static TextLiteralCollection getByPrefix(String prefix) {
        return textLiteralsCollections.get(prefix);
    }

    public static void start() {
        if (watcher == null) {
            watcher = new FilesWatcher(getLiteralsLocation(), true) {
                @Override
                protected void updateFiles(Collection<File> files) {
                    // Ordered by collection name through compareTo; it gathers languages per
                    // collection so each reloads at most once per batch, even when several app
                    // files change.
                    Map<TextLiteralCollection, TreeSet<String>> changes = new TreeMap<>();

                    for (File file : files) {
                        if (file.getName().endsWith(".yaml")) {
                            String name = file.getName().replace(".yaml", "");
                            TextLiteralCollection collection = textLiteralsCollections.get(name);

                            if (collection != null) {
                                String language = file.getParentFile().getParentFile().getName();

                                // Languages not yet loaded are skipped; they load lazily on first
                                // use.
                                if (collection.hasLanguage(language)) {
                                    TreeSet<String> languages = changes.get(collection);

                                    if (languages == null) {
                                        languages = new TreeSet<>();
                                        changes.put(collection, languages);
                                    }

                                    if (languages.add(language)) {
                                        collection.loadLanguage(language, true);
                                    }
                                }
                            }
                        }
                    }
                }
            };

            watcher.start();
        }
    }

    public static void stop() {
        if (watcher != null) {
            watcher.stop();
            // Resetting to null lets a later start() create a new watcher.
            watcher = null;
        }
    }
}
