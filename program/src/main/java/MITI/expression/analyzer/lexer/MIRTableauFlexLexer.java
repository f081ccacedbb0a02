package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRTableauFlexLexer
        extends MIRFlexLexer {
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
    public static final int lod_expression = 26;
    public static final int pound_literal = 28;
    private static final int[] ZZ_LEXSTATE = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10, 11, 11, 12, 12, 13, 13};
    private static final int[] ZZ_CMAP_TOP = MIRTableauFlexLexer.zzUnpackcmap_top();
    private static final String ZZ_CMAP_TOP_PACKED_0 = "\u0001\0\u0001\u0100\u0014\u0200\u0001\u0300\t\u0200\u0001\u0400\u000f\u0200\u0001\u0500\u00a7\u0200\b\u0600\u001f\u0200\u0001\u0700\u1000\u0200";

    private static int [] zzUnpackcmap_top() {
        int [] result = new int[4352];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackcmap_top("\u0001\0\u0001\u0100\u0014\u0200\u0001\u0300\t\u0200\u0001\u0400\u000f\u0200\u0001\u0500\u00a7\u0200\b\u0600\u001f\u0200\u0001\u0700\u1000\u0200", offset, result);
        return result;
    }

    private static int zzUnpackcmap_top(String packed, int offset, int [] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final int[] ZZ_CMAP_BLOCKS = MIRTableauFlexLexer.zzUnpackcmap_blocks();
    private static final String ZZ_CMAP_BLOCKS_PACKED_0 = "\u0001\0\b\u0001\u0001\u0002\u0001\u0003\u0001\u0002\u0001\u0004\u0001\u0005\u0012\u0001\u0001\u0002\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0002\u0006\u0001\n\u0002\u000b\u0001\f\u0001\r\u0001\u000b\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\t\u0012\u0001\u0013\u0001\u000b\u0003\u0006\u0001\u000b\u0001\u0014\u0002\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0002\u0001\u0001\u001a\u0002\u0001\u0001\u001b\u0001\u0001\u0001\u001c\u0006\u0001\u0001\u001d\u0002\u0001\u0001\u001e\u0002\u0001\u0001\u001f\u0001 \u0001!\u0001\u0006\u0001\u0001\u0001\"\u0002\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0002\u0001\u0001\u001a\u0002\u0001\u0001\u001b\u0001\u0001\u0001\u001c\u0006\u0001\u0001\u001d\u0002\u0001\u0001\u001e\u0002\u0001\u0001#\u0001\u0006\u0001$\u0001\u0006\u0001\u0001\u0001%\u0004&\u0001'\u001a&\u0001(\u001f&\u0002\u0001\u0001\0\u0001)\f\u0001\u0002*\u0011\u0001\u0001+L\u0001\u0002\u001a\u024e\u0001\u0001\u0004\u007f\u0001\u000b\u0004\u001d\u0001\u0002\u0004\u0005\u0001\u0001\u0004/\u0001\u0001\u0004\u00a0\u0001\u0001\u0002\u00ff\u0001\u0100,\f\u0001\u0001\u000b\u00f3\u0001";

    private static int [] zzUnpackcmap_blocks() {
        int [] result = new int[2048];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackcmap_blocks("\u0001\0\b\u0001\u0001\u0002\u0001\u0003\u0001\u0002\u0001\u0004\u0001\u0005\u0012\u0001\u0001\u0002\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0002\u0006\u0001\n\u0002\u000b\u0001\f\u0001\r\u0001\u000b\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\t\u0012\u0001\u0013\u0001\u000b\u0003\u0006\u0001\u000b\u0001\u0014\u0002\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0002\u0001\u0001\u001a\u0002\u0001\u0001\u001b\u0001\u0001\u0001\u001c\u0006\u0001\u0001\u001d\u0002\u0001\u0001\u001e\u0002\u0001\u0001\u001f\u0001 \u0001!\u0001\u0006\u0001\u0001\u0001\"\u0002\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0002\u0001\u0001\u001a\u0002\u0001\u0001\u001b\u0001\u0001\u0001\u001c\u0006\u0001\u0001\u001d\u0002\u0001\u0001\u001e\u0002\u0001\u0001#\u0001\u0006\u0001$\u0001\u0006\u0001\u0001\u0001%\u0004&\u0001'\u001a&\u0001(\u001f&\u0002\u0001\u0001\0\u0001)\f\u0001\u0002*\u0011\u0001\u0001+L\u0001\u0002\u001a\u024e\u0001\u0001\u0004\u007f\u0001\u000b\u0004\u001d\u0001\u0002\u0004\u0005\u0001\u0001\u0004/\u0001\u0001\u0004\u00a0\u0001\u0001\u0002\u00ff\u0001\u0100,\f\u0001\u0001\u000b\u00f3\u0001", offset, result);
        return result;
    }

    private static int zzUnpackcmap_blocks(String packed, int offset, int [] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final int[] ZZ_ACTION = MIRTableauFlexLexer.zzUnpackAction();
    private static final String ZZ_ACTION_PACKED_0 = "\u0001\0\u0003\u0001\u0001\u0002\u0001\u0003\u0003\u0001\u0005\0\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u0006\u0001\t\u0001\u0006\u0002\u000b\u0002\u0005\u0001\f\u0001\r\u0001\u000e\u0001\u0005\u0002\u0004\u0001\u0001\u0001\u000f\u0001\u0001\u0001\u0010\u0001\0\u0001\u0001\u0001\u0010\u0001\u0001\u0001\u0002\u0001\u0010\u0001\0\u0001\u0003\u0001\u0011\u0001\u0012\u0001\u0001\u0001\u0013\u0001\0\u0001\u0001\u0001\u0013\u0001\u0001\u0001\u0013\u0003\u0014\u0001\u0015\u0001\u0016\u0002\u0017\u0002\u0016\u0001\u0018\u0001\u0019\u0002\u001a\u0002\u0016\u0002\0\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u0002\0\u0001\u000b\u0001\u001f\u0005\0\u0002\u0005\u0002\0\u0001 \u0001!\u0003\0\u0001\"\u0003\0\u0002\u0017\u0001\0\u0001#\u0002\0\u0002\u001a\u0002\0\u0001$\u0004\0\u0001%\u000b\0\u0001&\u0005\0\u0001'\u0001(\u0001&";

    private static int [] zzUnpackAction() {
        int [] result = new int[134];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackAction("\u0001\0\u0003\u0001\u0001\u0002\u0001\u0003\u0003\u0001\u0005\0\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u0006\u0001\t\u0001\u0006\u0002\u000b\u0002\u0005\u0001\f\u0001\r\u0001\u000e\u0001\u0005\u0002\u0004\u0001\u0001\u0001\u000f\u0001\u0001\u0001\u0010\u0001\0\u0001\u0001\u0001\u0010\u0001\u0001\u0001\u0002\u0001\u0010\u0001\0\u0001\u0003\u0001\u0011\u0001\u0012\u0001\u0001\u0001\u0013\u0001\0\u0001\u0001\u0001\u0013\u0001\u0001\u0001\u0013\u0003\u0014\u0001\u0015\u0001\u0016\u0002\u0017\u0002\u0016\u0001\u0018\u0001\u0019\u0002\u001a\u0002\u0016\u0002\0\u0001\u001b\u0001\u001c\u0001\u001d\u0001\u001e\u0002\0\u0001\u000b\u0001\u001f\u0005\0\u0002\u0005\u0002\0\u0001 \u0001!\u0003\0\u0001\"\u0003\0\u0002\u0017\u0001\0\u0001#\u0002\0\u0002\u001a\u0002\0\u0001$\u0004\0\u0001%\u000b\0\u0001&\u0005\0\u0001'\u0001(\u0001&", offset, result);
        return result;
    }

    private static int zzUnpackAction(String packed, int offset, int [] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final int[] ZZ_ROWMAP = MIRTableauFlexLexer.zzUnpackRowMap();
    private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\0-\0Z\0\u0087\0\u00b4\0\u00e1\0\u010e\0\u013b\0\u0168\0\u0195\0\u01c2\0\u01ef\0\u021c\0\u0249\0\u0276\0\u02a3\0\u0276\0\u0276\0\u0276\0\u0276\0\u0276\0\u02d0\0\u02fd\0\u032a\0\u0357\0\u0384\0\u03b1\0\u03de\0\u0276\0\u0276\0\u040b\0\u0438\0\u0465\0\u0492\0\u04bf\0\u0276\0\u04ec\0\u0519\0\u0546\0\u0573\0\u05a0\0\u05cd\0\u05fa\0\u0627\0\u0654\0\u0681\0\u0276\0\u0276\0\u06ae\0\u0276\0\u06db\0\u0708\0\u0735\0\u0762\0\u078f\0\u0276\0\u07bc\0\u07e9\0\u0276\0\u0276\0\u0816\0\u0843\0\u0870\0\u089d\0\u0276\0\u0276\0\u08ca\0\u08f7\0\u0924\0\u0951\0\u0465\0\u0492\0\u0276\0\u097e\0\u0276\0\u0276\0\u02fd\0\u09ab\0\u09d8\0\u0276\0\u040b\0\u0a05\0\u0a32\0\u0a5f\0\u0a8c\0\u0ab9\0\u0ae6\0\u0b13\0\u0b40\0\u0276\0\u0276\0\u05a0\0\u0b6d\0\u0b9a\0\u0276\0\u0bc7\0\u0870\0\u089d\0\u0bf4\0\u0c21\0\u0c4e\0\u08ca\0\u0924\0\u0951\0\u0c7b\0\u0ca8\0\u0cd5\0\u0d02\0\u0d02\0\u0d2f\0\u0d5c\0\u0d89\0\u0db6\0\u0276\0\u0de3\0\u0e10\0\u0e3d\0\u0e6a\0\u0e97\0\u0ec4\0\u0ef1\0\u0f1e\0\u0f4b\0\u0f78\0\u0fa5\0\u0276\0\u0fd2\0\u0fff\0\u102c\0\u1059\0\u1086\0\u0276\0\u0276\0\u0d2f";

    private static int [] zzUnpackRowMap() {
        int [] result = new int[134];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackRowMap("\0\0\0-\0Z\0\u0087\0\u00b4\0\u00e1\0\u010e\0\u013b\0\u0168\0\u0195\0\u01c2\0\u01ef\0\u021c\0\u0249\0\u0276\0\u02a3\0\u0276\0\u0276\0\u0276\0\u0276\0\u0276\0\u02d0\0\u02fd\0\u032a\0\u0357\0\u0384\0\u03b1\0\u03de\0\u0276\0\u0276\0\u040b\0\u0438\0\u0465\0\u0492\0\u04bf\0\u0276\0\u04ec\0\u0519\0\u0546\0\u0573\0\u05a0\0\u05cd\0\u05fa\0\u0627\0\u0654\0\u0681\0\u0276\0\u0276\0\u06ae\0\u0276\0\u06db\0\u0708\0\u0735\0\u0762\0\u078f\0\u0276\0\u07bc\0\u07e9\0\u0276\0\u0276\0\u0816\0\u0843\0\u0870\0\u089d\0\u0276\0\u0276\0\u08ca\0\u08f7\0\u0924\0\u0951\0\u0465\0\u0492\0\u0276\0\u097e\0\u0276\0\u0276\0\u02fd\0\u09ab\0\u09d8\0\u0276\0\u040b\0\u0a05\0\u0a32\0\u0a5f\0\u0a8c\0\u0ab9\0\u0ae6\0\u0b13\0\u0b40\0\u0276\0\u0276\0\u05a0\0\u0b6d\0\u0b9a\0\u0276\0\u0bc7\0\u0870\0\u089d\0\u0bf4\0\u0c21\0\u0c4e\0\u08ca\0\u0924\0\u0951\0\u0c7b\0\u0ca8\0\u0cd5\0\u0d02\0\u0d02\0\u0d2f\0\u0d5c\0\u0d89\0\u0db6\0\u0276\0\u0de3\0\u0e10\0\u0e3d\0\u0e6a\0\u0e97\0\u0ec4\0\u0ef1\0\u0f1e\0\u0f4b\0\u0f78\0\u0fa5\0\u0276\0\u0fd2\0\u0fff\0\u102c\0\u1059\0\u1086\0\u0276\0\u0276\0\u0d2f", offset, result);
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

    private static final int[] ZZ_TRANS = MIRTableauFlexLexer.zzUnpackTrans();
    private static final String ZZ_TRANS_PACKED_0 = "\u0001\u000f\u0001\u0010\u0002\u000f\u0001\u0010\u0001\u000f\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0014\u0002\u0011\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0002\u0014\u0003\u0010\u0001\u001b\u0003\u0010\u0001\u001c\u0002\u0010\u0001\u001d\u0001\u0010\u0001\u0014\u0001\u001e\u0001\u001f\u0001\u0014\u0003\u0010\u0001\u000f\u0001 \u0001!\u0001\"\u0001\u0010\b#\u0001$$#\n%\u0001&\u0015%\u0001'\f%\n(\u0001)\u0015(\u0001*\f(\u0007+\u0001,\u0018+\u0001-\f+\u000f.\u0001/\u0012.\u00010\n.\u00071\u00012\u00181\u00013\f1!4\u00015\u000b4$6\u00017\b6\f8\u00019\u00038\u0001:\u001b8\u0001\0\u00038\u0001;\u00018\u0001;&8\u0001\0\u0001<\u0001=\u0002<\u0001=\u0003<\u0002=\u0007<\u0002=\u0001<\u000b=\u0001<\u0001=\u0004<\u0003=\u0001<\u0001>\u0001?\u0001@\u0001=\u0001\u000f\u0001\u0010\u0002\u000f\u0001\u0010\u0001\u000f\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0014\u0002\u0011\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001A\u0001\u0014\u0003\u0010\u0001\u001b\u0003\u0010\u0001\u001c\u0002\u0010\u0001\u001d\u0001\u0010\u0001\u0014\u0001\u001e\u0001\u001f\u0001B\u0003\u0010\u0001\u000f\u0001 \u0001!\u0001\"\u0001\u0010\u0001<\u0001C\u0002<\u0001C\u0003<\u0002C\u0004<\u0001C\u0002<\u0002C\u0001<\u000bC\u0001<\u0001C\u0004<\u0003C\u0001<\u0001D\u0001E\u0001F\u0001C.\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0007\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u000e\0\u0001I/\0\u0002J&\0\u0001K\u0003\0\u0001L+\0\u0001M\u0001\0\u0002\u001a\u0005\0\u0001N\u0005\0\u0001O\u001d\0\u0001M\u0001\0\u0002\u001a\u0005\0\u0001N\u0015\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0001P\u0006\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u0001\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0001\u0015\u0006\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u0002\0\u0004Q\n\0\u0001R\u0007\0\u0001S\u0001T\u0001U\f\0\u0002Q\u0004\0%\u0010\u0001V\u0003\u0010\u0001 \u0001W\u0001 \u0001\u0010%\0\u0004\u0010\u0004\0%\u0010\u0001X\u0007\u0010\b#\u0001\0$#\n%\u0001\0\u0015%\u0001Y\f%\n\0\u0001Z\"\0\n%\u0001[\"%\n(\u0001\\\u0015(\u0001*\f(\n\0\u0001(\"\0\n(\u0001*\u0015(\u0001*\f(\u0007+\u0001\0\u0018+\u0001]\f+\u0007\0\u0001Z%\0\u0007+\u0001[%+\u000f.\u0001\0\u0012.\u0001\0\n.\u00071\u0001\0\u00181\u0001^\u00131\u0001[%1!4\u0001\0\u000b4!\0\u0001Z\u000b\0$6\u0001\0\b6$\0\u0001Z\u0018\0\u0001_(\0\u0001`!\0\u0001=\u0002\0\u0001=\u0003\0\u0002=\u0007\0\u0002=\u0001\0\u000b=\u0001\0\u0001=\u0004\0\u0003=\u0001\0\u0001>\u0001a\u0001b&=\u0001c\u0003=\u0001>\u0001d\u0001>\u0001=%\0\u0004=\u0004\0%=\u0001e\u0007=\u0001\0\u0001C\u0002\0\u0001C\u0003\0\u0001f\u0001C\u0004\0\u0001C\u0002\0\u0002C\u0001\0\u000bC\u0001\0\u0001C\u0004\0\u0003C\u0001\0\u0001D\u0001g\u0001h\tC\u0001f\u001cC\u0001i\u0003C\u0001D\u0001j\u0001D\u0001C%\0\u0004C\u0004\0%C\u0001k\u0007C\u0011\0\u0002J\u0005\0\u0001N!\0\u0002l\u0002\0\u0002m+\0\u0002O\u0002\0\u0005O#\0\u0001n:\0\u0001o(\0\u0001p.\0\u0001q\u0010\0)\u0010\u0001 \u0001W\u0001 \u0001\u0010\u0001\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0007\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0004\u0010\u0001 \u0001G\u0001H&\u0010\u0001\0\u0007\u0010\n%\u0001\0\"%\u0007+\u0001\0%+\u00071\u0001\0%1\u0010r\u0001\0\u001cr)=\u0001>\u0001d\u0001>\u0001=\u0001\0\u0001=\u0002\0\u0001=\u0003\0\u0002=\u0007\0\u0002=\u0001\0\u000b=\u0001\0\u0001=\u0004\0\u0004=\u0001>\u0001a\u0001b&=\u0001\0\u0007=\bC\u0001f C\u0001D\u0001j\u0001D\u0001C\u0001\0\u0001C\u0002\0\u0001C\u0003\0\u0001f\u0001C\u0004\0\u0001C\u0002\0\u0002C\u0001\0\u000bC\u0001\0\u0001C\u0004\0\u0004C\u0001D\u0001g\u0001h&C\u0001\0\u0007C\u0011\0\u0002m\u001a\0\u0003n\u0001s\u0001n\u0001t&n\u0017\0\u0001u4\0\u0001v$\0\u0001w\u0018\0\u0004s\n\0\u0001R\b\0\u0001T\r\0\u0002s\u0004\0\u0002n\u0001t\u0001s\u0002t\u0013n\u0001x\rn\u0002t\u0003n\u001c\0\u0001y)\0\u0001z/\0\u0001{\u0011\0\u0003n\u0001s\u0001n\u0001t\u0014n\u0001|\u0011n\u001e\0\u0001}&\0\u0001~2\0\u0001\u007f\u000f\0\u0003n\u0001s\u0001n\u0001t\u0018n\u0001\u0080\rn\u0018\0\u0001\u0081,\0\u0001\u0082\u0015\0\u0003n\u0001s\u0001n\u0001t\u0012n\u0001\u0083\u0013n\u0019\0\u0001\u0084,\0\u0001\u0085\u0014\0\u0003n\u0001s\u0001n\u0001t\u0011n\u0001\u0086\u0014n\u0001\0";
    private static final int ZZ_UNKNOWN_ERROR = 0;
    private static final int ZZ_NO_MATCH = 1;
    private static final int ZZ_PUSHBACK_2BIG = 2;

    private static int [] zzUnpackTrans() {
        int [] result = new int[4275];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackTrans("\u0001\u000f\u0001\u0010\u0002\u000f\u0001\u0010\u0001\u000f\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0014\u0002\u0011\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0002\u0014\u0003\u0010\u0001\u001b\u0003\u0010\u0001\u001c\u0002\u0010\u0001\u001d\u0001\u0010\u0001\u0014\u0001\u001e\u0001\u001f\u0001\u0014\u0003\u0010\u0001\u000f\u0001 \u0001!\u0001\"\u0001\u0010\b#\u0001$$#\n%\u0001&\u0015%\u0001'\f%\n(\u0001)\u0015(\u0001*\f(\u0007+\u0001,\u0018+\u0001-\f+\u000f.\u0001/\u0012.\u00010\n.\u00071\u00012\u00181\u00013\f1!4\u00015\u000b4$6\u00017\b6\f8\u00019\u00038\u0001:\u001b8\u0001\0\u00038\u0001;\u00018\u0001;&8\u0001\0\u0001<\u0001=\u0002<\u0001=\u0003<\u0002=\u0007<\u0002=\u0001<\u000b=\u0001<\u0001=\u0004<\u0003=\u0001<\u0001>\u0001?\u0001@\u0001=\u0001\u000f\u0001\u0010\u0002\u000f\u0001\u0010\u0001\u000f\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\u0014\u0002\u0011\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001A\u0001\u0014\u0003\u0010\u0001\u001b\u0003\u0010\u0001\u001c\u0002\u0010\u0001\u001d\u0001\u0010\u0001\u0014\u0001\u001e\u0001\u001f\u0001B\u0003\u0010\u0001\u000f\u0001 \u0001!\u0001\"\u0001\u0010\u0001<\u0001C\u0002<\u0001C\u0003<\u0002C\u0004<\u0001C\u0002<\u0002C\u0001<\u000bC\u0001<\u0001C\u0004<\u0003C\u0001<\u0001D\u0001E\u0001F\u0001C.\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0007\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u000e\0\u0001I/\0\u0002J&\0\u0001K\u0003\0\u0001L+\0\u0001M\u0001\0\u0002\u001a\u0005\0\u0001N\u0005\0\u0001O\u001d\0\u0001M\u0001\0\u0002\u001a\u0005\0\u0001N\u0015\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0001P\u0006\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u0001\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0001\u0015\u0006\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0003\u0010\u0001\0\u0001 \u0001G\u0001H\u0001\u0010\u0002\0\u0004Q\n\0\u0001R\u0007\0\u0001S\u0001T\u0001U\f\0\u0002Q\u0004\0%\u0010\u0001V\u0003\u0010\u0001 \u0001W\u0001 \u0001\u0010%\0\u0004\u0010\u0004\0%\u0010\u0001X\u0007\u0010\b#\u0001\0$#\n%\u0001\0\u0015%\u0001Y\f%\n\0\u0001Z\"\0\n%\u0001[\"%\n(\u0001\\\u0015(\u0001*\f(\n\0\u0001(\"\0\n(\u0001*\u0015(\u0001*\f(\u0007+\u0001\0\u0018+\u0001]\f+\u0007\0\u0001Z%\0\u0007+\u0001[%+\u000f.\u0001\0\u0012.\u0001\0\n.\u00071\u0001\0\u00181\u0001^\u00131\u0001[%1!4\u0001\0\u000b4!\0\u0001Z\u000b\0$6\u0001\0\b6$\0\u0001Z\u0018\0\u0001_(\0\u0001`!\0\u0001=\u0002\0\u0001=\u0003\0\u0002=\u0007\0\u0002=\u0001\0\u000b=\u0001\0\u0001=\u0004\0\u0003=\u0001\0\u0001>\u0001a\u0001b&=\u0001c\u0003=\u0001>\u0001d\u0001>\u0001=%\0\u0004=\u0004\0%=\u0001e\u0007=\u0001\0\u0001C\u0002\0\u0001C\u0003\0\u0001f\u0001C\u0004\0\u0001C\u0002\0\u0002C\u0001\0\u000bC\u0001\0\u0001C\u0004\0\u0003C\u0001\0\u0001D\u0001g\u0001h\tC\u0001f\u001cC\u0001i\u0003C\u0001D\u0001j\u0001D\u0001C%\0\u0004C\u0004\0%C\u0001k\u0007C\u0011\0\u0002J\u0005\0\u0001N!\0\u0002l\u0002\0\u0002m+\0\u0002O\u0002\0\u0005O#\0\u0001n:\0\u0001o(\0\u0001p.\0\u0001q\u0010\0)\u0010\u0001 \u0001W\u0001 \u0001\u0010\u0001\0\u0001\u0010\u0002\0\u0001\u0010\u0003\0\u0002\u0010\u0007\0\u0002\u0010\u0002\0\n\u0010\u0001\0\u0001\u0010\u0004\0\u0004\u0010\u0001 \u0001G\u0001H&\u0010\u0001\0\u0007\u0010\n%\u0001\0\"%\u0007+\u0001\0%+\u00071\u0001\0%1\u0010r\u0001\0\u001cr)=\u0001>\u0001d\u0001>\u0001=\u0001\0\u0001=\u0002\0\u0001=\u0003\0\u0002=\u0007\0\u0002=\u0001\0\u000b=\u0001\0\u0001=\u0004\0\u0004=\u0001>\u0001a\u0001b&=\u0001\0\u0007=\bC\u0001f C\u0001D\u0001j\u0001D\u0001C\u0001\0\u0001C\u0002\0\u0001C\u0003\0\u0001f\u0001C\u0004\0\u0001C\u0002\0\u0002C\u0001\0\u000bC\u0001\0\u0001C\u0004\0\u0004C\u0001D\u0001g\u0001h&C\u0001\0\u0007C\u0011\0\u0002m\u001a\0\u0003n\u0001s\u0001n\u0001t&n\u0017\0\u0001u4\0\u0001v$\0\u0001w\u0018\0\u0004s\n\0\u0001R\b\0\u0001T\r\0\u0002s\u0004\0\u0002n\u0001t\u0001s\u0002t\u0013n\u0001x\rn\u0002t\u0003n\u001c\0\u0001y)\0\u0001z/\0\u0001{\u0011\0\u0003n\u0001s\u0001n\u0001t\u0014n\u0001|\u0011n\u001e\0\u0001}&\0\u0001~2\0\u0001\u007f\u000f\0\u0003n\u0001s\u0001n\u0001t\u0018n\u0001\u0080\rn\u0018\0\u0001\u0081,\0\u0001\u0082\u0015\0\u0003n\u0001s\u0001n\u0001t\u0012n\u0001\u0083\u0013n\u0019\0\u0001\u0084,\0\u0001\u0085\u0014\0\u0003n\u0001s\u0001n\u0001t\u0011n\u0001\u0086\u0014n\u0001\0", offset, result);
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
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private static final String[] ZZ_ERROR_MSG = new String[]{"Unknown internal scanner error", "Error: could not match input", "Error: pushback value was too large"};
    private static final int[] ZZ_ATTRIBUTE = MIRTableauFlexLexer.zzUnpackAttribute();
    private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0001\0\b\u0001\u0005\0\u0001\t\u0001\u0001\u0005\t\u0007\u0001\u0002\t\u0005\u0001\u0001\t\u0002\u0001\u0001\0\u0005\u0001\u0001\0\u0001\u0001\u0002\t\u0001\u0001\u0001\t\u0001\0\u0004\u0001\u0001\t\u0002\u0001\u0002\t\u0004\u0001\u0002\t\u0004\u0001\u0002\0\u0001\t\u0001\u0001\u0002\t\u0002\0\u0001\u0001\u0001\t\u0005\0\u0002\u0001\u0002\0\u0002\t\u0003\0\u0001\t\u0003\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0002\0\u0001\u0001\u0004\0\u0001\t\u000b\0\u0001\t\u0005\0\u0002\t\u0001\u0001";
    private Reader zzReader;
    private int zzState;

    private static int [] zzUnpackAttribute() {
        int [] result = new int[134];
        int offset = 0;
        offset = MIRTableauFlexLexer.zzUnpackAttribute("\u0001\0\b\u0001\u0005\0\u0001\t\u0001\u0001\u0005\t\u0007\u0001\u0002\t\u0005\u0001\u0001\t\u0002\u0001\u0001\0\u0005\u0001\u0001\0\u0001\u0001\u0002\t\u0001\u0001\u0001\t\u0001\0\u0004\u0001\u0001\t\u0002\u0001\u0002\t\u0004\u0001\u0002\t\u0004\u0001\u0002\0\u0001\t\u0001\u0001\u0002\t\u0002\0\u0001\u0001\u0001\t\u0005\0\u0002\u0001\u0002\0\u0002\t\u0003\0\u0001\t\u0003\0\u0002\u0001\u0001\0\u0001\u0001\u0002\0\u0002\u0001\u0002\0\u0001\u0001\u0004\0\u0001\t\u000b\0\u0001\t\u0005\0\u0002\t\u0001\u0001", offset, result);
        return result;
    }

    private static int zzUnpackAttribute(String packed, int offset, int [] result) {
        int i = 0;
        int j = offset;
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do {
                result[j++] = value;
            } while (--count > 0);
        }
        return j;
    }

    private int zzLexicalState = 0;
    private char[] zzBuffer = new char[16384];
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

    @Override
    protected void init(Reader in) {
        this.yyreset(in);
        if (!this.zzAtBOL) {
            this.zzAtBOL = true;
        }
        this.yylineno = 1;
        // drop any lexical states left over from a previous run
        this.states.clear();
    }

    private int yylineno = 1;

    @Override
    protected int getLineNumber() {
        return this.yylineno;
    }

    @Override
    protected char[] matchText() {
        return this.zzBuffer;
    }

    @Override
    protected int matchLength() {
        return this.zzMarkedPos - this.zzStartRead;
    }

    @Override
    protected int matchPos() {
        return this.zzStartRead;
    }

    protected int matchAt(int offs) {
        return this.zzBuffer[this.zzStartRead + offs];
    }

    protected void rescan() {
        this.zzMarkedPos = this.zzStartRead;
    }

    // Writes the buffer's text back into the input, moving the mark backwards.
    protected void rescan(MIRFlexLexer.LexBuffer buf) {
        String s = buf.toString();
        int i = 0;
        while (i < s.length() && this.zzMarkedPos > 0) {
            this.zzBuffer[--this.zzMarkedPos] = s.charAt(buf.length() - i - 1);
            ++i;
        }
    }

    Stack<Integer> states = new Stack<>();

    public void yy_push_state(int newState) {
        this.states.push(this.yystate());
        this.yybegin(newState);
    }

    public void yy_pop_state() {
        int newState = this.states.pop();
        this.yybegin(newState);
    }

    // Undoes the line count for a newline that ends the current match.
    public void correct_yylineno() {
        if (this.zzBuffer[this.zzMarkedPos] == '\n') {
            --this.yylineno;
        }
        return;
    }

    MIRTableauFlexLexer(Reader in, MIRParserOptions options) {
        super(options);
        this.zzReader = in;
    }

    private static int zzCMap(int input) {
        int offset = input & 0xFF;
        return offset == input ? ZZ_CMAP_BLOCKS[offset] : ZZ_CMAP_BLOCKS[ZZ_CMAP_TOP[input >> 8] | offset];
    }

    private boolean zzRefill() throws IOException {
        if (this.zzStartRead > 0) {
            this.zzEndRead += this.zzFinalHighSurrogate;
            this.zzFinalHighSurrogate = 0;
            char[] charArray = this.zzBuffer;
            int n = this.zzStartRead;
            int n2 = this.zzEndRead - this.zzStartRead;
            char[] charArray2 = this.zzBuffer;
            System.arraycopy(charArray, n, charArray2, 0, n2);
            this.zzEndRead -= this.zzStartRead;
            this.zzCurrentPos -= this.zzStartRead;
            this.zzMarkedPos -= this.zzStartRead;
            this.zzStartRead = 0;
        }
        if (this.zzCurrentPos >= this.zzBuffer.length - this.zzFinalHighSurrogate) {
            char[] newBuffer = new char[this.zzBuffer.length * 2];
            System.arraycopy(this.zzBuffer, 0, newBuffer, 0, this.zzBuffer.length);
            this.zzBuffer = newBuffer;
            this.zzEndRead += this.zzFinalHighSurrogate;
            this.zzFinalHighSurrogate = 0;
        }
        int requested = this.zzBuffer.length - this.zzEndRead;
        int totalRead = this.zzReader.read(this.zzBuffer, this.zzEndRead, requested);
        if (totalRead == 0) {
            throw new IOException("Reader returned 0 characters. See JFlex examples/zero-reader for a workaround.");
        }
        if (totalRead > 0) {
            this.zzEndRead += totalRead;
            if (Character.isHighSurrogate(this.zzBuffer[this.zzEndRead - 1])) {
                if (totalRead == requested) {
                    --this.zzEndRead;
                    this.zzFinalHighSurrogate = 1;
                } else {
                    int c = this.zzReader.read();
                    if (c == -1) {
                        return true;
                    }
                    this.zzBuffer[this.zzEndRead++] = (char)c;
                }
            }
            return false;
        }
        return true;
    }

    public final void yyclose() throws IOException {
        this.zzAtEOF = true;
        this.zzEndRead = this.zzStartRead;
        if (this.zzReader != null) {
            this.zzReader.close();
        }
    }

    public final void yyreset(Reader reader) {
        this.zzReader = reader;
        this.zzEOFDone = false;
        this.yyResetPosition();
        this.zzLexicalState = 0;
        if (this.zzBuffer.length > 16384) {
            this.zzBuffer = new char[16384];
        }
    }

    private final void yyResetPosition() {
        this.zzAtBOL = true;
        this.zzAtEOF = false;
        this.zzCurrentPos = 0;
        this.zzMarkedPos = 0;
        this.zzStartRead = 0;
        this.zzEndRead = 0;
        this.zzFinalHighSurrogate = 0;
        this.yyline = 0;
        this.yycolumn = 0;
        this.yychar = 0L;
    }

    public final boolean yyatEOF() {
        return this.zzAtEOF;
    }

    public final int yystate() {
        return this.zzLexicalState;
    }

    public final void yybegin(int newState) {
        this.zzLexicalState = newState;
    }

    public final String yytext() {
        return new String(this.zzBuffer, this.zzStartRead, this.zzMarkedPos - this.zzStartRead);
    }

    public final char yycharat(int pos) {
        return this.zzBuffer[this.zzStartRead + pos];
    }

    public final int yylength() {
        return this.zzMarkedPos - this.zzStartRead;
    }

    private static void zzScanError(int errorCode) {
        String message;
        try {
            message = ZZ_ERROR_MSG[errorCode];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            message = ZZ_ERROR_MSG[0];
        }
        throw new Error(message);
    }

    public void yypushback(int number) {
        if (number > this.yylength()) {
            MIRTableauFlexLexer.zzScanError(2);
        }
        this.zzMarkedPos -= number;
    }

    @Override
    public int yylex() throws IOException {
        int zzCurrentPosL;
        int zzInput;
        int zzEndReadL = this.zzEndRead;
        char[] zzBufferL = this.zzBuffer;
        int[] zzTransL = ZZ_TRANS;
        int[] zzRowMapL = ZZ_ROWMAP;
        int[] zzAttrL = ZZ_ATTRIBUTE;
        do {
            int zzB;
            zzMarkedPos = zzB = this.zzMarkedPos;
            this.zzStartRead = zzB;
            this.zzCurrentPos = zzB;
            zzCurrentPosL = zzB;
            int zzAction = -1;
            this.zzState = zzB = ZZ_LEXSTATE[this.zzLexicalState];
            int zzAttributes2 = zzAttrL[zzB];
            if ((zzAttributes2 & 1) == 1) {
                zzAction = zzB;
            }
            while (true) {
                if (zzCurrentPosL < zzEndReadL) {
                    zzInput = Character.codePointAt(zzBufferL, zzCurrentPosL, zzEndReadL);
                    zzCurrentPosL += Character.charCount(zzInput);
                } else if (this.zzAtEOF) {
                    zzInput = -1;
                    break;
                } else {
                    this.zzCurrentPos = zzCurrentPosL;
                    this.zzMarkedPos = zzMarkedPos;
                    boolean eof = this.zzRefill();
                    zzCurrentPosL = this.zzCurrentPos;
                    zzMarkedPos = this.zzMarkedPos;
                    zzBufferL = this.zzBuffer;
                    zzEndReadL = this.zzEndRead;
                    if (eof) {
                        zzInput = -1;
                        break;
                    }
                    zzInput = Character.codePointAt(zzBufferL, zzCurrentPosL, zzEndReadL);
                    zzCurrentPosL += Character.charCount(zzInput);
                }
                int zzCMap = zzTransL[zzRowMapL[this.zzState] + MIRTableauFlexLexer.zzCMap(zzInput)];
                if (zzCMap == -1) break;
                zzB = this.zzState = zzCMap;
                zzAttributes2 = zzAttrL[this.zzState];
                if ((zzAttributes2 & 1) != 1) continue;
                zzAction = this.zzState;
                zzMarkedPos = zzCurrentPosL;
                if ((zzAttributes2 & 8) != 8) continue;
                break;
            }
            this.zzMarkedPos = zzMarkedPos;
            zzB = this.zzStartRead;
            while (zzB < this.zzMarkedPos) {
                if (this.zzBuffer[zzB] == '\n') {
                    ++this.yylineno;
                }
                ++zzB;
            }
            if (zzInput == -1 && this.zzStartRead == this.zzCurrentPos) {
                this.zzAtEOF = true;
                return -1;
            }
            zzB = zzAction < 0 ? zzAction : ZZ_ACTION[zzAction];
            switch (zzB) {
                case 40: {
                    this.text.set("{INCLUDE");
                    this.originalText.set(this.matchText());
                    this.yy_push_state(26);
                    return 258;
                }
                case 39: {
                    this.text.set("{EXCLUDE");
                    this.originalText.set(this.matchText());
                    this.yy_push_state(26);
                    return 258;
                }
                case 38: {
                    this.text.set("{FIXED");
                    this.originalText.set(this.matchText());
                    this.yy_push_state(26);
                    return 258;
                }
                case 37: {
                    this.zzMarkedPos = Character.offsetByCodePoints(this.zzBuffer, this.zzStartRead, this.zzEndRead - this.zzStartRead, this.zzStartRead, 2);
                    if (this.options.supportNestedStarComments()) {
                        this.yy_push_state(18);
                        break;
                    }
                    this.originalText.append(this.matchText());
                    this.correct_yylineno();
                    break;
                }
                case 36: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return 264;
                }
                case 35: {
                    this.yy_pop_state();
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    return 261;
                }
                case 34: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    return 267;
                }
                case 33: {
                    this.originalText.append(this.matchText());
                    if (!this.options.supportBackslashEscaping()) {
                        this.yy_pop_state();
                        this.text.append(this.matchText(), 1);
                        return 265;
                    }
                    this.text.append(this.matchText());
                    break;
                }
                case 32: {
                    this.text.append(this.matchText(), 1);
                    this.originalText.append(this.matchText());
                    break;
                }
                case 31: {
                    if (this.options.supportEscapeStringConstants()) {
                        this.yy_push_state(6);
                        this.text.empty();
                        this.originalText.set(this.matchText());
                        break;
                    }
                    this.text.set("\'");
                    this.rescan(this.text);
                    this.text.set(this.matchText()); this.originalText.set(this.matchText());
                    return 258;
                }
                case 30: {
                    this.yy_push_state(22);
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 29: {
                    this.yy_push_state(18);
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 28: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return 262;
                }
                case 27: {
                    this.yy_push_state(20);
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 26: {
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    return 258;
                }
                case 25: {
                    this.yy_pop_state();
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return this.matchAt(0);
                }
                case 24: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return 44;
                }
                case 23: {
                    this.yy_pop_state();
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    return 258;
                }
                case 22: {
                    this.yy_pop_state();
                    this.rescan();
                    return 258;
                }
                case 21: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    return 267;
                }
                case 20: {
                    this.originalText.append(this.matchText());
                    break;
                }
                case 19: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    return 270;
                }
                case 18: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    if (this.options.supportPseudoBacktickName()) {
                        this.text.empty();
                        return 256;
                    }
                    return 270;
                }
                case 17: {
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    if (this.options.supportPseudoBacktickName()) {
                        return this.matchAt(0);
                    }
                    break;
                }
                case 16: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    return 265;
                }
                case 15: {
                    this.yy_pop_state();
                    this.originalText.append(this.matchText());
                    return 261;
                }
                case 14: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    this.yy_push_state(26);
                    return this.matchAt(0);
                }
                case 13: {
                    this.yy_push_state(10);
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 12: {
                    this.originalText.set(this.matchText());
                    if (!this.options.supportSquareBracketName()) {
                        this.text.set(this.matchText());
                        return this.matchAt(0);
                    }
                    this.yy_push_state(14);
                    this.text.empty();
                    break;
                }
                case 11: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return 263;
                }
                case 10: {
                    this.yy_push_state(4);
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 9: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return this.matchAt(0);
                }
                case 8: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    this.yy_push_state(28);
                    break;
                }
                case 7: {
                    if (this.options.supportDoubleQuoteString()) {
                        this.yy_push_state(8);
                    } else {
                        this.yy_push_state(12);
                    }
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    break;
                }
                case 6: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    if (this.matchLength() == 1) {
                        return this.matchAt(0);
                    }
                    return 259;
                }
                case 5: {
                    this.text.set(this.matchText());
                    this.originalText.set(this.matchText());
                    return 258;
                }
                case 4: {
                    this.text.empty();
                    this.originalText.set(this.matchText());
                    return 256;
                }
                case 3: {
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    if (this.options.supportPseudoBacktickName()) {
                        return 258;
                    }
                    break;
                }
                case 2: {
                    this.originalText.append(this.matchText());
                    this.text.append(this.matchText());
                    break;
                }
                case 1: {
                    this.text.append(this.matchText());
                    this.originalText.append(this.matchText());
                    break;
                }
                case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50:
                case 51: case 52: case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60:
                case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69: case 70:
                case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79: case 80: {
                    break;
                }
                default: {
                    MIRTableauFlexLexer.zzScanError(1);
                }
            }
        } while (zzInput != -1);
        return -1;
    }
}
