/*
 * Maps the profile ids of several data-modeling tool formats to one business data-modeling profile
 * id. Any id without an entry is returned unchanged. The table is filled once when the class
 * loads.
 */
package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.bridges.profiles.ProfileIds;

import java.util.HashMap;
import java.util.Map;

public class RepositoryProfiles
{
    /**
     * Holds boxed ids filled only in the static block below; nothing shown changes the table
     * afterwards.
     */
    static private Map<Integer, Integer> tech2biz = new HashMap<Integer, Integer>();
    
    static
    {
        tech2biz.put(ProfileIds.CA_ERWIN_DATA_MODELER__MART, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL, ProfileIds.DATA_MODELING__BUSINESS);

        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__DIAGRAM, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__FLAT_FILE_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__LOGICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__PHYSICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.EMBARCADERO_ER_STUDIO__REPOSITORY, ProfileIds.DATA_MODELING__BUSINESS);

        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__DESIGN, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__LOGICAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.ORACLE_DATA_MODELER__RELATIONAL_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__CONCEPTUAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__LOGICAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        tech2biz.put(ProfileIds.SYBASE_POWERDESIGNER__PHYSICAL_DATA_MODEL, ProfileIds.DATA_MODELING__BUSINESS);
        
        // The data-mapping profile is mapped to -1 instead of to a business profile, so callers
        // get -1 back for it rather than its own id.
        tech2biz.put(ProfileIds.META_INTEGRATION__DATA_MAPPING, -1);
    }
    
    /**
     * For example, any of the listed tool model ids yields DATA_MODELING__BUSINESS, while an id
     * with no entry, such as the glossary profile, comes back as given.
     */
    static public int getBusinessProfileId(int techProfileId) {
        Integer result = tech2biz.get(techProfileId);
        if (result != null)
            return result;
        else
            return techProfileId;
    }

}
