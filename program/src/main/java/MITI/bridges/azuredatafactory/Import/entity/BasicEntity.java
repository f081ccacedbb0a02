/*
 * Models a Data Factory resource read from JSON by Jackson: its name, eTag, type string, raw
 * resource id, and a properties object whose class is chosen from the sibling type string. When
 * Jackson sets the id, it is parsed into an EntityId. The EntityId splits the resource path into
 * resource group, factory and at most one child part, keyed by EntityType, and records which type
 * the id denotes. EntityId rebuilds a normalised native id from those parts, and its toString,
 * equality and hashing all rest on that string. EntityList wraps a list response with its value
 * array and nextLink.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import MITI.bridges.azuredatafactory.Import.entity.properties.BasicEntityProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DataflowProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.TriggerProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Basic entity class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicEntity {
    
    /**
     * Identifier of a factory entity
     */
    public static class EntityId {
        //resourceGroups type in both below regex is case sensitive
        private static String factoryRegexText = "(?:.*)resourceGroups/(.+)/factories/(.+)\\z";
        /**
         * Filled once by the static block below, from the type texts of EntityType.
         */
        private static String fullRegexText = null;
        /**
         * One name per path segment, keyed by EntityType: resource group, factory, and the child
         * part when the id names one.
         */
        Map<EntityType, String> parts = new HashMap<>();
        /**
         * Stays null if the resource id given to the constructor matches neither pattern.
         */
        EntityType type;
        static {
            String typesText = String.join("|", EntityType.getTypesText());
            // The (?i) flag applies only from the type group onward, so "LinkedServices" and
            // "linkedservices" both match. Groups are 1 resource group, 2 factory, 3 type text and
            // 4 child name.
            fullRegexText = "(?:.*)resourceGroups/(.+)/factories/(.+)/(?i)(" + typesText + ")/(.+)\\z";
        }
        /**
         * Create a copy of entity id
         * @param id Original entity id
         */
        public EntityId(EntityId id) {
            this.type = id.type;
            // The parts map is copied, so setNameByType on the copy leaves the source id's parts
            // unchanged.
            this.parts = new HashMap<>(id.parts);
        }
        /**
         * Create a new entity from resource id
         * @param resourceId resource id
         */
        public EntityId(String resourceId) {
            // Checks for resource id format
            String path = resourceId.replace("providers/Microsoft.DataFactory/", ""); //throw away provider prefix
            // For
            // "/subscriptions/s/resourceGroups/rg/providers/Microsoft.DataFactory/factories/f/pipelines/p",
            // the stripped path gives groups "rg", "f", "pipelines" and "p". Without stripping,
            // group 1 would be "rg/providers/Microsoft.DataFactory". The child pattern is tried
            // first because the greedy factory-only pattern would also match child ids, taking
            // "f/pipelines/p" as the factory.
            if (path.matches(fullRegexText)) {
                Matcher matcher = Pattern.compile(fullRegexText).matcher(path);
                matcher.matches();
                this.parts.put(EntityType.RESOURCE_GROUPS, matcher.group(1));
                this.parts.put(EntityType.FACTORIES, matcher.group(2));
                // The case-insensitive lookup maps any casing to its constant, so "linkedservices"
                // gives LINKED_SERVICES.
                this.type = EntityType.get(matcher.group(3));
                this.parts.put(this.type, matcher.group(4));
            } else if (path.matches(factoryRegexText)) {
                Matcher matcher = Pattern.compile(factoryRegexText).matcher(path);
                matcher.matches();
                this.parts.put(EntityType.RESOURCE_GROUPS, matcher.group(1));
                this.parts.put(EntityType.FACTORIES, matcher.group(2));
                this.type = EntityType.FACTORIES;
            }
        }
        /**
         * Returns resource id
         * @return resource id
         */
        public String getNativeId() {
            // Drops everything before resourceGroups and spells type segments as in EntityType, so
            // ids that differ only there give the same string.
            String nativeId = "";
            switch (type) {
                case DATAFLOWS:
                case LINKED_SERVICES:
                case PIPELINES:
                case TRIGGERS:
                case DATASETS:
                    // These have resource group and factory parts
                    String prefix = String.format("%s/%s/%s/%s",
                                                    EntityType.RESOURCE_GROUPS.getTypeText(), getResourceGroupName(),
                                                    EntityType.FACTORIES.getTypeText(), getFactoryName());
                    // For resource group "rg", factory "f" and pipeline "p", this gives
                    // "resourceGroups/rg/factories/f/pipelines/p"; a missing child part prints as
                    // "null".
                    nativeId = prefix + String.format("/%s/%s",
                                                    type.getTypeText(), getNameByType(type));
                    break;

                case FACTORIES:
                    nativeId = String.format("%s/%s/%s/%s",
                                            EntityType.RESOURCE_GROUPS.getTypeText(),
                                            getResourceGroupName(),
                                            EntityType.FACTORIES.getTypeText(),
                                            getFactoryName());
                    break;
                case RESOURCE_GROUPS:
                    nativeId = String.format("%s/%s",
                                            EntityType.RESOURCE_GROUPS.getTypeText(),
                                            getResourceGroupName());
                    break;
                default:
                    break;
            }
            return nativeId;
        }
        
        public EntityType getEntityType() {
            return this.type;
        }
        /**
         * Checks if a resource id is valid Id for factory
         * @param resourceId Resource Id to check
         * @return true if valid
         */
        public static boolean isValid(String resourceId) {
            // The provider segment is not stripped here, but both patterns start with (?:.*), so
            // ids that still contain it can match.
            return resourceId.matches(factoryRegexText) || resourceId.matches(fullRegexText);
        }
        /**
         * Resource group of factory
         * @return resource group name
         */
        public String getResourceGroupName() {
            return getNameByType(EntityType.RESOURCE_GROUPS);
        }
        /**
         * Factory name of entity
         * @return factory name
         */
        public String getFactoryName() {
            return getNameByType(EntityType.FACTORIES);
        }
        private String getNameByType(EntityType type) {
            return parts.get(type);
        }
        /**
         * Sets the entity type
         * @param type Entity type
         * @return previous type
         */
        public EntityType setType(EntityType type) {
            // Only the type changes and parts are untouched, so getName returns null until a part
            // is stored for the new type.
            EntityType previous = this.type;
            this.type = type;
            return previous;
        }
        /**
         * Sets name for entity part
         * @param name New name value
         * @param type Entity type to be set
         * @return Previous name of the current entity type
         */
        public String setNameByType(String name, EntityType type) {
            String oldName = null;
            // For the root types the current type is kept, and the value returned is the current
            // type's name rather than the replaced root part.
            if (type == EntityType.RESOURCE_GROUPS || type == EntityType.FACTORIES) {
                oldName = parts.get(this.type);
            } else {
                // The part under the current type is removed before the type switches. For
                // example, a pipeline id renamed as dataset "d" drops its pipeline name and keeps
                // its resource group and factory.
                oldName = parts.remove(this.type);
                this.type = type;
            }
            // A null name stores nothing, so after a child-type call getName returns null.
            if (name != null)
                parts.put(type, name);
            return oldName;
        }
        /**
         * Part name of current entity type
         * @return Part name of entity
         */
        public String getName() {
            return parts.get(type);
        }
        @Override
        public String toString() {
            return getNativeId();
        }
        @Override
        public int hashCode() {
            // Hashing and equality both use the native id, so ids with the same normalised path
            // are equal regardless of subscription prefix or type-text casing.
            return getNativeId().hashCode();
        }
        @Override
        public boolean equals(Object o) {
            if (o instanceof EntityId) {
                return getNativeId().equals(((EntityId)o).getNativeId());
            } else {
                return false;
            }
        }
    }
    public static enum EntityType {
        RESOURCE_GROUPS("resourceGroups"),
        FACTORIES("factories"),
        TRIGGERS("triggers"),
        PIPELINES("pipelines"),
        DATAFLOWS("dataflows"),
        DATASETS("datasets"),
        LINKED_SERVICES("linkedServices");

        private String type;
        /**
         * Case-insensitive TreeMap: get accepts any casing, and the key set used to build the id
         * regex is sorted in that order.
         */
        final static Map<String, EntityType> lookup = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                
        static {
            for (EntityType type : values()) {
                lookup.put(type.getTypeText(), type);
            }
        }
        public static EntityType get(String typeText) {
            return lookup.get(typeText);
        }
        private EntityType(String type) {
            this.type = type;
        }
        public String getTypeText() {
            return this.type;
        }
        public static Set<String> getTypesText() {
            return lookup.keySet();
        }
    }
    
    public static final EntityType[] browseableEntityTypes = new EntityType[] { EntityType.PIPELINES,
                                                                                EntityType.TRIGGERS,
                                                                                EntityType.DATAFLOWS };
    
    public static class EntityList<T extends BasicEntity> {
        @JsonProperty("value")
        public List<T> list = new ArrayList<>();
        /**
         * Stays null when the response has no nextLink.
         */
        @JsonProperty("nextLink")
        public String nextLink = null;
    }
    
    @JsonProperty("name")
    String name;
    
    @JsonProperty("eTag")
    String eTag;
    EntityId eId;
    String id;
    
    /**
     * Jackson sends the id here so the EntityId is parsed as soon as the id is set; eId stays null
     * if the JSON has no id, and toString reads eId.
     */
    @JsonSetter("id")
    public void setTheId(String id) {
        this.id = id;
        this.eId = new EntityId(id);
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    
    public String getId() {
        return id;
    }
    
    public String geteTag() {
        return eTag;
    }
    
    public EntityId getEntityId() {
        return eId;
    }
    @JsonProperty("type")
    String type;
    public String getType() {
        return type;
    }

    /**
     * The class is chosen from this entity's type string, and any other or missing type falls back
     * to BasicEntityProperties. Both casings of linkedServices map to LinkedServiceProperties, and
     * visible=true still fills in the type field.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type", defaultImpl = BasicEntityProperties.class, visible = true)
    @JsonSubTypes({
            @JsonSubTypes.Type(value=DatasetProperties.class, name="Microsoft.DataFactory/factories/datasets"),
            @JsonSubTypes.Type(value=DataflowProperties.class, name="Microsoft.DataFactory/factories/dataflows"),
            @JsonSubTypes.Type(value=PipelineProperties.class, name="Microsoft.DataFactory/factories/pipelines"),
            @JsonSubTypes.Type(value=TriggerProperties.class, name="Microsoft.DataFactory/factories/triggers"),
            @JsonSubTypes.Type(value=LinkedServiceProperties.class, name="Microsoft.DataFactory/factories/linkedservices"),
            @JsonSubTypes.Type(value=LinkedServiceProperties.class, name="Microsoft.DataFactory/factories/linkedServices")
    })
    BasicEntityProperties properties = new BasicEntityProperties();

    public BasicEntityProperties getProperties() {
        return properties;
    }
    
    @Override
    public int hashCode() {
        // Entities compare by the raw id string, so two ids that differ only in prefix or casing
        // are unequal here even when their EntityIds are equal.
        return this.id.hashCode();
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof BasicEntity) {
            return (((BasicEntity)o).id.equals(this.id));
        } else {
            return false;
        }
    }
    @Override
    public String toString() {
        return eId.toString();
    }
}
