/*
 * Binds the type properties of a copy activity from JSON through Jackson: a translator with its
 * column mappings, plus source and sink connections whose concrete class is picked by their "type"
 * key. Each mapping is filled by two setters that take the raw "source" and "sink" objects as maps
 * and copy out name, ordinal, type and path. Fields keep their defaults when a key is absent. The
 * path getters strip the bracket notation from the stored paths on each call.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity.Connection;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyActivityTypeProperties extends BasicActivityTypeProperties {

    /**
     * One mapping entry. Fields keep these defaults when the matching key is missing, so a mapping
     * with no "type" reports "unknown".
     */
    public static class TranslatorMapping {
        String sourceName = "";
        int sourceOrdinal = 0;
        String sourceType = "unknown";
        String sourcePath = "";

        String targetName = "";
        int targetOrdinal = 0;
        String targetType = "unknown";
        String targetPath = "";

        @JsonProperty("source")
        void setSource(Map<String, Object> value) {
            if(value.containsKey("name"))
                sourceName = value.get("name").toString();

            // The ordinal goes through its string form, so JSON 3 or "3" both give 3. Text that is
            // not an integer throws NumberFormatException.
            if(value.containsKey("ordinal"))
                sourceOrdinal = Integer.valueOf(value.get("ordinal").toString());

            if(value.containsKey("type")) {
                sourceType = value.get("type").toString();
            }
            if(value.containsKey("path")) {
                sourcePath = value.get("path").toString();
            }
        }

        /**
         * Same as setSource, but for the "sink" object, filling the target fields.
         */
        @JsonProperty("sink")
        void setSink(Map<String, Object> value) {
            if(value.containsKey("name"))
                targetName = value.get("name").toString();

            if(value.containsKey("ordinal"))
                targetOrdinal = Integer.valueOf(value.get("ordinal").toString());

            if(value.containsKey("type")) {
                targetType = value.get("type").toString();
            }
            if(value.containsKey("path")) {
                targetPath = value.get("path").toString();
            }
        }

        public String getSourceName() {
            return this.sourceName;
        }
        public int getSourceOrdinal() {
            return this.sourceOrdinal;
        }
        public String getSourceType() {
            return this.sourceType;
        }

        public String getTargetName() {
            return this.targetName;
        }
        public String getTargetType() {
            return this.targetType;
        }
        public int getTargetOrdinal() {
            return this.targetOrdinal;
        }

        /**
         * Matches an optional "$" followed by ['...'] and captures what is inside the quotes, e.g.
         * "$['id']" yields "id".
         */
        Pattern pathPattern = Pattern.compile("\\${0,1}\\['(.+)'\\]");
        /**
         * Returns the captured text of the first match, or "" when the path is empty or does not
         * match.
         */
        public String getTargetPath() {
            if(!targetPath.isEmpty()) {
                Matcher m = pathPattern.matcher(targetPath);
                if(m.find()) {
                    return m.group(1);
                }
            }
            return "";
        }

        public String getSourcePath() {
            if(!sourcePath.isEmpty()) {
                Matcher m = pathPattern.matcher(sourcePath);
                if(m.find()) {
                    return m.group(1);
                }
            }
            return "";
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Translator {
        @JsonProperty("type")
        String type;

        /**
         * Starts as an empty list, so a translator with no "mappings" key gives an empty list.
         */
        @JsonProperty("mappings")
        List<TranslatorMapping> mappings = new ArrayList<>();

        public String getType() {
            return this.type;
        }

        public List<TranslatorMapping> getMappings() {
            return this.mappings;
        }
    }

    @JsonProperty("translator")
    Translator translator;

    public Translator getTranslator() {
        return this.translator;
    }

    /**
     * The concrete Connection subclass is chosen from the nested "type" key, as set up on
     * Connection.
     */
    @JsonProperty("source")
    Connection sourceConnection;

    public Connection getSourceConnectionProperties() {
        return this.sourceConnection;
    }

    @JsonProperty("sink")
    Connection sinkConnection;

    public Connection getSinkConnectionProperties() {
        return this.sinkConnection;
    }
}
