/*
 * Resolves the names found in parsed expressions to model elements for the import, delegating each
 * lookup or creation to the bridge. The public context field picks the behaviour. In reference
 * mode, prompts, escaped qualified names and dotted table or column names are looked up, and a
 * name that is not found is reported. In SQL mode, tables and columns are found or created, and a
 * condition feature serves as the destination. Escaped names that resolve are remembered so
 * postprocessOperation can rewrite them afterwards. Callers set context and joinContext before
 * parsing.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRPromptAnswer;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExpressionParser extends MIRExpressionAnalyzer
{
  ///////////////////////////////////////////////////////////////////////////
  //
  //  ExpressionParser()
  //
  ///////////////////////////////////////////////////////////////////////////
 
  //---------------------------------------------------------------------------
  //ATTRIBUTES
  //---------------------------------------------------------------------------
  private MIRBoInformationDesignToolImport bridge = null;

  ///////////////////////////////////////////////////////////////////////////
  //
  //  Expression parsing Context
  //
  ///////////////////////////////////////////////////////////////////////////
  
  public static final int PARSING_CONTEXT_REF = 0; //General reference - Default behaviour
  /**
   * Values for the context field; the methods below compare against only these two.
   */
  public static final int PARSING_CONTEXT_SQL = 1; //SQL statement
  
  //---------------------------------------------------------------------------
  //ATTRIBUTES
  //---------------------------------------------------------------------------
  public int context;
  /**
   * Passed to bridge.findTable for every table lookup, in both contexts.
   */
  public MIRJoin joinContext;
  
  //HashMap uses for temporary resolution of column name or function name
  private Map<String,MIRFeature> featureNameMap=null;
  
  
  //---------------------------------------------------------------------------
  //CONSTRUCTOR
  //---------------------------------------------------------------------------
  public ExpressionParser (MIRLogger logger, MIRBoInformationDesignToolImport bridge)
  {
    super(logger,
          3,
          0);
    this.bridge = bridge;
    // Filled by getSrcElements for escaped names and emptied by postprocessOperation, so it holds
    // only the entries of the current operation.
    this.featureNameMap=new HashMap<String,MIRFeature>();
  }

  /**
   * Only in SQL context: quotes are stripped from the looked-up name and the column is searched in
   * dstClassifier. Any other context returns null.
   */
  public MIRFeature getDstFeature(MIRClassifier dstClassifier,
                                  LookupOptions lookupOptions)
  {
    MIRFeature dstFeature = null;

    if (context == PARSING_CONTEXT_SQL)
    {
      String fullName = MIRBridgeLib.removeQuotes(lookupOptions.getName());

      dstFeature = bridge.findColumn(dstClassifier, fullName);
    }

    return dstFeature;
  }
  
  public MIRFeature getDstCondition(MIRClassifier dstClassifier)
  {
    if (context == PARSING_CONTEXT_SQL)
    {
      // An existing feature is reused only if it is a condition. Otherwise a new condition is
      // added under a unique name, so a non-condition feature that already holds this name does
      // not block it.
      MIRFeature dstCondition = dstClassifier.getFeature("SQL CONDITION");
  
      //84: condition element type
      if ((dstCondition == null) || (dstCondition.isInstanceOf((short) 84) == false))
      {  
        dstCondition = new MIRCondition();
        dstCondition.setName("SQL CONDITION");
  
        dstClassifier.addFeatureUniqueName(dstCondition , '_');
      }

      return dstCondition;
    }

    return null;
  }

  /**
   * Fills srcElements with the elements an expression node refers to. The name parts are first
   * split by count into database, owner, table and column, and then resolved according to the
   * context.
   */
  public void getSrcElements (
      MIRElementNode      elementNode,
      Collection<MIRClassifier>  dstClassifiers,
      Collection<MIRElement>     srcElements)
  {
	MIRClassifier classifier;
	MIRFeature feature;
	String originalText=elementNode.getOriginalText(); //[Default].Customer, [Default].[Customer], [Default].Customer.Name
    short elementType   = elementNode.getDestinationElementType();
    
    //get name from name parts (75: table, 77: column)
    String databaseName="",ownerName="",tableName="",columnName="";
    List<MIRElementNamePart> parts=elementNode.getElementNamePartByPosition();
    int nParts=parts.size();
    // Parts are read from the right, so a part that is absent stays "". For example, a table with
    // 2 parts gives owner=parts[0] and table=parts[1]. A column with 3 parts gives owner, table
    // and column. Any other count leaves every name empty.
    if(elementType==75){
    	if(nParts==3){
    		databaseName=parts.get(0).getName();
    		ownerName=parts.get(1).getName();
    		tableName=parts.get(2).getName();
    	}
    	else if (nParts==2){
    		ownerName=parts.get(0).getName();
    		tableName=parts.get(1).getName();
    	}
    	else if (nParts==1){
    		tableName=parts.get(0).getName();
    	}
    }
    if(elementType==77){
    	if(nParts==4){
    		databaseName=parts.get(0).getName();
    		ownerName=parts.get(1).getName();
    		tableName=parts.get(2).getName();
    		columnName=parts.get(3).getName();
    	}
    	else if (nParts==3){
    		ownerName=parts.get(0).getName();
    		tableName=parts.get(1).getName();
    		columnName=parts.get(2).getName();
    	}
    	else if (nParts==2){
    		tableName=parts.get(0).getName();
    		columnName=parts.get(1).getName();
    	}
    	else if (nParts==1){
    		columnName=parts.get(0).getName();
    	}
    }
    
    if (context == PARSING_CONTEXT_REF)
    {
      // The prompt name is the text between the first "(" and the first ")", so @Prompt(Region)
      // looks up "Region". A prompt that is not found is skipped silently.
      if(elementNode.getName().equalsIgnoreCase("@Prompt")){
          int openparenIndex=originalText.indexOf("(");
          int closeparenIndex=originalText.indexOf(")");
    	  //minimal length 9: @Prompt()
          if (originalText.length()>=9&&openparenIndex!=-1&&closeparenIndex!=-1){

        	  String promptName=originalText.substring(openparenIndex+1,closeparenIndex);
	          MIRPromptAnswer prompt=bridge.getParameter(promptName);
	          if (prompt!=null){
	        	  srcElements.add(prompt);		    	  
		       }
          }
      }
      else if (originalText.indexOf('\\') != -1){   	   
        // A backslash marks an escaped name. The escapes are removed for the lookup, but the raw
        // text is kept as the map key, because postprocessOperation replaces that raw text.
        String qualifiedName=MIRBoInformationDesignToolImport.removeEscapeCharacters(originalText);
        feature=bridge.getFeatureByQualifiedName(qualifiedName);
        if(feature!=null){
        	srcElements.add(feature);
        	featureNameMap.put(originalText, feature);
        }else{
        	bridge.complainObjectNotFound(originalText);
        }
      }

      else if (originalText.indexOf('.') != -1)
      {
        // Plain dotted names resolve the table through joinContext. A column must also be found
        // within that table. Text with no dot and no backslash adds nothing.
        if (elementType == 75)
        {
          classifier = bridge.findTable(joinContext, databaseName,ownerName,tableName);
          if(classifier!=null){
        	  srcElements.add(classifier);
          }
          else{
        	  bridge.complainObjectNotFound(originalText);  
          }
        }
        else if (elementType == 77)
        {
          classifier = bridge.findTable(joinContext,databaseName,ownerName,tableName);
          if(classifier!=null){
        	  feature=bridge.findColumn(classifier, columnName);
        	  if(feature!=null)
        		  srcElements.add(feature);
        	  else{
                    bridge.complainObjectNotFound(originalText);
              }
          }else{
                 bridge.complainObjectNotFound(originalText);
          }
        }        
      }
    }
    else if (context == PARSING_CONTEXT_SQL)
    {
      if (elementType == 75)
      {
        // A missing table is created, so SQL parsing builds the model instead of reporting the
        // name.
        classifier = bridge.findTable(joinContext, databaseName, ownerName, tableName);
        if (classifier == null) classifier = bridge.createTable(databaseName, ownerName, tableName);
        srcElements.add(classifier);
      }
      else if (elementType == 77)
      {
        // The column name is searched in every destination classifier, so one node can add several
        // features. A column is created only in an element of type 13 that isClassifierDefined
        // reports as not defined.
        for (MIRClassifier dstClassifier : dstClassifiers)
        {
          feature = bridge.findColumn(dstClassifier,columnName);
          if(feature==null&&dstClassifier.getElementType()==13&&!isClassifierDefined(dstClassifier)){
        	  feature=bridge.createColumn((MIRClass)dstClassifier,columnName);
          }
          if(feature!=null)
            srcElements.add(feature);
        }
      }
    }
  }
  
  public boolean isStarCandidate(MIRFeature dstFeature,  //in
                                 boolean   isPreviousDot)   //not used
  {
	    //Anything but a condition can be used to resolve * query
	    return (dstFeature.getElementType() != 84);

	 }
  
  /**
   * Only type 13 asks the bridge whether the table is defined. Every other type counts as defined.
   */
  public boolean isClassifierDefined(MIRClassifier classifier){
	  boolean result=true;
	  
	  switch (classifier.getElementType())
	  {
	    case 13:
	      result = bridge.isTableDefined((MIRClass) classifier);
	      break;
	    default:
	      result = true;
	      break;
	  }

	  return result;
  }
  
  /**
   * When fm is non-null, each recorded raw text is replaced in its operation by the resolved
   * feature's name, one map entry at a time in HashMap order. The map is cleared either way, so
   * names do not carry over to the next operation.
   */
  public void postprocessOperation(){
	  if (fm!=null){
		Iterator <Map.Entry<String,MIRFeature>> iterator= featureNameMap.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String,MIRFeature> item=iterator.next();
			String old=item.getKey();
			String _new=item.getValue().getName();
			fm.setOperation(fm.getOperation().replace(old, _new));
		}
	  }
	  this.featureNameMap.clear();
  }   
  
}
