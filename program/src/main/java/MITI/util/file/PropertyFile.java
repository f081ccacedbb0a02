/*
 * Loads name=value lines from a UTF-8 file into an insertion-ordered map, serves typed reads from
 * that map, and writes changes back while keeping the file's other lines in place. The constructor
 * reads the file once; setProperty marks the object as modified only when a value actually
 * changes; save writes only in that case, re-reading the file, rewriting matched lines of known
 * names and appending names the file lacks.
 */
package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyFile {
    /**
     * Group 1 is the text before the first '=' of a line and group 2 the rest of that line, so
     * "a=b=c" gives name "a" and value "b=c"; lines with no '=' never match.
     */
    private static final Pattern PROPERTY = Pattern.compile("^([^\\r\\n=]*)=([^\\r\\n]*).*$", Pattern.MULTILINE);
    private Map<String, String> properties = new LinkedHashMap<String, String>();
    private boolean modified;
    private File file;
    public PropertyFile(File file) {
        this.file = file;
        if (this.file.isFile()) {
            // read the properties:
            String fileContent = FileUtil.readContent(this.file, FileUtil.UTF8);
            Matcher matcher = PROPERTY.matcher(fileContent);
            while (matcher.find()) {
                String name = matcher.group(1).trim();
                String value = matcher.group(2).trim();
                // If a name appears twice, the later value wins but the name keeps the position of
                // its first occurrence.
                this.properties.put(name, value);
            }
        }
    }
    /** @return true when the property file is there */
    public boolean exists() {
        return this.file.isFile();
    }
    public Map<String, String> getProperties() {
        return this.properties;
    }
    public boolean getBooleanProperty(String name) {
        String value = this.properties.get(name);
        if (value != null) {
            // Only "true", in any case, gives true; any other text gives false.
            return Boolean.parseBoolean(value);
        }
        return false;
    }
    public int getIntProperty(String name) {
        String value = this.properties.get(name);
        if (value != null) {
            // Non-numeric text throws NumberFormatException; only a missing name yields 0.
            return Integer.parseInt(value);
        }
        return 0;
    }
    public String getStringProperty(String name) {
        String value = this.properties.get(name);
        if (value != null) {
            return value;
        }
        return "";
    }
    public void setProperty(String name, String value) {
        if (value == null) {
            value = "";
        }
        String previous = this.properties.put(name, value);
        // A new name (previous null) or a changed value sets the flag; re-setting an equal value
        // leaves it as it was.
        this.modified |= !value.equals(previous);
    }
    public void save() {
        if (this.modified) {
            if (! file.isFile()) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    // ignored: the content is written below anyway
                }
            }
            // Read the file and pass it to the replacement pattern:
            Set<String> remaining = new LinkedHashSet<String>();
            remaining.addAll(this.properties.keySet());
            StringBuffer sb = new StringBuffer();
            // Re-reading here keeps comment lines and lines without '=' that the map never held.
            String fileContent = FileUtil.readContent(file, FileUtil.UTF8);
            if (fileContent != null && !fileContent.isEmpty()) {
                Matcher matcher = PROPERTY.matcher(fileContent);
                while (matcher.find()) {
                    String name = matcher.group(1).trim();
                    // Copies the text before the match unchanged, so lines without '=' keep their
                    // place. Matched lines of known properties are then rewritten as trimmed
                    // name=value; other matched lines are kept as they are.
                    matcher.appendReplacement(sb, "");
                    if (this.properties.containsKey(name)) {
                        sb.append(name).append("=").append(this.properties.get(name));
                    } else {
                        sb.append(matcher.group(0));
                    }
                    remaining.remove(name);
                }
                matcher.appendTail(sb);
            }
            for (String name : remaining) {
                // append the properties not found in the file:
                sb.append("\n").append(name).append("=").append(this.properties.get(name));
            }
            // save the content:
            FileUtil.writeContent(file, sb.toString(), FileUtil.UTF8);
        }
        // Reset even when nothing was written, so a second save without changes does nothing.
        this.modified = false;
    }
}
