/*
 * Supplies creation and modification dates for ODI repository entities by reading the first and
 * last dates of AbstractOdiEntity and FCOMapComponentOwner instances. The public single-argument
 * methods fall back without logging. The protected variants that take a name log a message for a
 * null entity and reject other entity types.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.bridges.oracle.odi.common.IDateTimeProcessor;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRDate;

import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class ODI12DateTimeProcessor implements IDateTimeProcessor {

    
    private MIRDate getDefaultTime(String name) {
        MBI_ODI.DBG.log("ODI Entity "+name+" doesn't set creation date - used current date!");
        return MIRDate.getCurrentDate();
    }
    
    
    /**
     * The name is used only in the log message. A null entity gives the current date; an
     * unsupported type raises IllegalArgumentException.
     */
    protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String name) {
        if (entity == null) {
            return getDefaultTime(name);
        }
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getFirstDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getFirstDate());
        else
            throw new IllegalArgumentException();
    }

    
    /**
     * Same rules as the protected getCreationTime, but reads the last date instead of the first.
     */
    protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String name) {
        if (entity == null) {
            return getDefaultTime(name);
        }
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getLastDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getLastDate());
        else
            throw new IllegalArgumentException();
    }    
    
    
    /**
     * Never throws for an unsupported type: a null entity or any type other than the two handled
     * ones yields the current date.
     */
    public MIRDate getCreationTime(AbstractRepositoryEntity entity) {
        if (entity == null)
            return MIRDate.getCurrentDate();
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getFirstDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getFirstDate());
        else 
            return MIRDate.getCurrentDate();    
    }

    
    /**
     * Unlike getCreationTime, an unsupported type returns null rather than the current date, so
     * callers must handle a null result. A null entity still gets the current date.
     */
    public MIRDate getLastModificationTime(AbstractRepositoryEntity entity) {
        if (entity == null)
            return MIRDate.getCurrentDate();
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getLastDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getLastDate());
        else 
            return null;
    }
}
