package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRBoDesignerFlexLexer extends MIRFlexLexer {
 public static final int YYEOF = -1;
 private static final int ZZ_BUFFERSIZE = 16384;
 public static final int YYINITIAL = 0;
 public static final int INITIAL = 0;
 public static final int pound_date = 2;
 public static final int quote_string = 4;
 public static final int equote_string = 6;
 public static final int dquote_string = 8;
 public static final int bquote_name = 10;
 public static final int dquote_name = 12;
 public static final int sbracket_name = 14;
 public static final int cbracket_name = 16;
 public static final int star_comment = 18;
 public static final int dash_comment = 20;
 public static final int slash_comment = 22;
 public static final int simple_string = 24;
 public static final int at_dim = 26;
 public static final int at_table = 28;
 public static final int at_dquote = 30;
 public static final int at_bquote = 32;
 public static final int fn = 34;
 public static final int prompt_hack = 36;
 private static final int[] ZZ_LEXSTATE = {
 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7,
 8, 8, 9, 9, 10, 10, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14,
 15, 15, 16, 16, 17, 17
 };
 private static final int[] ZZ_CMAP_TOP = zzUnpackcmap_top();
 private static final String ZZ_CMAP_TOP_PACKED_0 =
 "\u0001\0\u0001\u0100\u001f\u0200\u0001\u0300\u000e\u0200\u0001\u0400\u00a7\u0200\b\u0500\u001f\u0200\u0001\u0600\u1000\u0200";
 private static int [] zzUnpackcmap_top() {
 int [] result = new int[4352];
 int offset = 0;
 offset = zzUnpackcmap_top(ZZ_CMAP_TOP_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackcmap_top(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int count = packed.charAt(i++);
 char value = packed.charAt(i++);
 do result[j++] = value; while (--count > 0);
 }
 return j;
 }

 private static final int [] ZZ_CMAP_BLOCKS = zzUnpackcmap_blocks();
 private static final String ZZ_CMAP_BLOCKS_PACKED_0 =
 "\u0001\0\b\u0001\u0001\0\u0001\u0002\u0001\0\u0001\u0001\u0001\u0003\u0012\u0001\u0001\0\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\u0004\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0012\t\u0013\u0002\u000e\u0003\u0004\u0001\u000e\u0001\u0014\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0002\u0001\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001\u0001\u0001#\u0001$\u0001%\u0001\u0001\u0001&\u0001'\u0001(\u0002\u0001\u0001)\u0001*\u0001+\u0001\u0004\u0001,\u0001-\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0002\u0001\u0001\u001e\u0001\u001f\u0001 \u0001!\u0001\"\u0001\u0001\u0001#\u0001$\u0001%\u0001\u0001\u0001&\u0001'\u0001(\u0002\u0001\u0001.\u0001\u0004\u0001/\u0001\u0004\u0001\u0001\u00010\u001f1\u00012\u001f1\u0002\u0001\u0001\0\u00013\f\u0001\u00024\u0011\u0001\u00015L\u0001\u0002\u001dM\u0001\u0001$\u0280\u0001\u0001\0\u00ff\u0001\u01006\f\u0001\u0001\u000e\u00f3\u0001";

 private static int [] zzUnpackcmap_blocks() {
 int [] result = new int[1792];
 int offset = 0;
 offset = zzUnpackcmap_blocks(ZZ_CMAP_BLOCKS_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackcmap_blocks(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int count = packed.charAt(i++);
 char value = packed.charAt(i++);
 do result[j++] = value; while (--count > 0);
 }
 return j;
 }

 private static final int [] ZZ_ACTION = zzUnpackAction();
 private static final String ZZ_ACTION_PACKED_0 =
 "\u0001\0\u0003\u0001\u0001\u0002\u0001\u0003\u0003\u0001\u0003\0\u0001\u0004\u0001\0\u0002\u0005\u0002\0\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\b\u0001\n\u0001\b\u0002\f\u0001\n\u0002\u0007\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0007\u0002\u0006\u0001\u0001\u0001\u0011\u0001\u0001\u0001\u0012\u0001\0\u0001\u0001\u0001\u0012\u0001\u0001\u0001\u0002\u0001\u0012\u0001\0\u0001\u0003\u0001\u0013\u0001\u0014\u0001\u0001\u0001\u0015\u0001\0\u0001\u0001\u0001\u0015\u0001\u0001\u0001\u0015\u0003\u0016\u0001\u0017\u0001\u0018\u0002\u0019\u0002\u0018\u0001\u0004\u0001\0\u0001\u001a\u0001\u001b\u0001\u0005\u0001\u001c\u0001\u001d\u0001\u001e\u0001\u0005\u0002\0\u0001\u0005\u0001\u001f\u0001\0\u0001\u0005\u0002 \u0001!\u0002 \u0002\0\u0001\"\u0001#\u0001$\u0001%\u0002\0\u0001\f\u0006\0\u0001&\u0001\0\u0002\u0007\u0002\0\u0001'\u0001(\u0003\0\u0001)\u0003\0\u0002\u0019\u0001\0\u0002\u0005\u0002\0\u0001*\u0002\0\u0001+\u0001\0\u0001%\u0007\0\u0001,\u0001-\u0017\0\u0001.\u0001\u0004\u0001\0\u0001/\u000e\0\u00010";

 private static int [] zzUnpackAction() {
 int [] result = new int[183];
 int offset = 0;
 offset = zzUnpackAction(ZZ_ACTION_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackAction(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int count = packed.charAt(i++);
 char value = packed.charAt(i++);
 do result[j++] = value; while (--count > 0);
 }
 return j;
 }

 private static final int [] ZZ_ROWMAP = zzUnpackRowMap();
 private static final String ZZ_ROWMAP_PACKED_0 =
 "\0\0\u00007\0n\0\u00a5\0\u00dc\0\u0113\0\u014a\0\u0181\0\u01b8\0\u01ef\0\u0226\0\u025d\0\u0294\0\u02cb\0\u0302\0\u0339\0\u0370\0\u03a7\0\u03de\0\u0415\0\u03de\0\u03de\0\u03de\0\u03de\0\u044c\0\u0483\0\u04ba\0\u04f1\0\u0528\0\u055f\0\u0596\0\u05cd\0\u03de\0\u03de\0\u0604\0\u03de\0\u063b\0\u0672\0\u06a9\0\u06e0\0\u03de\0\u0717\0\u074e\0\u0785\0\u07bc\0\u07f3\0\u082a\0\u0861\0\u0898\0\u08cf\0\u0906\0\u03de\0\u03de\0\u093d\0\u03de\0\u0974\0\u09ab\0\u09e2\0\u0a19\0\u0a50\0\u03de\0\u0a87\0\u0abe\0\u03de\0\u03de\0\u0af5\0\u0b2c\0\u0b63\0\u0b9a\0\u0bd1\0\u0c08\0\u03de\0\u03de\0\u0c3f\0\u03de\0\u03de\0\u03de\0\u0c76\0\u0cad\0\u0ce4\0\u0d1b\0\u03de\0\u0d52\0\u0d89\0\u03de\0\u0dc0\0\u03de\0\u0df7\0\u0e2e\0\u0672\0\u06a9\0\u03de\0\u0e65\0\u03de\0\u03de\0\u0483\0\u0e9c\0\u0ed3\0\u0f0a\0\u0f41\0\u0f78\0\u0faf\0\u0fe6\0\u101d\0\u03de\0\u1054\0\u108b\0\u10c2\0\u10f9\0\u1130\0\u03de\0\u03de\0\u07f3\0\u1167\0\u119e\0\u03de\0\u11d5\0\u0b63\0\u0b9a\0\u120c\0\u1243\0\u127a\0\u12b1\0\u12e8\0\u131f\0\u0dc0\0\u03de\0\u1356\0\u0e2e\0\u03de\0\u138d\0\u13c4\0\u13fb\0\u1432\0\u1469\0\u14a0\0\u14d7\0\u150e\0\u1545\0\u03de\0\u03de\0\u157c\0\u15b3\0\u15ea\0\u1621\0\u1658\0\u168f\0\u16c6\0\u16fd\0\u1734\0\u176b\0\u17a2\0\u17d9\0\u1810\0\u1847\0\u187e\0\u18b5\0\u18ec\0\u1923\0\u195a\0\u1991\0\u19c8\0\u19ff\0\u1a36\0\u03de\0\u03de\0\u1a6d\0\u03de\0\u1aa4\0\u1adb\0\u1b12\0\u1b49\0\u1b80\0\u1bb7\0\u1bee\0\u1c25\0\u1c5c\0\u1c93\0\u1cca\0\u1d01\0\u1d38\0\u1d6f\0\u03de";

 private static int [] zzUnpackRowMap() {
 int [] result = new int[183];
 int offset = 0;
 offset = zzUnpackRowMap(ZZ_ROWMAP_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackRowMap(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int high = packed.charAt(i++) << 16;
 result[j++] = high | packed.charAt(i++);
 }
 return j;
 }

 private static final int [] ZZ_TRANS = zzUnpackTrans();
 private static final String ZZ_TRANS_PACKED_0 =
 "\u0001\u0013\u0001\u0014\u0002\u0013\u0001\u0015\u0001\u0016\u0002\u0017\u0001\u0015\u0001\u0018\u0002\u0017\u0002\u0015\u0001\u0017\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u0004\u0014\u0001\u001f\u0006\u0014\u0001 \b\u0014\u0001!\u0001\u0014\u0001\u0017\u0001\u0014\u0001\"\u0001#\u0001$\u0002\u0014\u0001\u0013\u0001%\u0001&\u0001'\u0001\u0014\u0006(\u0001)0(\t*\u0001+ *\u0001,\f*\t-\u0001. -\u0001/\f-\u00050\u00011$0\u00012\f0\u00103\u00014\u001c3\u00015\t3\u00056\u00017$6\u00018\f6+9\u0001:\u000b9/;\u0001<\u0007;\f=\u0001>\u0004=\u0001?$=\u0001\0\u0002=\u0002@2=\u0001\0\u0001A\u0001B\u0004A\u0002B\nA\u0017B\u0001A\u0001B\u0001A\u0001B\u0003A\u0002B\u0001A\u0001C\u0001D\u0001E\u0001B\nF\u0001G\u0001H\u001eF\u0001I\fF\u0001\0\u0001J\u0003\0\u0001K\u0005\0\u0001L\t\0\u0014J\u0001\0\u0001J\u0001\0\u0001J\u0001M\u0002\0\u0002J\u0001\0\u0001N\u0001O\u0001P\u0001J\u0005Q\u0001R$Q\u0001S\fQ\u0010T\u0001\0\u001cT\u0001R\tT\u0001\u0013\u0001\u0014\u0002\u0013\u0001\u0015\u0001\u0016\u0002\u0017\u0001\u0015\u0001\u0018\u0002\u0017\u0002\u0015\u0001\u0017\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u000b\u0014\u0001 \b\u0014\u0001!\u0001\u0014\u0001\u0017\u0001\u0014\u0001\"\u0001#\u0001$\u0002\u0014\u0001\u0013\u0001%\u0001&\u0001'\u0001\u0014\u0002U\u0001\0\u0006U\u0001V\u0001=\u0001W\u0014U\u0001X\rU\u0001Y\u0007U9\0\u0001\u0014\u0004\0\u0002\u0014\n\0\u0002\u0014\u0001\0\u0014\u0014\u0001\0\u0001\u0014\u0001\0\u0001\u0014\u0003\0\u0002\u0014\u0001\0\u0001%\u0001Z\u0001[\u0001\u0014\u000f\0\u0001\\9\0\u0002]/\0\u0001^2\0\u0001_\u0007\0\u0001`\u0001\0\u0002\u001d\u0005\0\u0001a\u000e\0\u0001b\u0016\0\u0001_\u0007\0\u0001`\u0001\0\u0002\u001d\u0005\0\u0001a2\0\u0001c\u0002\0\u0001d\t\0\u0001e\u0001\0\u0001f\u0001\0\u0001g\u0001h\u0010\0\u0001\u0014\u0004\0\u0002\u0014\u0001\0\u0001i\b\0\u0002\u0014\u0001\0\u0014\u0014\u0001\0\u0001\u0014\u0001\0\u0001\u0014\u0003\0\u0002\u0014\u0001\0\u0001%\u0001Z\u0001[\u0001\u0014\u0001\0\u0001\u0014\u0004\0\u0002\u0014\u0001\0\u0001\u0018\b\0\u0002\u0014\u0001\0\u0014\u0014\u0001\0\u0001\u0014\u0001\0\u0001\u0014\u0003\0\u0002\u0014\u0001\0\u0001%\u0001Z\u0001[\u0001\u0014\u001a\0\u0001j\u001c\u00000\u0014\u0001k\u0002\u0014\u0001%\u0001l\u0001%\u0001\u00140\0\u0003\u0014\u0004\u00000\u0014\u0001m\u0006\u0014\u0006(\u0001\u00000(\t*\u0001\0 *\u0001n\f*\t\0\u0001o-\0\t*\u0001p-*\t-\u0001q -\u0001/\f-\t\0\u0001--\0\t-\u0001/ -\u0001/\f-\u00050\u0001\0$0\u0001r\f0\u0005\0\u0001o1\0\u00050\u0001p10\u00103\u0001\0\u001c3\u0001\0\t3\u00056\u0001\0$6\u0001s\u00116\u0001p16+9\u0001\0\u000b9+\0\u0001o\u000b\0/;\u0001\0\u0007;/\0\u0001o\u0018\0\u0001t1\0\u0001u+\0\u0001B\u0004\0\u0002B\n\0\u0017B\u0001\0\u0001B\u0001\0\u0001B\u0003\0\u0002B\u0001\0\u0001C\u0001v\u0001w1B\u0001x\u0002B\u0001C\u0001y\u0001C\u0001B0\0\u0003B\u0004\u00000B\u0001z\u0006B\nF\u0001G\u0001\0\u001eF\u0001\0\fF\u000bG\u0001F+G\u0001\0\u0001J\u0004\0\u0002J\n\0\u0002J\u0001\0\u0014J\u0001\0\u0001J\u0001\0\u0001J\u0003\0\u0002J\u0001\0\u0001N\u0001O\u0001P1J\u0001{\u0002J\u0001N\u0001|\u0001N\u0001J0\0\u0003J\u0004\u00000J\u0001}\u0006J\u0005Q\u0001\0$Q\u0001S\u0011Q\u0001\u00001Q\u0010T\u0001\0\u001cT\u0001\0\tT\t~\u0001\u007f ~\u0001\u0080\f~\t\0\u0001~-\0/\u0081\u0001\u0082\u0007\u0081\b\0\u0001_\t\0\u0002]\u0005\0\u0001a*\0\u0001\u0083\u0001\0\u0001\u0083\u0002\0\u0002\u0084+\0\u0001_\t\0\u0002b\u0001\0\u0006b7\0\u0001\u00854\0\u0001\u0086@\0\u0001\u0087*\0\u0001\u0088\u0001\0\u0001\u00892\0\u0001\u008a=\0\u0001\u008b:\0\u0001\u008c\u0016\u00003\u0014\u0001%\u0001l\u0001%\u0001\u0014\u0001\0\u0001\u0014\u0004\0\u0002\u0014\n\0\u0002\u0014\u0001\0\u0014\u0014\u0001\0\u0001\u0014\u0001\0\u0001\u0014\u0003\0\u0003\u0014\u0001%\u0001Z\u0001[1\u0014\u0001\0\u0006\u0014\t*\u0001\0-*\u00050\u0001\u000010\u00056\u0001\u000016\u0011\u008d\u0001\0%\u008d3B\u0001C\u0001y\u0001C\u0001B\u0001\0\u0001B\u0004\0\u0002B\n\0\u0017B\u0001\0\u0001B\u0001\0\u0001B\u0003\0\u0003B\u0001C\u0001v\u0001w1B\u0001\0\u0006B3J\u0001N\u0001|\u0001N\u0001J\u0001\0\u0001J\u0004\0\u0002J\n\0\u0002J\u0001\0\u0014J\u0001\0\u0001J\u0001\0\u0001J\u0003\0\u0003J\u0001N\u0001O\u0001P1J\u0001\0\u0006J\t~\u0001\0-~\u0012\0\u0002\u0084+\0\u0001_\t\0\u0002\u0084>\0\u0001\u008e>\0\u0001\u008f4\0\u0001\u00908\0\u0001\u00911\0\u0001\u0092;\0\u0001\u0093,\0\u0001\u0094@\0\u0001\u00950\0\u0001\u00968\0\u0001\u00974\0\u0001\u00982\0\u0001\u0099:\0\u0001\u009a<\0\u0001\u009b,\0\u0001\u009cC\0\u0001\u009d2\0\u0001\u009e6\0\u0001\u009f+\0\u0001\u00a04\0\u0001\u00a1:\0\u0001\u00a28\0\u0001\u00a34\0\u0001\u00a4B\0\u0001\u00a56\0\u0001\u00a66\0\u0001\u00a2'\0\u0001\u00a7*\0\u0001\u00a8A\0\u0001\u00a99\0\u0001\u00aa<\0\u0001\u00ab=\0\u0001\u00ac6\0\u0001\u00ad*\0\u0001\u00a66\0\u0001\u00ae2\0\u0001\u00afM\0\u0001\u00b0 \0\u0001\u00b15\0\u0001\u00b2?\0\u0001\u00b3?\0\u0001\u00b4(\0\u0001\u00b52\0\u0001\u00b6+\0\u0001\u00b7O\0\u0001\u00ab\u0013\0";
 private static final int ZZ_UNKNOWN_ERROR = 0;
 private static final int ZZ_NO_MATCH = 1;
 private static final int ZZ_PUSHBACK_2BIG = 2;

 private static int [] zzUnpackTrans() {
 int [] result = new int[7590];
 int offset = 0;
 offset = zzUnpackTrans(ZZ_TRANS_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackTrans(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int count = packed.charAt(i++);
 int value = packed.charAt(i++);
 value--;
 do result[j++] = value; while (--count > 0);
 }
 return j;
 }

 private static final String ZZ_ERROR_MSG[] = {
 "Unknown internal scanner error",
 "Error: could not match input",
 "Error: pushback value was too large"
 };
 private static final int [] ZZ_ATTRIBUTE = zzUnpackAttribute();
 private static final String ZZ_ATTRIBUTE_PACKED_0 =
 "\u0001\0\b\u0001\u0003\0\u0001\u0001\u0001\0\u0002\u0001\u0002\0\u0001\t\u0001\u0001\u0004\t\b\u0001\u0002\t\u0001\u0001\u0001\t\u0004\u0001\u0001\t\u0002\u0001\u0001\0\u0005\u0001\u0001\0\u0001\u0001\u0002\t\u0001\u0001\u0001\t\u0001\0\u0004\u0001\u0001\t\u0002\u0001\u0002\t\u0005\u0001\u0001\0\u0002\t\u0001\u0001\u0003\t\u0001\u0001\u0002\0\u0001\u0001\u0001\t\u0001\0\u0001\u0001\u0001\t\u0001\u0001\u0001\t\u0002\u0001\u0002\0\u0001\t\u0001\u0001\u0002\t\u0002\0\u0001\u0001\u0006\0\u0001\t\u0001\0\u0002\u0001\u0002\0\u0002\t\u0003\0\u0001\t\u0003\0\u0002\u0001\u0001\0\u0002\u0001\u0002\0\u0001\t\u0002\0\u0001\t\u0001\0\u0001\u0001\u0007\0\u0002\t\u0017\0\u0002\t\u0001\0\u0001\t\u000e\0\u0001\t";

 private static int [] zzUnpackAttribute() {
 int [] result = new int[183];
 int offset = 0;
 offset = zzUnpackAttribute(ZZ_ATTRIBUTE_PACKED_0, offset, result);
 return result;
 }
 private static int zzUnpackAttribute(String packed, int offset, int [] result) {
 int i = 0; 
 int j = offset; 
 int l = packed.length();
 while (i < l) {
 int count = packed.charAt(i++);
 char value = packed.charAt(i++);
 do result[j++] = value; while (--count > 0);
 }
 return j;
 }

 private Reader zzReader;
 private int zzState;
 private int zzLexicalState = YYINITIAL;
 private char zzBuffer[] = new char[ZZ_BUFFERSIZE];
 private int zzMarkedPos;
 private int zzCurrentPos;
 private int zzStartRead;
 private int zzEndRead;
 private boolean zzAtEOF;
 private int zzFinalHighSurrogate = 0;
 private int yyline;
 private int yycolumn;
 private long yychar;
 private boolean zzAtBOL = true;
 private boolean zzEOFDone;

@Override protected void init(Reader reader) {
	yyreset(reader);
	if (!zzAtBOL)
		this.zzAtBOL = true;
	yylineno = 1;
	this.states.clear();
}
private int yylineno = 1;
@Override protected int getLineNumber() {	return yylineno;	}
@Override protected char[] matchText() {	return zzBuffer;	}
@Override protected int matchLength() {	return zzMarkedPos - zzStartRead;	}
@Override protected int matchPos() {	return zzStartRead;	}
protected int matchAt(int pos) {		return zzBuffer[zzStartRead + pos];	}
protected void rescan() {	zzMarkedPos = zzStartRead;	}
protected void rescan(MIRFlexLexer.LexBuffer sbuff) {
	String s = sbuff.toString();
	for (int i=0; i<s.length() && zzMarkedPos>0; i++)
		zzBuffer[--zzMarkedPos] = s.charAt(sbuff.length()-i-1);
}
Stack<Integer> states = new Stack<Integer>();
public void yy_push_state(int state) {	this.states.push(yystate());	yybegin(state);		}
public void yy_pop_state() {	yybegin(this.states.pop());		}
public void correct_yylineno() {
	if (zzBuffer[zzMarkedPos] == '\n')
		yylineno--;
}

 MIRBoDesignerFlexLexer(Reader in, MIRParserOptions options) {
 super(options);
  this.zzReader = in;
 }
 private static int zzCMap(int input) {
 int offset = input & 255;
 return offset == input ? ZZ_CMAP_BLOCKS[offset] : ZZ_CMAP_BLOCKS[ZZ_CMAP_TOP[input >> 8] | offset];
 }
 private boolean zzRefill() throws IOException {
 if (zzStartRead > 0) {
 zzEndRead += zzFinalHighSurrogate;
 zzFinalHighSurrogate = 0;
 System.arraycopy(zzBuffer, zzStartRead,
 zzBuffer, 0,
 zzEndRead-zzStartRead);
 zzEndRead-= zzStartRead;
 zzCurrentPos-= zzStartRead;
 zzMarkedPos-= zzStartRead;
 zzStartRead = 0;
 }
 if (zzCurrentPos >= zzBuffer.length - zzFinalHighSurrogate) {
 char newBuffer[] = new char[zzBuffer.length*2];
 System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
 zzBuffer = newBuffer;
 zzEndRead += zzFinalHighSurrogate;
 zzFinalHighSurrogate = 0;
 }
 int requested = zzBuffer.length - zzEndRead;
 int numRead = zzReader.read(zzBuffer, zzEndRead, requested);
 if (numRead == 0) {
 throw new IOException(
 "Reader returned 0 characters. See JFlex examples/zero-reader for a workaround.");
 }
 if (numRead > 0) {
 zzEndRead += numRead;
 if (Character.isHighSurrogate(zzBuffer[zzEndRead - 1])) {
 if (numRead == requested) { // We requested too few chars to encode a full Unicode character
 --zzEndRead;
 zzFinalHighSurrogate = 1;
 } else {                    // There is room in the buffer for at least one more char
 int c = zzReader.read();    // Expecting to read a paired low surrogate char
 if (c == -1) {
 return true;
 } else {
 zzBuffer[zzEndRead++] = (char)c;
 }
 }
 }
 return false;
 }
 return true;
 }
 public final void yyclose() throws IOException {
 zzAtEOF = true;
 zzEndRead = zzStartRead;
 if (zzReader != null)
 zzReader.close();
 }
 public final void yyreset(Reader reader) {
 zzReader = reader;
 zzEOFDone = false;
 yyResetPosition();
 zzLexicalState = YYINITIAL;
 if (zzBuffer.length > ZZ_BUFFERSIZE)
 zzBuffer = new char[ZZ_BUFFERSIZE];
 }
 private final void yyResetPosition() {
 zzAtBOL  = true;
 zzAtEOF  = false;
 zzCurrentPos = 0;
 zzMarkedPos = 0;
 zzStartRead = 0;
 zzEndRead = 0;
 zzFinalHighSurrogate = 0;
 yyline = 0;
 yycolumn = 0;
 yychar = 0L;
 }
 public final boolean yyatEOF() {
 return zzAtEOF;
 }
 public final int yystate() {
 return zzLexicalState;
 }
 public final void yybegin(int newState) {
 zzLexicalState = newState;
 }
 public final String yytext() {
 return new String( zzBuffer, zzStartRead, zzMarkedPos-zzStartRead );
 }
 public final char yycharat(int pos) {
 return zzBuffer[zzStartRead+pos];
 }
 public final int yylength() {
 return zzMarkedPos-zzStartRead;
 }
 private static void zzScanError(int errorCode) {
 String message;
 try {
 message = ZZ_ERROR_MSG[errorCode];
 }
 catch (ArrayIndexOutOfBoundsException e) {
 message = ZZ_ERROR_MSG[ZZ_UNKNOWN_ERROR];
 }
 throw new Error(message);
 }
 public void yypushback(int number) {
 if ( number > yylength() )
 zzScanError(ZZ_PUSHBACK_2BIG);
 zzMarkedPos -= number;
 }
 @Override public int yylex() throws IOException {
 int zzInput;
 int zzAction;
 int zzCurrentPosL;
 int zzMarkedPosL;
 int zzEndReadL = zzEndRead;
 char[] zzBufferL = zzBuffer;
 int [] zzTransL = ZZ_TRANS;
 int [] zzRowMapL = ZZ_ROWMAP;
 int [] zzAttrL = ZZ_ATTRIBUTE;
 do {
 zzMarkedPosL = zzMarkedPos;
  zzAction = -1;
 zzCurrentPosL = zzCurrentPos = zzStartRead = zzMarkedPosL;
  
 zzState = ZZ_LEXSTATE[zzLexicalState];
 int zzAttributes = zzAttrL[zzState];
 if ( (zzAttributes & 1) == 1 ) {
 zzAction = zzState;
 }
 zzForAction: {
 while (true) {
 if (zzCurrentPosL < zzEndReadL) {
 zzInput = Character.codePointAt(zzBufferL, zzCurrentPosL, zzEndReadL);
 zzCurrentPosL += Character.charCount(zzInput);
 }
 else if (zzAtEOF) {
 zzInput = YYEOF;
 break zzForAction;
 }
 else {
 zzCurrentPos  = zzCurrentPosL;
 zzMarkedPos   = zzMarkedPosL;
 boolean eof = zzRefill();
 zzCurrentPosL  = zzCurrentPos;
 zzMarkedPosL   = zzMarkedPos;
 zzBufferL      = zzBuffer;
 zzEndReadL     = zzEndRead;
 if (eof) {
 zzInput = YYEOF;
 break zzForAction;
 }
 else {
 zzInput = Character.codePointAt(zzBufferL, zzCurrentPosL, zzEndReadL);
 zzCurrentPosL += Character.charCount(zzInput);
 }
 }
 int zzNext = zzTransL[zzRowMapL[zzState] + zzCMap(zzInput)];
 if (zzNext == -1) break zzForAction;
 zzState = zzNext;
 zzAttributes = zzAttrL[zzState];
 if ( (zzAttributes & 1) == 1 ) {
 zzAction = zzState;
 zzMarkedPosL = zzCurrentPosL;
 if ( (zzAttributes & 8) == 8 ) break zzForAction;
 }
 }
 }
 zzMarkedPos = zzMarkedPosL;
for (int i=zzStartRead; i< zzMarkedPos; i++)	if (zzBuffer[i] == '\n')	yylineno++;
 if (zzInput == YYEOF && zzStartRead == zzCurrentPos) {
 zzAtEOF = true;
 return YYEOF;
 }
 else {
 switch (zzAction < 0 ? zzAction : ZZ_ACTION[zzAction]) {
 case 1: 
 {
 text.append(matchText());
 originalText.append(matchText());
 }
 case 49: break;
 case 2: 
 {
 originalText.append(matchText());
 text.append(matchText());
 break;}
 case 50: break;
 case 3: 
 {
 text.append(matchText());
 originalText.append(matchText());
 if (options.supportPseudoBacktickName())	return 258;
			}
 case 51: break;
 case 4: 
 {
 text.set(matchText());
 originalText.set(matchText());
 return 257;
				}
 case 52: break;
 case 5: 
 {
 text.set(matchText());
 originalText.append(matchText());
 }
 case 53: break;
 case 6: 
 {
 text.empty(); 
 originalText.set(matchText());
 return 256;
				}
 case 54: break;
 case 7: 
 {
 text.set(matchText());
 originalText.set(matchText());
 return 258;
			}
 case 55: break;
 case 8: 
 {
 text.set(matchText());
 originalText.set(matchText());
 if (matchLength() == 1)	return matchAt(0);
 else return 259;
				}
 case 56: break;
 case 9: 
 {
 yy_push_state(dquote_name);
					text.empty(); 
 originalText.set(matchText());
				}
 case 57: break;
 case 10: 
 {
 text.set(matchText());
 originalText.set(matchText());
 return matchAt(0);
				}
 case 58: break;
 case 11: 
 {
 yy_push_state(quote_string);
					text.empty(); 
 originalText.set(matchText());
				}
 case 59: break;
 case 12: 
 {
 text.set(matchText());
 originalText.set(matchText());
 return 263;
				}
 case 60: break;
 case 13: 
 {
 yy_push_state(sbracket_name);
					text.empty(); 
 originalText.set(matchText());
				}
 case 61: break;
 case 14: 
 {
 yy_push_state(bquote_name);
					text.empty(); 
 originalText.set(matchText());
				}
 case 62: break;
 case 15: 
 {
 text.set("["); 
 originalText.set(matchText());
 return 91;
				}
 case 63: break;
 case 16: 
 {
 if (yystate() == fn) { yy_pop_state(); return 256;}
					text.set("]"); 
 originalText.set(matchText());
 return 93;
				}
 case 64: break;
 case 17: 
 {
 yy_pop_state();
					originalText.append(matchText());
 return 261;
			}
 case 65: break;
 case 18: 
 {
 yy_pop_state();
					originalText.append(matchText());
 return 265;
			}
 case 66: break;
 case 19: 
 {
 text.append(matchText());
 			 	originalText.append(matchText());
 				if (options.supportPseudoBacktickName())	return matchAt(0);
			}
 case 67: break;
 case 20: 
 {
 yy_pop_state(); 
 			 	originalText.append(matchText());
 				if (options.supportPseudoBacktickName())	{
 					text.empty();
 					return 256;
				}
				else return 270;
				}
 case 68: break;
 case 21: 
 {
 yy_pop_state();
 			 	originalText.append(matchText());
 				return 270;
				}
 case 69: break;
 case 22: 
 {	originalText.append(matchText());}
 case 70: break;
 case 23: 
 {
 yy_pop_state();
 			 	originalText.append(matchText());
 				return 267;
				}
 case 71: break;
 case 24: 
 {
 yy_pop_state();
 				rescan();
 				return 258;
			}
 case 72: break;
 case 25: 
 {
 yy_pop_state();
 			 	text.append(matchText()); 
 				originalText.append(matchText());
 				return 258;
				}
 case 73: break;
 case 26: 
 {
 yy_pop_state(); 
 				return 256;
			}
 case 74: break;
 case 27: 
 {
 text.set(".");
 			 	originalText.set(matchText());
 				return 46;
				}
 case 75: break;
 case 28: 
 {
 yy_push_state(at_dquote);
							originalText.append(matchText());
				}
 case 76: break;
 case 29: 
 {
 yy_pop_state();
							originalText.append(matchText());
 return 257;
			}
 case 77: break;
 case 30: 
 {
 yy_push_state(at_bquote);
							originalText.append(matchText());
				}
 case 78: break;
 case 31: 
 {
 yy_pop_state(); 
 			 	originalText.append(matchText());
			}
 case 79: break;
 case 32: 
 {
 originalText.append(matchText());
				}
 case 80: break;
 case 33: 
 {
 yy_pop_state();
							originalText.append(matchText());
 return 257;
			}
 case 81: break;
 case 34: 
 {
 yy_push_state(dash_comment);
 			 	text.empty();
 			 	originalText.set(matchText());
				}
 case 82: break;
 case 35: 
 {
 text.set(matchText());
 			 	originalText.set(matchText());
 return 262;
			}
 case 83: break;
 case 36: 
 {
 yy_push_state(star_comment);
 			 	text.empty();
 			 	originalText.set(matchText());
				}
 case 84: break;
 case 37: 
 {
 text.set(matchText());
 			 	originalText.set(matchText());
 return 264;
			}
 case 85: break;
 case 38: 
 {
 if (options.supportEscapeStringConstants()) {
					yy_push_state(equote_string);
					text.empty();
					originalText.set(matchText());
				} else {
					text.set("'");
					rescan(text); text.set(matchText()); originalText.set(matchText());
					return 258;
				}
			}
 case 86: break;
 case 39: 
 {
 text.append(matchText(), 1);
 				originalText.append(matchText());
 				}
 case 87: break;
 case 40: 
 {
 originalText.append(matchText());
					if (!options.supportBackslashEscaping()) {
						yy_pop_state();
						text.append(matchText(), 1);
 return 265;
					}
					text.append(matchText());
				}
 case 88: break;
 case 41: 
 {
 yy_pop_state();
							originalText.append(matchText());
 return 267;
			}
 case 89: break;
 case 42: 
 {originalText.append(matchText());}
 case 90: break;
 case 43: 
 {originalText.append(matchText());}
 case 91: break;
 case 44: 
 {
 yy_push_state(fn);
							return 256;
			}
 case 92: break;
 case 45: 
 {
 				zzMarkedPos = Character.offsetByCodePoints(zzBuffer, zzStartRead, zzEndRead - zzStartRead, zzStartRead, 2);
 				if (options.supportNestedStarComments())	yy_push_state(star_comment);
 				else { originalText.append(matchText()); correct_yylineno(); }
 				}
 case 93: break;
 case 46: 
 {
 yy_push_state(prompt_hack);
 			 	text.set(matchText());                 
 			 	originalText.set(matchText());         
				}
 case 94: break;
 case 47: 
 {
 yy_push_state(at_dim);
					text.empty();
					originalText.empty();
 return 256;
			}
 case 95: break;
 case 48: 
 {
 yy_push_state(at_table);
					text.empty();
 originalText.set(matchText());
				}
 case 96: break;
 default:
 zzScanError(ZZ_NO_MATCH);
 }
 }
 } while (zzInput != YYEOF);
 return YYEOF;
 }
}
