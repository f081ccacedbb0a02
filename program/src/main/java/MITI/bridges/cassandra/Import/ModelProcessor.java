/*
 * Builds a MIRStoreModel from the schemas, classifiers, features, key columns, index members and
 * SQL texts held by a DatabaseImporter. importMetadata is the entry point: it stores the bridge
 * and importer in fields, creates the model, then drains each importer list in a fixed order
 * (schemas, classifiers, features, primary keys, indexes, view text). That order lets later steps
 * find, by name, the model elements made by earlier ones. Lookups go through the shared model
 * field, by schema name, then classifier name, then feature name. After the lists are drained, the
 * code prunes type and package classes that have no operations and drops schemas left empty. It
 * then copies external table columns to their flat files and passes the model to the view and
 * operation parsers.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.DbObject;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.cassandra.Import.objects.Type;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ModelProcessor
{
   /**
    * Name given to the model when the importer reports a null or empty database name.
    */
   private static final String DEAFULT_MODEL_NAME = "Database";

   /**
    * Assigned by importMetadata; createModel reads the system type from it.
    */
   private ImportBridge bridge = null;
   /**
    * Source of every imported object and of the version, naming, case-sensitivity and
    * type-converter settings; importMetadata assigns it before any helper runs.
    */
   private DatabaseImporter db = null;
   /**
    * Model under construction, shared by every create and get method below; they depend on
    * importMetadata having assigned it.
    */
   private MIRStoreModel model;
   /**
    * Classes created for EXTERNAL_TABLE classifiers, kept so that importMetadata can copy their
    * columns to the mapped flat files once features exist.
    */
   private ArrayList<MIRClass> externalTables = new ArrayList<MIRClass>();
   
   /**
    * Create model and initialise modelProperties
    * @return model
    */
   private MIRStoreModel createModel()
   {
      // A static SDK setting taken from the importer, applied before the model and its collections
      // are created.
      MIRObjectCollections.__setSdkCaseSensitive(db.isCaseSensitive());
      
      MIRStoreModel model = new MIRStoreModel();
      
      model.setSystemMajorVersion(db.getMajorVersion());
      model.setSystemMinorVersion(db.getMinorVersion());
      model.setSystemReleaseVersion(db.getSystemReleaseVersion());
      model.setSystemType(bridge.getSystemType());
      model.setSystemTypeOld(bridge.getSystemType());
      model.setComment(db.getDescription());
      model.setCreationTime(db.getCreationDate());
      model.setModificationTime(db.getModificationDate());

      String domainName = db.getDomainName();
      String hostName = db.getHostName();
      String dbName = db.getDbName();

      // fetchPropertyType runs for DB_DOMAIN, HOST and DB_NAME whatever the value; only the value
      // assignment depends on a non-empty string.
      MIRPropertyType property = MIRUdpLib.fetchPropertyType(
            model,
            (short) 2,
            "DB_DOMAIN",
            (byte) 0,
            "",
            "",
            "SQL_VARCHAR",
            true);
      
      if (domainName != null && domainName.length() > 0)
      {
         MIRUdpLib.setPropertyValue(property, domainName, model);
      }
      
      property = MIRUdpLib.fetchPropertyType(
            model,
            (short) 2,
            "HOST",
            (byte) 0,
            "",
            "",
            "SQL_VARCHAR",
            true);

      if (hostName != null && hostName.length() > 0)
      {
         MIRUdpLib.setPropertyValue(property, hostName, model);
      }

      property = MIRUdpLib.fetchPropertyType(
            model,
            (short) 2,
            "DB_NAME",
            (byte) 0,
            "",
            "",
            "SQL_VARCHAR",
            true);

      if (dbName != null && dbName.length() > 0)
      {
         MIRUdpLib.setPropertyValue(property, dbName, model);
      }
      
      // Null and empty both fall back to DEAFULT_MODEL_NAME; for example, dbName "" gives the
      // model name "Database".
      if ((dbName == null) || "".equals(dbName))
      {
         model.setName(DEAFULT_MODEL_NAME);
      }
      else
      {
         model.setName(dbName);
      }
      return model;
   }

   /**
    * Get Model schema from map
    * @param schema
    * @return schema
    */
   private MIRDataPackage getSchema(Schema schema)
   {
      // Returns null when no schema of that name was created, and callers treat that as a reason
      // to skip the object.
      return model.getDataPackage(schema.getName());
   }

   /**
    * Create Model schema or get it if already exist
    * @param schema
    * @return schema
    */
   private MIRDataPackage createSchema(Schema schema)
   {
      // Works by name, so a second Schema with the same name returns the existing package, and its
      // comment and UDPs are not applied again.
      MIRDataPackage dataPackage = model.getDataPackage(schema.getName());
      if (dataPackage == null)
      {
         dataPackage = new MIRDatabaseSchema();
         dataPackage.setName(schema.getName());
         dataPackage.setComment(schema.getComment());
         importObjectUDPS(schema, dataPackage);
         model.addDataPackage(dataPackage);
      }
      return dataPackage;
   }

   /**
    * Get entity from map
    * @param classifier
    * @return entity
    */
   private MIRClassifier getClassifier(Classifier classifier)
   {
      // Resolves two levels by name, schema then classifier, and returns null if either is missing
      // or if the name belongs to an element that is not a classifier.
      MIRDataPackage schema = getSchema(classifier.getSchema());
      if (schema != null)
      {
         MIRNamespaceElement nsEl =  schema.getNamespaceElement(classifier.getName());
         if (nsEl instanceof MIRClassifier)
            return (MIRClassifier)nsEl;
      }
      return null;
   }

   /**
    * Get entity from map and cast to View
    * @param classifier
    * @return view
    */
   private MIRSQLViewEntity getView(Classifier classifier)
   {
      MIRClassifier mirObject = getClassifier(classifier);
      // Only element type 25 is accepted, the same code for which createFeature builds view
      // attributes, so a table of that name yields null here.
      if (mirObject != null && mirObject.getElementType() == 25)
      {
         return (MIRSQLViewEntity)mirObject;   
      }
      return null;
   }
   
   /**
    * Builds a fixed-width descriptor named after the table, with "." as decimal separator and one
    * leading row skipped. It attaches the descriptor only when source is a MIRFlatTextFile; for
    * any other classifier it is built and then dropped.
    */
   public static void setFileDescriptor(String tableName, MIRClassifier source)
   {
      MIRFixedWidthFileDescriptor fileDescriptor = new MIRFixedWidthFileDescriptor();
      fileDescriptor.setDecimalSeparator(".");
      fileDescriptor.setFirstRowsToSkip(1);
      fileDescriptor.setName(tableName);
      if (source instanceof MIRFlatTextFile)
      {
         ((MIRFlatTextFile)source).addFlatFileDescriptor(fileDescriptor);
      }
   }

   /**
    * Create and model class and it's properties or get it from model schema
    * @param classifier
    * @return class
    * @throws MIRException
    */
   private MIRClassifier createClassifier(Classifier classifier) throws MIRException
   {
      // A classifier whose schema was not created is skipped, and null is returned instead of an
      // error.
      MIRDataPackage schema = getSchema(classifier.getSchema());
      if (schema == null) {
         return null;
      }
      MIRClassifier namespaceElement = null;
      
      switch (classifier.getType())
      {
         case EXTERNAL_TABLE :
         {
            MIRClass modelClass = new MIRClass();
            modelClass.setCppClassType((byte) 0);
            modelClass.setCppPersistent(true);
            namespaceElement = modelClass;
            
            String fileName = classifier.getExternalName();
            
            // All external tables share this one store connection, created on first use and found
            // by this fixed name afterwards.
            String storeConnectionName = "External Tables Connections";
            MIRStoreConnection storeConnection = model.getStoreConnection(storeConnectionName);
            if( storeConnection == null )
            {            
               storeConnection = new MIRStoreConnection();
               storeConnection.setName(storeConnectionName);
               storeConnection.setStoreType((byte) 2);
               model.addStoreConnection(storeConnection);
            }
            
            MIRDataPackage connection = null;
            String folder = classifier.getExternalOwnerPath();
            // One trailing backslash is dropped, so "dir\" and "dir" map to the same connection
            // package.
            String connectionPackageName = folder.endsWith("\\") ? folder.substring(0, folder.length()-1) : folder;
            
            connection = storeConnection.getConnectionPackage(connectionPackageName);
            
            if( connection == null )
            {
               connection = new MIRConnectionPackage();
               connection.setNativeType("External Connection Folder");
               connection.setName( connectionPackageName );
               storeConnection.addConnectionPackage( (MIRConnectionPackage)connection );
            }
            
            // The flat file is looked up by external name inside its folder package, so external
            // tables pointing at the same file share one MIRFlatTextFile and its descriptor.
            MIRClassifier flatFile = (MIRClassifier)connection.getNamespaceElement(fileName);
            if( flatFile == null)
            {
               flatFile = new MIRFlatTextFile();
               flatFile.setName(fileName);
               flatFile.setNativeType("EXTERNAL_FILE");
               setFileDescriptor(classifier.getExternalName(), flatFile);
               connection.addNamespaceElement(flatFile);
            }
            
            // Remembered so that importMetadata can propagate columns later; at this point the
            // class has none yet.
            externalTables.add(modelClass);
            
            // Records the flat file as a source of the class's classifier map; importMetadata
            // later reads the sources back through the same call to find the file.
            MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(modelClass, true), flatFile);
         }
            break;
            
         case TABLE :
         {
            MIRClass modelClass = new MIRClass();
            modelClass.setCppClassType((byte) 0);
            modelClass.setCppPersistent(true);
            namespaceElement = modelClass;
         }
            break;

         case VIEW :
            namespaceElement = new MIRSQLViewEntity();
            break;
            
         case MATERIALIZED_VIEW :
            {
               MIRSQLViewEntity modelView = new MIRSQLViewEntity();
               modelView.setViewType((byte) 2);
               namespaceElement = modelView;
            }
            break;
            
         // Packages and types become non-persistent classes, and importMetadata deletes those that
         // end up with no operations.
         case PACKAGE :
         case TYPE :
         {
            MIRClass modelClass = new MIRClass();
            modelClass.setCppClassType((byte) 0);
            modelClass.setCppPersistent(false);
            namespaceElement = modelClass;
         }
            break;

         default: 
            namespaceElement = new MIRClass();
            break;
      }

      namespaceElement.setName(classifier.getName());
      namespaceElement.setComment(classifier.getComment());
      // The enum name is stored as the native type; importMetadata uses it to recognise TYPE and
      // PACKAGE classes, and getElementType shows it in messages.
      namespaceElement.setNativeType(classifier.getType().toString());
      importObjectUDPS(classifier, namespaceElement);
      // On a name clash, the clashing element is looked up first among the schema's own elements
      // and then among its imported ones to build the collision message, and the import aborts
      // with a MIRException.
      try
      {
         schema.addNamespaceElement(namespaceElement);
      }
      catch (IllegalArgumentException e)
      {
         MIRNamespaceElement old = schema.getNamespaceElement(namespaceElement.getName());
         if (old == null)
         {
            old =  schema.getImportedNamespaceElement(namespaceElement.getName());
         }
         String nameCollision = duplicateNames(schema, old);

         throw new MIRException(nameCollision);
      }
      return namespaceElement;
   }
   
   /**
    * Get UDPs set on objectso to model objects ans set their UDPs values
    * 
    * @param dbObject - objects from map(schema, entity, feature)
    * @param mirElement - model object from model (schema, entity, feature)
    */
   private void importObjectUDPS(DbObject dbObject, MIRElement mirElement)
   {
      // Each UDP entry becomes a string property type keyed by the element's type code, so the
      // same UDP name on a schema and on a column gives two separate property types.
      for (Map.Entry<String, String> property : dbObject.getUDPs())
      {
         String propertyName = property.getKey();
         String propertyValue = property.getValue();
         setProperty(model, mirElement, mirElement.getElementType(), propertyName, propertyValue);
      }
   }
   
   /**
    * Get UDPs set on objects to model objects ans set their UDPs values
    * 
    * @param model -  model where UDPs are created
    * @param mirElement - model object for which UDPs are set
    * @param propertyName - UDP property Name
    * @param propertyValue - UDP property Value
    * @param elementType - UDP element type
    */
   void setProperty(MIRStoreModel model, MIRElement mirElement, short elementType, String propertyName, String propertyValue)
   {
      // The property type is fetched for every entry, including null or empty values; only a
      // non-empty value is attached to the element.
      MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, 
                                                        elementType,
                                                        propertyName,
                                                        (byte) 0, 
                                                        "", 
                                                        "", 
                                                        "SQL_VARCHAR", 
                                                        true);
      if (propertyValue != null && propertyValue.length() > 0){
         MIRUdpLib.setPropertyValue(udp, propertyValue, mirElement);
      }
   }

   /**
    * Get feature from map
    * @param feature
    * @return feature
    */
   private MIRFeature getFeature(Feature feature)
   {
      // Returns null when the owning classifier is missing, so lookups for features of skipped
      // classifiers fail quietly.
      MIRClassifier namespaceElement = getClassifier(feature.getClassifier());
      if (namespaceElement != null)
         return namespaceElement.getFeature(feature.getName());

      return null;
   }

   /**
    * Create feature in model and add it into model entity
    * @param feature
    * @return feature
    * @throws MIRException
    */
   private MIRFeature createFeature(Feature feature) throws MIRException
   {
      MIRClassifier classifier = getClassifier(feature.getClassifier());
      // Features whose classifier was not created are skipped, and null is returned.
      if (classifier == null)
      {
         return null;
      }
      MIRStructuralFeature structuralFeature = null;
      // Classifiers of code 25 get view attributes; code 13 and any other code get plain
      // attributes.
      switch(classifier.getElementType())
      {
         case 25:
            structuralFeature = new MIRSQLViewAttribute();
            break;
   
         case 13:
         default:
            structuralFeature = new MIRAttribute();
      }

      structuralFeature.setName(feature.getName());
      structuralFeature.setComment(feature.getComment());
      structuralFeature.setInitialValue(feature.getDefaultValue());
      // The position is cast to short, so positions are expected to fit that range.
      structuralFeature.setPosition((short) feature.getPosition());
      structuralFeature.setOptional(feature.isNullable());
      importObjectUDPS(feature, structuralFeature);
      // Each feature gets a type resolved by createType, which may hand back a type already in the
      // model.
      MIRDerivedType type = createType(feature.getType());
      structuralFeature.addType(type);
      // On a name clash, a feature flagged as duplicate is deleted and the method returns null;
      // any other clash aborts the import with a collision message.
      try
      {
         classifier.addFeature(structuralFeature);
      }
      catch (IllegalArgumentException e)
      {
         MIRFeature old = classifier.getFeature(structuralFeature.getName());
         if (feature.isDuplicate())
         {
            structuralFeature.delete();
            structuralFeature = null;
         }
         else
         {
            String nameCollision = duplicateNames(classifier, old);
            throw new MIRException(nameCollision);
         }
         
      }
      
      // Only features without a native type are labelled COLUMN; the null check skips a deleted
      // duplicate.
      if (structuralFeature != null && (structuralFeature.getNativeType() == null || structuralFeature.getNativeType().isEmpty()))
      {
         structuralFeature.setNativeType("COLUMN");
      }
      
      return structuralFeature;
   }

   /**
    * Get feature from map and cast to attribute
    * @param feature
    * @return attribute
    */
   private MIRAttribute getAttribute(Feature feature)
   {
      MIRFeature mirFeature = getFeature(feature);
      // Only an attribute (code 14) owned by a classifier of code 13 qualifies, which excludes
      // view attributes, so keys are built only on such columns.
      if (mirFeature != null && mirFeature.getElementType() == 14
            && mirFeature.getClassifier().getElementType() == 13)
      {
         return (MIRAttribute)mirFeature;
      }
      return null;
   }

   /**
    * Logs a warning with the native type (or element type name) and name of both elements;
    * createPrimaryKey uses it when an attribute is already in the key.
    */
   private static void duplicateEntry(MIRElement winner, MIRElement loser)
   {
      MBI_APCHCASS.WRN_DUPLICATE_ENTRY.log(new Object[] { getElementType(winner),
                                                          winner.getName(),
                                                          getElementType(loser),
                                                          loser.getName()});
   }

   /**
    * Create primary key or add the attribute to an existing one
    * @param pk
    * @return primary key
    */
   private MIRCandidateKey createPrimaryKey(KeyColumn pk)
   {
      MIRAttribute attribute = getAttribute(pk.getFeature());
      if (attribute == null)
      {
         return null;
      }

      MIRClass primaryKeyTable = (MIRClass) attribute.getClassifier();

      // A nullable column in a key only produces a debug message; the key is still built.
      if (attribute.getOptional())
      {
         BLIB.DBG_DEBUG.log(new Object[]{"The attribute " + primaryKeyTable.getName() + "." + attribute.getName() + " is part of Primary Key, but can contains NULL values."});
      }
      
      // Key columns that share a key name on the same table build up one key; for example, rows
      // (t.a, "pk") and (t.b, "pk") yield one key with two attributes.
      MIRCandidateKey key = (MIRCandidateKey)primaryKeyTable.getKey(pk.getKeyName());
      if (key == null)
      {
         key = new MIRCandidateKey();
         key.setName(pk.getKeyName());
         key.setUniqueKey(true);
         key.addAssociatedClass(primaryKeyTable);
         // The first key created on a table with no primary key becomes its primary key; a later
         // key with another name stays a unique candidate key.
         if (primaryKeyTable.getPrimaryCandidateKey() == null)
         {
            key.addPrimaryOfClass(primaryKeyTable);
         }
      }             
      
      // A column listed twice for the same key raises IllegalArgumentException, which becomes a
      // warning instead of aborting the import.
      try
      {
         key.addAttribute(attribute);
      }
      catch (IllegalArgumentException e)
      {
         duplicateEntry(key, attribute);
      }
      return key;
   }

   /**
    * Create index or add the member to an existing one
    * @param indexMember
    * @return index
    */
   private MIRIndex createIndex(IndexMember indexMember)
   {
      MIRFeature mirFeature = getFeature(indexMember.getFeature());
      // Same filter as getAttribute: the member must resolve to a code-14 attribute on a code-13
      // classifier, or the member is dropped with a debug message.
      if (mirFeature == null || mirFeature.getElementType() != 14
            || mirFeature.getClassifier().getElementType() != 13)
      {
         BLIB.DBG_DEBUG.log(new Object[]{"Can't create index " + indexMember.getIndexName() + " without feature"});
         return null;
      }

      MIRClass mirClass = (MIRClass)mirFeature.getClassifier();
      MIRAttribute mirAttr = (MIRAttribute)mirFeature;
      
      // Members that share an index name on the same class are gathered into one index; the
      // clustered and unique flags come from the member that creates it.
      MIRIndex index = mirClass.getIndex(indexMember.getIndexName());
      if (index == null)
      {
         index = new MIRIndex();
         index.setName(indexMember.getIndexName());
         index.setClustered(indexMember.isClustered());
         index.setUnique(indexMember.isUnique());
         mirClass.addIndex(index);

         // A key with the same name as the new index is linked to it, which works only because
         // importMetadata creates primary keys before indexes.
         MIRKey indexAttrKey = mirClass.getKey(index.getName());
         if (indexAttrKey != null)
         {
            indexAttrKey.addIndex(index);
         }
      }   
      
      MIRIndexMember member = new MIRIndexMember();
      member.addAttribute(mirAttr);
      member.setName(mirAttr.getName());
      // Ascending maps to sort order 1, anything else to 2.
      member.setSortOrder((indexMember.isAscending() ? (byte) 1 : (byte) 2 ));
      member.setPosition(indexMember.getPosition());
      member.addIndex(index);
      
      // The native type is set again for every member, so the last member processed decides
      // between "Clustered" and "Secondary Index".
      if (indexMember.isClustered())
      {
         index.setNativeType("Clustered");
      }
      else
      {
         index.setNativeType("Secondary Index");
      }
      
      return index;
   }

   /**
    * Create View Statement
    * @param text
    */
   private void createSqlText(SqlText text)
   {
      // Only VIEW texts are used; other object types, and texts for views not in the model, are
      // ignored.
      if (text.getObjectType() == SqlText.ObjectType.VIEW)
      {
         MIRSQLViewEntity view =  getView(text.getClassifier());
         if (view != null)
         {
            // Each piece is put before the current statement. importMetadata takes texts from the
            // end of the list, so list pieces A then B are applied as B then A, giving A followed
            // by B ahead of what the view already held.
            view.setViewStatement(text.getSqlText() + view.getViewStatement());
         }
      }      
   }

   /**
    * Create Derived type or get it from model Types list
    * @param type
    * @return derived type
    */
   private MIRDerivedType createType(Type type)
   {
      String tname = type.getDisplayName();
      String name = type.getName();
      int tlength = type.getSize();
      int tscale = type.getScale();

      MIRDerivedType logicalType = null;

      // With a converter, the native name, size and scale are mapped to a logical type; without
      // one, a placeholder type with data type "undefined" is built from the raw values.
      if (db.getTypeConverter() != null)
      {
         logicalType = db.getTypeConverter().getImportType(name, tlength, tscale, tname);
         if (MIRDataTypeConverter.isUndefined(logicalType))
         {
            // Parse the Native  name to check if the scale and/or length are in the string
            MIRDataTypeLib.MIRParsedType parsedType= MIRDataTypeLib.MIRParsedType.parseSqlType(name);
            
            // A length or scale parsed from the name is used only when greater than zero;
            // otherwise the importer's size or scale is kept.
            int length = (parsedType.getIntLength() > 0 ? parsedType.getIntLength() : tlength);
            int scale = (parsedType.getIntScale() > 0 ? parsedType.getIntScale() : tscale);
            
            logicalType = db.getTypeConverter().getImportType(parsedType.getTypeName(), length, scale, tname);
         }
      }
      else
      {
         logicalType = new MIRDerivedType();
         logicalType.setName(name);
         logicalType.setLength(tlength);
         logicalType.setScale(tscale);
         logicalType.setDataType("undefined");
      }

      // Types are shared in the model by logical name and element type. An existing type is reused
      // only when its native data type equals the display name, ignoring case; otherwise
      // logicalType is registered as a new type.
      MIRDerivedType modelDerivedType = (MIRDerivedType) MIRTypeLib.getType(model, logicalType.getName(), logicalType.getElementType());
      
      if(modelDerivedType == null)
      {
         createDerivedType(model, logicalType);
      }
      else if(modelDerivedType.getNativeDataType().equalsIgnoreCase(tname))
      {
         logicalType = modelDerivedType;
      }
      else
      {
         // create and add the new type 
         createDerivedType(model, logicalType);
      }
      
      return logicalType;
   }

   private void createDerivedType(MIRStoreModel model, MIRDerivedType logicalType)
   {
      // The model parameter is used to look up the base type matching the data type's logical
      // name; the type itself is added to the model field.
      logicalType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(logicalType.getDataType())));
      this.model.addType(logicalType);
   }

   /**
    * Create indication of duplicate names in model
    * 
    * @param parent, child - elements in model 
    */
   private static String duplicateNames(MIRElement parent, MIRElement child)
   {
      // Builds the collision text without logging it; callers wrap it in a MIRException.
      return MBI_APCHCASS.ERR_NAME_COLLISION.getMessage(new Object[]{getElementType(parent),
                                                                     parent.getName(),
                                                                     getElementType(child),
                                                                     child.getName()});
   }

   private static String getElementType(MIRElement element)
   {
      // The native type is preferred, so messages show values such as "TABLE" or "COLUMN" rather
      // than the SDK element type name.
      if (!element.getNativeType().isEmpty())
      {
         return element.getNativeType();
      }
      return MIRElementType.getName(element.getElementType());
   }

   /**
    * Create model, schemas, entity, features and their features.
    * 
    * @param bridge
    * @param db 
    * @return model
    * @throws MIRException 
    */
   MIRStoreModel importMetadata(ImportBridge bridge , DatabaseImporter db) throws MIRException
   {
      // These fields must be set first, because every helper below reads them.
      this.bridge = bridge;
      this.db = db;
      MBI_APCHCASS.MSG_SET_MODELPROP.log(new Object[]{});
      // createModel also applies the SDK case-sensitivity setting, so it runs before any schema is
      // created.
      model = createModel();

      MBI_APCHCASS.MSG_CREATING_METAORIGIN.log(new Object[]{});
      model.addMetadataOrigin(bridge.generateMetadataOrigin());

      // Schemas come first, because every classifier lookup starts from its schema by name.
      for (Schema schema : db.getSchemas())
      {
         createSchema(schema);
      }
      if (!db.getClassifiers().isEmpty())
      {
         MBI_APCHCASS.MSG_CREATING_CLASSFIERS.log(new Object[]{db.getClassifiers().size()});
         // Each list is drained from its end, so items are handled in reverse order and the
         // importer's lists are empty afterwards. A MIRException from createClassifier or
         // createFeature stops the import and leaves the rest in the list.
         while (!db.getClassifiers().isEmpty())
         {
            createClassifier(db.getClassifiers().remove(db.getClassifiers().size() - 1));
         }
      }
      if (!db.getFeatures().isEmpty())
      {
         MBI_APCHCASS.MSG_CREATING_FEATURES.log(new Object[]{db.getFeatures().size()});
         while (!db.getFeatures().isEmpty())
         {
            // Features need their classifiers, so this follows the classifier loop.
            createFeature(db.getFeatures().remove(db.getFeatures().size() - 1));
         }
      }
      if (!db.getPrimaryKeyColumns().isEmpty())
      {
         MBI_APCHCASS.MSG_CREATING_PK.log(new Object[]{db.getPrimaryKeyColumns().size()});
         while (!db.getPrimaryKeyColumns().isEmpty())
         {
            // Keys come before indexes so that createIndex can attach a same-named key to a new
            // index.
            createPrimaryKey(db.getPrimaryKeyColumns().remove(db.getPrimaryKeyColumns().size() - 1));
         }
      }
      if (!db.getIndexMembers().isEmpty())
      {
         MBI_APCHCASS.MSG_CREATING_INDEXES.log(new Object[]{db.getIndexMembers().size()});
         // A set, so an index returned for several members is checked only once.
         SortedSet<MIRIndex> checkForDeletedInPkUidxUsingor = new TreeSet<MIRIndex>();
         while (!db.getIndexMembers().isEmpty())
         {
            MIRIndex createIndex = createIndex(db.getIndexMembers().remove(db.getIndexMembers().size() - 1));
            if (createIndex != null)
            {
               checkForDeletedInPkUidxUsingor.add(createIndex);
            }
         }
         //remove keyIndexes from indexes if they are different from the key.
         for (MIRIndex index : checkForDeletedInPkUidxUsingor)
         {
            // For example, a key on (a, b) linked to an index with only member a has counts 1 and
            // 2, so the link is removed.
            if (index.getKey() != null && 
                  index.getIndexMemberCount() != index.getKey().getAttributeCount())
            {
               // Its an unique or primary key index but the index is over a different number of column than the index.
               index.removeKey();
            }
         }
      }
      if (!db.getSqlTexts().isEmpty())
      {
         MBI_APCHCASS.MSG_CREATING_STATEMENT.log(new Object[]{db.getSqlTexts().size()});
         while (!db.getSqlTexts().isEmpty())
         {
            createSqlText(db.getSqlTexts().remove(db.getSqlTexts().size() - 1));
         }
      }
      
      // remove type and package classes without operations from the model
      ArrayList<MIRDataPackage> empySchemas = new ArrayList<> ();
      // Elements are collected first and deleted after the loop, so the collection being iterated
      // is not changed during the loop.
      for (MIRDataPackage dp : model.getDataPackages())
      {
         // for each schema
         ArrayList<MIRNamespaceElement> deltaElemnts = new ArrayList<> ();
         for (MIRNamespaceElement ne : dp.getNamespaceElements())
         {
            // if the elements are types or packages and they don't have operations
            if ((ne.getElementType() == 13)
                  && (ne.getNativeType().equals(Classifier.ClassifierType.TYPE.toString())
                        || ne.getNativeType().equals(Classifier.ClassifierType.PACKAGE.toString()))
                  && ((MIRClass)ne).getOperationCount() == 0)
            {
               // remove it
               deltaElemnts.add(ne);
            }
         }
         for (MIRNamespaceElement mirNamespaceElement : deltaElemnts)
         {
            mirNamespaceElement.delete();
         }
         // A schema counts as empty when, after the deletions, it holds neither its own nor
         // imported elements.
         if (dp.getNamespaceElementCount() + dp.getImportedNamespaceElementCount() == 0)
         {
            empySchemas.add(dp);
         }
      }
      // remove empty schemas
      for (MIRDataPackage mirDataPackage : empySchemas)
      {
         MBI_APCHCASS.WRN_EMPTY_DATASCHEMA.log(new Object[]{mirDataPackage.getName()});
         // remove its property values
         ArrayList<MIRPropertyValue> values = new ArrayList<> ();
         // Property values are copied into a list before deletion, for the same reason as the
         // element removal above.
         for (MIRPropertyValue propertyValue : mirDataPackage.getPropertyValues())
         {
            values.add(propertyValue);
         }
         for (MIRPropertyValue MIRPropertyValue : values)
         {
            MIRPropertyValue.delete();
         }
         if(!model.removeDataPackage(mirDataPackage))
         {
            BLIB.DBG_DEBUG.log(new Object[]{"Can't remove empty database Schema " + mirDataPackage.getPath()});
         }
      }
      
      // Runs after features exist, so each external table's columns can be copied to the flat-file
      // sources recorded in createClassifier.
      for (MIRClass mirClass : externalTables)
      {
         for (MIRClassifier source : MIRBridgeLib.getDestinationOfClassifierMap(mirClass, true).getSourceClassifiers() )
         {
            if ( source instanceof MIRFlatTextFile )
            {
               MIRRelationalLib.propagateExternalTableColumnsToFile(mirClass, (MIRFlatTextFile)source);
            }
         }
      }
      
      // View associations and operations are resolved on the finished model, after all classes,
      // columns and view statements are in place.
      SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, true, false, false, 0, 15);
      
      OperationParser.processOperations(MIRLogger.getLogger(), model);
      
      return model;
   }
}
