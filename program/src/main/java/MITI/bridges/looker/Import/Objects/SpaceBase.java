/*
 * Reads a space's id, parent id, creator, name, child count and a set of personal, root and embed
 * flags from a JSON object, and also keeps that JSON object. LookWithQuery.parse creates one of
 * these from its nested "space" key and calls parse on it. Until parse runs, every field is null,
 * and each field read by a cast throws ClassCastException if the JSON holds a different type.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

public class SpaceBase extends LookerBaseObject {
    //fields
    private String id;
    private Long contentMetadataId;
    private Long creatorId;
    private String name;
    private Long parentId;
    /**
     * Each flag is a Boolean, so an absent key stays null rather than false; unboxing a null flag
     * into a boolean throws NullPointerException.
     */
    private Boolean isPersonal;
    private Boolean isPersonalDescendant;
    private Boolean isSharedRoot;
    private Boolean isUsersRoot;
    /**
     * Marked deprecated, but parse still reads is_root into it, so getIsRoot returns the JSON
     * value when the key is present.
     */
    @Deprecated
    private Boolean isRoot;
    /**
     * Deprecated like isRoot, yet still filled by parse from is_user_root.
     */
    @Deprecated
    private Boolean isUserRoot;
    private Boolean isEmbed;
    private Boolean isEmbedSharedRoot;
    private Boolean isEmbedUsersRoot;
    private String externalId;
    private Long childCount;
    /**
     * Holds the same JSON object passed to parse, not a copy, so later changes made to that map
     * elsewhere are visible through this field.
     */
    private JSONObject jsonObject;


    @Override
    public void parse(JSONObject jsonObject) {
        // Stored before any cast, so the reference is kept even if a later cast throws
        // ClassCastException partway through.
        this.jsonObject = jsonObject;
        // Only id goes through parseId and is held as a String, while parentId and creatorId are
        // Long casts, so comparing this id with another space's parentId needs a conversion first.
        id = parseId(jsonObject, "id");
        contentMetadataId = (Long) jsonObject.get("content_metadata_id");
        creatorId = (Long) jsonObject.get("creator_id");
        name = (String) jsonObject.get("name");
        parentId = (Long) jsonObject.get("parent_id");
        isPersonal = (Boolean) jsonObject.get("is_personal");
        isPersonalDescendant = (Boolean) jsonObject.get("is_personal_descendant");
        isSharedRoot = (Boolean) jsonObject.get("is_shared_root");
        isUsersRoot = (Boolean) jsonObject.get("is_users_root");
        isRoot = (Boolean) jsonObject.get("is_root");
        isUserRoot = (Boolean) jsonObject.get("is_user_root");
        isEmbed = (Boolean) jsonObject.get("is_embed");
        isEmbedSharedRoot = (Boolean) jsonObject.get("is_embed_shared_root");
        isEmbedUsersRoot = (Boolean) jsonObject.get("is_embed_users_root");
        externalId = (String) jsonObject.get("external_id");
        // A JSON integer comes back from json-simple as Long, so a count of 3 is stored as 3L; a
        // missing key leaves childCount null rather than 0.
        childCount = (Long) jsonObject.get("child_count");
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Long getContentMetadataId() {
        return contentMetadataId;
    }

    public void setContentMetadataId(Long contentMetadataId) {
        this.contentMetadataId = contentMetadataId;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getChildCount() {
        return childCount;
    }

    public void setChildCount(Long childCount) {
        this.childCount = childCount;
    }

    public Boolean getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(Boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public Boolean getIsPersonalDescendant() {
        return isPersonalDescendant;
    }

    public void setIsPersonalDescendant(Boolean personalDescendant) {
        isPersonalDescendant = personalDescendant;
    }

    public Boolean getIsSharedRoot() {
        return isSharedRoot;
    }

    public void setIsSharedRoot(Boolean sharedRoot) {
        isSharedRoot = sharedRoot;
    }

    public Boolean getIsUsersRoot() {
        return isUsersRoot;
    }

    public void setIsUsersRoot(Boolean usersRoot) {
        isUsersRoot = usersRoot;
    }

    @Deprecated
    public Boolean getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(Boolean root) {
        isRoot = root;
    }

    @Deprecated
    public Boolean getIsUserRoot() {
        return isUserRoot;
    }

    public void setIsUserRoot(Boolean userRoot) {
        isUserRoot = userRoot;
    }

    public Boolean getIsEmbed() {
        return isEmbed;
    }

    public void setIsEmbed(Boolean embed) {
        isEmbed = embed;
    }

    public Boolean getIsEmbedSharedRoot() {
        return isEmbedSharedRoot;
    }

    public void setIsEmbedSharedRoot(Boolean embedSharedRoot) {
        isEmbedSharedRoot = embedSharedRoot;
    }

    public Boolean getIsEmbedUsersRoot() {
        return isEmbedUsersRoot;
    }

    public void setIsEmbedUsersRoot(Boolean embedUsersRoot) {
        isEmbedUsersRoot = embedUsersRoot;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

}
