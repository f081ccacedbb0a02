/*
 * Base class for a tree of nodes that carry source model elements over to OWB objects. Each node
 * has an owner, an ordered child list and a name passed through the engine's adjustment, and can
 * hold the source MIRElement. Validation and processing run as branch passes that walk the subtree
 * depth-first, catch and log each node's exceptions, and fold states with a priority table.
 * Processing a node waits on its owner's processing state, so a pass can leave nodes in Wait; each
 * pass returns how many nodes settled. Subclasses override the empty or default hooks, and search
 * helpers walk up the owner chain or down the subtree.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRElement;

import java.util.ArrayList;
import java.util.HashMap;

abstract public class OwbObject {
  //--------------------------------------------------------------------------------
  static public final int smcMaxPhysicalNameLen = 30;
  static public final int smcMaxBusinessNameLen = 200;
  static public final int smcMaxDescLen = 200;
  
  //--------------------------------------------------------------------------------
  static public final int smcStateSucc = 0;
  static public final int smcStateFail = 1;
  /**
   * The three state values are also indexes into smcStates and into both dimensions of
   * smcStatesPriority, so they must stay 0, 1, 2 in this order.
   */
  static public final int smcStateWait = 2;
  
  //--------------------------------------------------------------------------------
  static public final String smcStates[] = {
    "Success",
    "Fail",
    "Wait"
  };
  
  //--------------------------------------------------------------------------------
  static public final int smcStatesPriority[][] = 
  /*                   New State                             */
  {
  //                   Success     Fail        Wait 
  /*   Success    */  {smcStateSucc,smcStateFail,smcStateWait},
  /*   Fail       */  {smcStateFail,smcStateFail,smcStateWait},
  /*   Wait       */  {smcStateWait,smcStateWait,smcStateWait}
  };

  //--------------------------------------------------------------------------------
  static public class SearchCriteria {
  };
  
  //--------------------------------------------------------------------------------
  protected int   imvNodeValidState = smcStateWait;
  /**
   * Node states hold this object's own result; branch states hold that result folded with the
   * children's branch states. All four start in Wait, meaning not yet computed, and the branch
   * passes only act on nodes still in Wait.
   */
  protected int   imvBranValidState = smcStateWait;
  protected int   imvNodeProcState  = smcStateWait;
  protected int   imvBranProcState  = smcStateWait;
  
  //--------------------------------------------------------------------------------
  protected ArrayList<Object> imvMessages = new ArrayList<Object>();
  /**
   * Messages are kept only when Common.smvIsDebug is set; otherwise they are dropped, so
   * getMessages and selectNodesWithMessages see nothing.
   */
  public void addMessage(String aMsg){
    if (Common.smvIsDebug){
      imvMessages.add(aMsg);
    }
  }
  
  /**
   * Wraps each stored message in a localized text prefixed with the object's location. The node's
   * processing state picks the text: Wait yields an empty list even when messages exist, Success
   * gives a warning and Fail a skipped notice. The String cast holds because addMessage stores
   * only strings.
   */
  public ArrayList<Object> getMessages(){
    ArrayList<Object> messages = new ArrayList<Object>(imvMessages.size());
    
    // For example, an object name "Table" at path /Proj/Tab gives the location 'Table' -
    // [/Proj/Tab].
    String location = "'"+this.getOwbObjectName()+"' - ["+getOwbPath()+"]";
    
    for (int i=0; i<imvMessages.size(); i++){
      switch(imvNodeProcState){
        case smcStateWait: continue;
        case smcStateSucc: messages.add(MBC_OWB.MSG_ID_OBJECT_HAS_WARNING.getMessage(new Object[]{location,(String)imvMessages.get(i)})); continue;
        case smcStateFail: messages.add(MBC_OWB.MSG_ID_OBJECT_IS_SKIPPED.getMessage(new Object[]{location,(String)imvMessages.get(i)})); continue;
      }
    }
    
    return messages;
  }

  //--------------------------------------------------------------------------------
  protected OwbObject       imvOwner;
  /**
   * Every traversal casts entries to OwbObject, so only OwbObject instances may be added here.
   */
  protected ArrayList<Object>    imvChild = new ArrayList<Object>();
  protected OwbEngine       imvEngine;
  protected String          imvName /* use case from MIR element */,
                            imvDescription /* use case from MIR element */;
  protected MIRElement      imvMirElement;

  //--------------------------------------------------------------------------------
  public OwbObject(OwbObject aOwner, OwbEngine aEngine, String aName){
    // This constructor stores the name exactly as given; only the MIRElement constructor applies
    // the engine's name and description adjustments.
    imvOwner = aOwner;
    imvEngine = aEngine;
    imvName = aName;
  }
  
  //--------------------------------------------------------------------------------
  public OwbObject(OwbObject aOwner, OwbEngine aEngine, MIRElement aMirElement){
    // The element must not be null, since its name is read before anything else.
    this(aOwner, aEngine, aMirElement.getName() );
    
    // A null or empty element name falls back to the subclass default and is logged. getDefName
    // runs before the subclass constructor body and field initializers, so an override must not
    // rely on subclass fields.
    if (imvName == null || imvName.length() == 0){
      String defName = getDefName();
      MBC_OWB.MSG_ID_NAME_EMPTY.log(new Object[]{"MIR element name ", defName});
      imvName = defName;
    }

    // The engine adjusts the name after the fallback, so a default name goes through the same
    // adjustment. imvEngine must be non-null at this point.
    imvName = imvEngine.adjOwbPhysicalName(imvName);
    imvDescription = imvEngine.adjOwbDesc( aMirElement.getDescription());
    imvMirElement = aMirElement;
  }

  //--------------------------------------------------------------------------------
  public OwbObject getOwner(){
    return imvOwner;
  }
  public String getName(){ return imvName;}
  public int getChildCount(){ return imvChild.size();}
  public OwbObject getChild(int aIndex){ return (OwbObject)imvChild.get(aIndex);}
  
  //--------------------------------------------------------------------------------
  abstract public String getDefName();
  abstract public String getOwbObjectName(); // Return OWB object name
  
  
  
  public int getNodeValidState(){
    return imvNodeValidState;
  }

  public int getBranValidState(){
    return imvBranValidState;
  }

  public int getNodeProcState(){
    return imvNodeProcState;
  }

  public int getBranProcState(){
    return imvBranProcState;
  }
  
  /**
   * Built recursively from the root, so a node "Col" under "Tab" under root "Proj" yields
   * /Proj/Tab/Col. It uses the current imvName, so a rename by adjNamesUniquenessForOwb changes
   * the path.
   */
  public String getOwbPath()
  {
    if (imvOwner != null){
      return imvOwner.getOwbPath()+"/"+imvName;
    }
    else {
      return "/"+imvName;
    }
  }
  
  /**
   * Uses the source element's raw name, not the adjusted imvName, and puts <NoName> at any level
   * built without an element.
   */
  public String getMirPath()
  {
    if (imvOwner != null){
      return imvOwner.getMirPath()+"/"+((imvMirElement!=null)?(imvMirElement.getName()):"<NoName>");
    }
    else {
      return "/"+((imvMirElement!=null)?(imvMirElement.getName()):"<NoName>");
    }
  }
  
  
  /**
   * Gives direct child names joined by commas without spaces, for example "A,B", and an empty
   * string when there are no children.
   */
  public String getChildNamesList(){
    String result = "";
    for (int i = 0; i < imvChild.size(); i++){
      if (result.length() > 0){
        result += ",";
      }
      result += ((OwbObject)imvChild.get(i)).getName();
    }
    return result;
  }
  
  //--------------------------------------------------------------------------------
  // Find only in owner path, NULL if not found
  //--------------------------------------------------------------------------------
  public OwbObject findOwner( Class<?> aClass ){
    // This node is tested first, so a match returns itself. isAssignableFrom means subclasses of
    // aClass also match.
    if (aClass.isAssignableFrom( this.getClass())){
      return this;
    }
    if (imvOwner != null){
      return imvOwner.findOwner( aClass );
    }
    return null;
  }

  //--------------------------------------------------------------------------------
  // Find only in owner path, NULL if not found
  //--------------------------------------------------------------------------------
  public boolean compare( SearchCriteria aCriteria ){
    // The base never matches, so the find and select methods return nothing unless a subclass
    // overrides compare for its own SearchCriteria subclass.
    return false;
  }
  /**
   * aMaxDepth -1 means unlimited; a positive value counts the nodes tested, this one included; 0
   * or any other negative returns null at once. With depth 2, this node is tested, depth drops to
   * 1, the owner is tested, depth drops to 0 and the walk stops.
   */
  public OwbObject findInPath( SearchCriteria aCriteria, int aMaxDepth ){
    if (aMaxDepth == -1 || aMaxDepth > 0 ){
      if (compare(aCriteria)){
        return this;
      }
      else {
        if ( aMaxDepth > 0){
          aMaxDepth--;
        }
      }
      if (imvOwner != null && ( aMaxDepth == -1 || aMaxDepth > 0 )){
        return imvOwner.findInPath( aCriteria, aMaxDepth);
      }
    }
    return null;
  }
  
  /**
   * Same depth rules going down: a preorder walk that returns the first match and does not look
   * inside a matching node's children. With depth 1 only this node is tested.
   */
  public OwbObject findInTree( SearchCriteria aCriteria, int aMaxDepth){
    if (aMaxDepth == -1 || aMaxDepth > 0 ){
      if (compare(aCriteria)){
        return this;
      }
      else {
        if ( aMaxDepth > 0){
          aMaxDepth--;
        }
      }
      if ( aMaxDepth == -1 || aMaxDepth > 0 ){
        for (int i = 0; i < imvChild.size(); i++){
          OwbObject obj = ((OwbObject)imvChild.get(i)).findInTree( aCriteria, aMaxDepth );
          if (obj != null){
            return obj;
          }
        }
      }
    }
    return null;
  }

  /**
   * Adds every match from this node up toward the root into the caller's list, in that order, and
   * returns the same list.
   */
  public ArrayList<Object> selectInPath( SearchCriteria aCriteria, int aMaxDepth, ArrayList<Object> aResult ){
    if (aMaxDepth == -1 || aMaxDepth > 0 ){
      if (compare(aCriteria)){
        aResult.add(this);
      }
      if ( aMaxDepth > 0){
        aMaxDepth--;
      }
      if (imvOwner != null && ( aMaxDepth == -1 || aMaxDepth > 0 )){
        imvOwner.selectInPath( aCriteria, aMaxDepth, aResult);
      }
    }
    return aResult;
  }
  
  /**
   * Preorder collection into the caller's list; unlike findInTree, a matching node's children are
   * still searched.
   */
  public ArrayList<Object> selectInTree( SearchCriteria aCriteria, int aMaxDepth, ArrayList<Object> aResult ){
    if (aMaxDepth == -1 || aMaxDepth > 0 ){
      if (compare(aCriteria)){
        aResult.add(this);
      }
      if ( aMaxDepth > 0){
        aMaxDepth--;
      }
      if ( aMaxDepth == -1 || aMaxDepth > 0 ){
        for (int i = 0; i < imvChild.size(); i++){
          ((OwbObject)imvChild.get(i)).selectInTree( aCriteria, aMaxDepth, aResult );
        }
      }
    }
    return aResult;
  }

  //--------------------------------------------------------------------------------
  public OwbObject findPath( String aPath, Class<?> aClass ){
    // The path's first name must be this node's own name, so an absolute path is resolved from the
    // root. An index of -1 from Util means no name was found, and the result is null.
    int index = Util.gotoFirstOwbName( aPath );
    if ( index != -1){
      return findPath( aPath, index, Util.getOwbName( aPath, index ), aClass );
    }
    return null;
  }
  
  /**
   * Names compare case-insensitively. When no further name follows, this node is the result if
   * aClass is null or matches; the class is checked only at the final name. Children are tried in
   * order, so among same-named siblings the first that resolves the rest of the path wins.
   */
  public OwbObject findPath( String aPath, int aIndex, String aChunk, Class<?> aClass ){
    if (getName().compareToIgnoreCase( aChunk ) == 0){
      int ind = Util.gotoNextOwbName( aPath, aIndex );
      if ( ind != -1 ){
        String chunk = Util.getOwbName( aPath, ind );
        for (int i = 0; i < imvChild.size(); i++){
          OwbObject obj = ((OwbObject)imvChild.get(i)).findPath( aPath, ind, chunk, aClass );
          if (obj != null){
            return obj;
          }
        }
      }
      else {
        if (aClass == null || aClass.isAssignableFrom( this.getClass())){
          return this;
        }
      }
    }
    return null;
  }
  
  //--------------------------------------------------------------------------------
  // Find only in inner children
  //--------------------------------------------------------------------------------
  public OwbObject findOwbObject( String aPath, int aPassCharsCnt/*use for place reffering tree matches*/){
    // Resolves a relative path: the first name is a child of this node, not this node itself.
    // Repeated slashes are skipped and ".." moves to the owner, so "../B/C" from X finds C under B
    // under X's owner. At the root, ".." is looked up as a child name.
    if( aPath == null || aPath.length() == 0)
      return null;
    
    String owbName = "";
    
    // goto begin of owb name
    for ( ; aPassCharsCnt < aPath.length() && aPath.charAt( aPassCharsCnt ) == '/'; aPassCharsCnt++){}

    // get name
    for ( ; aPassCharsCnt < aPath.length() && aPath.charAt( aPassCharsCnt ) != '/'; aPassCharsCnt++){
      owbName += aPath.charAt( aPassCharsCnt );
    }

    // goto next owb object
    for ( ; aPassCharsCnt < aPath.length() && aPath.charAt( aPassCharsCnt ) == '/'; aPassCharsCnt++){}
    
    if (owbName.compareToIgnoreCase( ".." ) == 0 && imvOwner != null){
      return imvOwner.findOwbObject(aPath, aPassCharsCnt); 
    }
    
    OwbObject obj = this.findChildOwbObject( owbName );

    // When the path ends after this name, the child lookup result is returned as is, null
    // included.
    if (aPassCharsCnt == aPath.length()){
      return obj;
    }
    if (obj != null){
      return obj.findOwbObject(aPath, aPassCharsCnt);
    }
    return null;
  }
  
  //--------------------------------------------------------------------------------
  static public int skipName(String aPath, int aPassCharsCnt){
    if (aPath == null){
      return 0;
    }

    // goto begin of owb name
    for ( ; aPassCharsCnt < aPath.length() &&
        aPath.charAt( aPassCharsCnt ) == '/'; aPassCharsCnt++){}

    // skip name
    for ( ; aPassCharsCnt < aPath.length() &&
        aPath.charAt( aPassCharsCnt ) != '/'; aPassCharsCnt++){}

    return aPassCharsCnt;
  }

  /**
   * Checks only direct children, ignores case and returns the first match.
   */
  public OwbObject findChildOwbObject( String aName ){
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject obj = (OwbObject)imvChild.get( i );
      if (obj.getName().compareToIgnoreCase( aName ) == 0){
        return obj;
      }
    }
    return null;
  }
  
  //--------------------------------------------------------------------------------
  public OwbObject findOwbObject(Class<?> aClass, String aName){
    // Preorder search of this subtree, this node included. A null name matches the first node of
    // the class, and names are compared case-insensitively against the adjusted imvName.
    if (aClass.isAssignableFrom( this.getClass()) && (aName == null || imvName.compareToIgnoreCase( aName ) == 0 )){
      return this;
    }
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject obj = ((OwbObject)imvChild.get(i)).findOwbObject(aClass, aName);
      if (obj != null){
        return obj;
      }
    }
    return null;
  }

  public OwbObject findOwbObject(Class<?> aClass, MIRElement aElement){
    // The element is compared by identity, and a null element matches the first node of the class.
    if (aClass.isAssignableFrom( this.getClass()) && (aElement == null || imvMirElement == aElement)){
      return this;
    }
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject obj = ((OwbObject)imvChild.get(i)).findOwbObject(aClass, aElement);
      if (obj != null){
        return obj;
      }
    }
    return null;
  }

  //--------------------------------------------------------------------------------
  public void adjNamesUniquenessForOwb(Class<?> aClass, HashMap<Object,Object> aHolders)
  {
    // Exact class equality, so subclasses of aClass are not renamed. aHolders is shared by the
    // whole walk, so in preorder earlier nodes keep their names and later duplicates are renamed
    // and logged.
    if (this.getClass() == aClass){
      String uniqueName = Util.makeNameUnique( aHolders, imvName, smcMaxPhysicalNameLen);
      if (uniqueName.compareTo( imvName ) != 0){
        MBC_OWB.MSG_ID_NAME_NOT_UNIQUE.log(new Object[]{imvName, uniqueName});
        imvName = uniqueName;
      }
    }
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject obj = ((OwbObject)imvChild.get(i));
      obj.adjNamesUniquenessForOwb(aClass, aHolders);
    }
  }

  //--------------------------------------------------------------------------------
  // Check node does not have MIR reference
  //--------------------------------------------------------------------------------
  public void adjustNodeRefsForMir() throws Exception{
  };
  
  //--------------------------------------------------------------------------------
  // Check node does not have OWB reference
  //--------------------------------------------------------------------------------
  public void adjustNodeRefsForOwb() throws Exception{
  };
  
  //--------------------------------------------------------------------------------
  // Set SUCC/FAIL for parameters
  //--------------------------------------------------------------------------------
  public int validNodeForMir() throws Exception{
    // Returning Wait instead leaves the node to be validated again by a later validateBranchForMir
    // pass.
    return smcStateSucc;
  };

  //--------------------------------------------------------------------------------
  // Set SUCC/FAIL for parameters with reference to MIR
  //--------------------------------------------------------------------------------
  public int validNodeForOwb() throws Exception{
    return smcStateSucc;
  };
  
  //--------------------------------------------------------------------------------
  // Pre-process children nodes for MIR 
  //--------------------------------------------------------------------------------
  public void beforeChildProcessForMir() throws Exception{};  
  
  //--------------------------------------------------------------------------------
  // Post-process children nodes for MIR 
  //--------------------------------------------------------------------------------
  public void afterChildProcessForMir() throws Exception{}; 
  
  //--------------------------------------------------------------------------------
  // Pre-process children nodes for OWB 
  //--------------------------------------------------------------------------------
  public void beforeChildProcessForOwb() throws Exception{};  
  
  //--------------------------------------------------------------------------------
  // Post-process children nodes for OWB 
  //--------------------------------------------------------------------------------
  public void afterChildProcessForOwb() throws MIRException{}; 
  
  //--------------------------------------------------------------------------------
  // Start linking nodes MIR 
  //--------------------------------------------------------------------------------
  public int processNodeForMir() throws MIRException{
    // A node goes ahead only once it has validated as Success and its owner has been processed
    // successfully. An owner still in Wait makes this node wait too, so it is retried on a later
    // pass. A root with no owner succeeds as soon as it is valid.
    if (imvNodeValidState != smcStateSucc){
      addMessage("The object is not valid.");
      return smcStateFail;
    }
    if (imvOwner != null){
      switch (imvOwner.getNodeProcState()){
        case smcStateFail: addMessage("The owner object fail."); return smcStateFail;
        case smcStateWait: return smcStateWait;
        default:break;
      }
    }
    return smcStateSucc;
  };

  //--------------------------------------------------------------------------------
  // Start linking nodes OWB 
  //--------------------------------------------------------------------------------
  public int processNodeForOwb() throws MIRException{
    // Same owner and validity gate as processNodeForMir, for the OWB direction.
    if (imvNodeValidState != smcStateSucc){
      addMessage("The object is not valid");
      return smcStateFail;
    }
    if (imvOwner != null){
      switch (imvOwner.getNodeProcState()){
        case smcStateFail: addMessage("The owner object fail."); return smcStateFail;
        case smcStateWait: return smcStateWait;
        default:break;
      }
    }
    return smcStateSucc;
  };

  //--------------------------------------------------------------------------------
  // Set all exisiting reference to NULL
  //--------------------------------------------------------------------------------
  public void adjustBranchRefsForMir() throws Exception{
    // Exceptions from this node and from each child branch are logged rather than propagated, so
    // one failing subtree does not stop its siblings.
    try{
      adjustNodeRefsForMir();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    for (int i = 0; i < imvChild.size(); i++){
      try{
        ((OwbObject)imvChild.get(i)).adjustBranchRefsForMir();
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
    }
  }
  
  //--------------------------------------------------------------------------------
  // Set all existing reference to NULL
  //--------------------------------------------------------------------------------
  public void adjustBranchRefsForOwb() throws Exception{
    // Mirrors adjustBranchRefsForMir, calling the OWB hook on every node.
    try{
      adjustNodeRefsForOwb();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    for (int i = 0; i < imvChild.size(); i++){
      try{
        ((OwbObject)imvChild.get(i)).adjustBranchRefsForOwb();
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
    }
  }
  
  //--------------------------------------------------------------------------------
  // Check parameter valid 
  //--------------------------------------------------------------------------------
  public int validateBranchForMir() throws Exception{
    // Returns how many nodes in the branch left Wait during this call, so zero means the pass made
    // no progress. Each node is validated at most once; if validNodeForMir throws, the assignment
    // never happens, the node stays in Wait and it is not counted.
    int retVal = 0;
    if ( imvNodeValidState == smcStateWait /*not vaildated yet*/){
      try{
        imvNodeValidState = validNodeForMir();
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
      if (imvNodeValidState != smcStateWait){
        retVal++;
      }
    }
    // The branch state starts as the node's own state and then folds in only the children whose
    // branch is still in Wait when reached; a child already settled in an earlier pass is skipped
    // and not folded in.
    imvBranValidState = imvNodeValidState;
    
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject child = (OwbObject)imvChild.get(i);
      // child is in wait state
      if (child.getBranValidState() == smcStateWait ){
        try{
          retVal += child.validateBranchForMir();
        }
        catch( Exception ex ){
          MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
        }
        // The priority table lets Wait beat everything and Fail beat Success. For example, a
        // Success node folded with child branches Fail and then Success ends as Fail, and any
        // waiting child makes it Wait.
        imvBranValidState = smcStatesPriority[imvBranValidState][child.getBranValidState()];
      }
    }

    return retVal;
  }
  
  //--------------------------------------------------------------------------------
  // Check parameter valid 
  //--------------------------------------------------------------------------------
  public int validateBranchForOwb() throws Exception{
    // Same pass as validateBranchForMir, using validNodeForOwb.
    int retVal = 0;
    if ( imvNodeValidState == smcStateWait ){
      try{
        imvNodeValidState = validNodeForOwb();
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
      if (imvNodeValidState != smcStateWait){
        retVal++;
      }
    }
    imvBranValidState = imvNodeValidState;

    for (int i = 0; i < imvChild.size(); i++){
      OwbObject child = (OwbObject)imvChild.get(i);
      // child is in wait state
      if (child.getBranValidState() == smcStateWait ){
        try{
          retVal += child.validateBranchForOwb();
        }
        catch( Exception ex ){
          MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
        }
        imvBranValidState = smcStatesPriority[imvBranValidState][child.getBranValidState()];
      }
    }
    
    return retVal;
  }
  
  //--------------------------------------------------------------------------------
  // Start linking in MIR 
  //--------------------------------------------------------------------------------
  public int processBranchForMir() throws Exception{
    // Order per call: the node is processed if still waiting, then the before hook, then the
    // children still waiting, then the after hook. Both hooks run on every call, even when the
    // node stays in Wait or settled earlier. Children come after the node so that
    // processNodeForMir can read the owner's state.
    int retVal = 0;
    if (imvNodeProcState == smcStateWait){
      try{
        // If this throws, imvNodeProcState keeps Wait, so the node is retried and not counted.
        imvNodeProcState = processNodeForMir();
        if (imvNodeProcState == smcStateFail){
          addMessage("The object fails.");
        }
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
      if (imvNodeProcState != smcStateWait ){
        retVal++;
      }
    }
    
    try{
      beforeChildProcessForMir();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    
    imvBranProcState = imvNodeProcState;
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject child = (OwbObject)imvChild.get(i);
      if (child.getBranProcState() == smcStateWait ){
        try{
          retVal += child.processBranchForMir();
        }
        catch( Exception ex ){
          MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
        }
        imvBranProcState = smcStatesPriority[imvBranProcState][child.getBranProcState()];
      }
    }
    
    try{
      afterChildProcessForMir();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    
    return retVal;
  }
  
  //--------------------------------------------------------------------------------
  // Start linking in OWB 
  //--------------------------------------------------------------------------------
  public int processBranchForOwb() throws MIRException{
    // Same order as processBranchForMir, except that a failed node gets no extra "fails" message
    // here.
    int retVal = 0;
    if (imvNodeProcState == smcStateWait){
      try{
        imvNodeProcState = processNodeForOwb();
      }
      catch( Exception ex ){
        MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
      }
      if (imvNodeProcState != smcStateWait){
        retVal++;
      }
    }
    
    try{
      beforeChildProcessForOwb();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    
    imvBranProcState = imvNodeProcState;
    
    for (int i = 0; i < imvChild.size(); i++){
      OwbObject child = (OwbObject)imvChild.get(i);
      if (child.getBranProcState() == smcStateWait ){
        try{
          retVal += child.processBranchForOwb();
        }
        catch( Exception ex ){
          MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
        }
        imvBranProcState = smcStatesPriority[imvBranProcState][child.getBranProcState()];
      }
    }
    
    try{
      afterChildProcessForOwb();
    }
    catch( Exception ex ){
      MBC_OWB.GENERAL_ERROR.log(new Object[]{ex.getMessage()});
    }
    
    return retVal;
  }
  
  //--------------------------------------------------------------------------------
  // Replace all exisiting object reference, if
  // return true then end the operation if accidentaly not ended node has been found 
  // initiator is object's owner
  //--------------------------------------------------------------------------------
  protected boolean embedNode(OwbObject aInitiator, String aObjectType
                            , Util.BoolWrap aUnreplacedFound, Util.IntWrap aEmbedCount) throws MIRException{
    // AND with true leaves the flag unchanged; the base embeds nothing and, by returning false,
    // asks for no further pass.
    aUnreplacedFound.imvValue = aUnreplacedFound.imvValue & true; 
    return false;
  }
  protected boolean embedBranch(OwbObject aInitiator, String aObjectType
                              , Util.BoolWrap aUnreplacedFound, Util.IntWrap aEmbedCount) throws MIRException{
    // The compound OR still calls embedBranch on every child after one returns true, so each pass
    // visits the whole subtree.
    boolean result = embedNode(aInitiator, aObjectType, aUnreplacedFound, aEmbedCount);
    
    for (int i = 0; i < imvChild.size(); i++){
      result |= ((OwbObject)imvChild.get(i)).embedBranch(aInitiator, aObjectType, aUnreplacedFound, aEmbedCount);
    }
    
    return result;
  }
  public int execEmbedBranch(OwbObject aInitiator, String aObjectType) throws MIRException{
    // The flag starts true and the count at zero, and both are reset before each retry. A pass
    // that asks for a retry but embedded nothing returns Wait. Otherwise a final pass that leaves
    // the flag false gives Fail, and anything else gives Success; for example, 3 embeds then a
    // pass with no retry and the flag still true gives Success.
    Util.BoolWrap unreplacedFound = new Util.BoolWrap(true);
    Util.IntWrap embedCount = new Util.IntWrap(0);
    
    boolean retry = embedBranch( aInitiator, aObjectType, unreplacedFound, embedCount );
    
    while( retry ){
      if (embedCount.imvValue == 0){
        return smcStateWait; // nothing embedded during this pass
      }
      
      unreplacedFound.imvValue = true;
      embedCount.imvValue = 0;
      
      retry = embedBranch( aInitiator, aObjectType, unreplacedFound, embedCount ); 
    }
    
    if ( unreplacedFound.imvValue == false){
      return smcStateFail;
    }
    
    return smcStateSucc;
  }
  
  //--------------------------------------------------------------------------------
  protected void clearEmbedNode(){
  }

  //--------------------------------------------------------------------------------
  public void execEmbedClearBranch(){
    // Clears this node and its whole subtree.
    clearEmbedBranch();
  }

  //--------------------------------------------------------------------------------
  protected void clearEmbedBranch(){
    // Preorder: the node is cleared before its children. The base clearEmbedNode does nothing.
    clearEmbedNode();
    
    for (int i = 0; i < imvChild.size(); i++){
      ((OwbObject)imvChild.get(i)).clearEmbedBranch();
    }
  }
  
  //--------------------------------------------------------------------------------
  public ArrayList<Object> selectNodesByValidState(int aValidState, ArrayList<Object> aFound){
    // Compares the node's own state, not the branch state, and collects matches in preorder into
    // the caller's list.
    if (imvNodeValidState == aValidState){
      aFound.add(this);
    }
    
    for (int i = 0; i < imvChild.size(); i++){
      ((OwbObject)imvChild.get(i)).selectNodesByValidState(aValidState, aFound);
    }
    
    return aFound;
  }

  //--------------------------------------------------------------------------------
  public ArrayList<Object> selectNodesByProcessState(int aProcState, ArrayList<Object> aFound){
    // Preorder collection by the node's own processing state into the caller's list.
    if (imvNodeProcState == aProcState){
      aFound.add(this);
    }
    
    for (int i = 0; i < imvChild.size(); i++){
      ((OwbObject)imvChild.get(i)).selectNodesByProcessState(aProcState, aFound);
    }
    
    return aFound;
  }

  //--------------------------------------------------------------------------------
  public ArrayList<Object> selectNodesWithMessages(ArrayList<Object> aFound){
    // Messages are stored only in debug mode, so outside it this collects nothing.
    if (imvMessages.size() > 0){
      aFound.add(this);
    }
    
    for (int i = 0; i < imvChild.size(); i++){
      ((OwbObject)imvChild.get(i)).selectNodesWithMessages(aFound);
    }
    
    return aFound;
  }
}
