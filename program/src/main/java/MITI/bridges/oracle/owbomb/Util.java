package MITI.bridges.oracle.owbomb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * OWB paths ("/PROJECT/MODULE/TABLE"), OMB list answers and name helpers.
 */
public class Util {
   //--------------------------------------------------------------------------------
   static public class BoolWrap {
      public boolean imvValue;
      public BoolWrap(boolean aValue){ imvValue = aValue; }
   }

   //--------------------------------------------------------------------------------
   static public class IntWrap {
      public int imvValue;
      public IntWrap(int aValue){ imvValue = aValue; }
   }

   //--------------------------------------------------------------------------------
   // Index of the first name of the path, -1 if it holds none
   //--------------------------------------------------------------------------------
   static public int gotoFirstOwbName(String aPath){
      int i = 0;
      for ( ; i < aPath.length() && aPath.charAt(i) == '/'; i++){}
      return i < aPath.length() ? i : -1;
   }

   //--------------------------------------------------------------------------------
   // Index of the name after the one at aIndex, -1 if it is the last
   //--------------------------------------------------------------------------------
   static public int gotoNextOwbName(String aPath, int aIndex){
      int i = aIndex;
      for ( ; i < aPath.length() && aPath.charAt(i) != '/'; i++){}
      for ( ; i < aPath.length() && aPath.charAt(i) == '/'; i++){}
      return i < aPath.length() ? i : -1;
   }

   //--------------------------------------------------------------------------------
   static public String getOwbName(String aPath, int aIndex){
      int end = aPath.indexOf('/', aIndex);
      return aPath.substring(aIndex, end < 0 ? aPath.length() : end);
   }

   //--------------------------------------------------------------------------------
   // The name, or the name with the first free suffix _1, _2 ... (within aMaxLen characters),
   // unique among the names of aHolders (upper case), where it is added
   //--------------------------------------------------------------------------------
   static public String makeNameUnique(HashMap<Object,Object> aHolders, String aName, int aMaxLen){
      String name = aName;
      for (int i = 1; aHolders.containsKey(name.toUpperCase()); i++){
         String suffix = "_" + i;
         name = aName.substring(0, Math.min(aName.length(), aMaxLen - suffix.length())) + suffix;
      }
      aHolders.put(name.toUpperCase(), name);
      return name;
   }

   //--------------------------------------------------------------------------------
   // The elements of an OMB (Tcl) list answer: words, or texts in braces
   //--------------------------------------------------------------------------------
   static public ArrayList<String> splitOmbList(String aList){
      ArrayList<String> result = new ArrayList<String>();
      int i = 0;
      while (i < aList.length()){
         if (Character.isWhitespace(aList.charAt(i))){
            i++;
         }
         else if (aList.charAt(i) == '{'){
            int depth = 0, end = i;
            for ( ; end < aList.length(); end++){
               depth += aList.charAt(end) == '{' ? 1 : aList.charAt(end) == '}' ? -1 : 0;
               if (depth == 0) break;
            }
            result.add(aList.substring(i + 1, Math.min(end, aList.length())));
            i = end + 1;
         }
         else {
            int end = i;
            for ( ; end < aList.length() && !Character.isWhitespace(aList.charAt(end)); end++){}
            result.add(aList.substring(i, end));
            i = end;
         }
      }
      return result;
   }
}
