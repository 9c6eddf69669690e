/*
 * Keeps a fixed array of canonical strings so that a name read repeatedly from a char or String
 * buffer resolves to one shared instance. A slot is chosen by masking the caller's hash with size
 * - 1, which reaches all slots only when size is a power of two, and each slot holds at most one
 * string with no chaining. The caller's hash must equal String.hashCode of the text, because a hit
 * is confirmed by comparing it with the stored string's hashCode, then the length, then the
 * characters.
 */
package json.parser;

import com.alibaba.fastjson.JSON;

public class SymbolTable {
    private final int mask;
    private final String[] table;

    public SymbolTable(int size){
        this.mask = size - 1;
        this.table = new String[size];

        // Seeds "$ref" and the library's default type key so that those names are canonical from
        // the start.
        addSymbol("$ref",0, "$ref".length(), "$ref".hashCode());
        String defaultType = JSON.DEFAULT_TYPE_KEY;
        addSymbol(defaultType,0, defaultType.length(), defaultType.hashCode());
    }

    public String addSymbol(String buffer, int offset, int len, int hash) {
        return addSymbol(buffer, offset, len, hash, false);
    }

    private static String substringChars(String buffer, int offset, int len){
        char[] chars = new char[len];
        buffer.getChars(offset, offset + len, chars, 0);
        return new String(chars);
    }

    public String addSymbol(String buffer, int offset, int len, int hash, boolean replace) {
        String sym_buffer;
        String str;
        int kk = this.mask & hash;
        if ((str = this.table[kk]) != null) {
            if (hash == str.hashCode() && len == str.length() && buffer.startsWith(str, offset)) {
                return str;
            }
            // On a collision with a different string, a fresh uninterned copy is returned and the
            // slot keeps its occupant unless replace is true.
            sym_buffer = substringChars(buffer, offset, len);
            if (replace) {
                this.table[kk] = sym_buffer;
            }
            return sym_buffer;
        }
        if (len != buffer.length()) {
            sym_buffer = substringChars(buffer, offset, len);
        } else {
            sym_buffer = buffer;
        }
        this.table[kk] = sym_buffer.intern();
        return this.table[kk];
    }

    public String addSymbol(char[] buffer, int offset, int len, int hash) {
        String str;
        int kk = this.mask & hash;
        if ((str = this.table[kk]) != null) {
            boolean match = false;
            if (hash == str.hashCode() && len == str.length()) {
                match = true;
                int i = 0;
                while (i < len) {
                    if (buffer[offset + i] != str.charAt(i)) {
                        match = false;
                        break;
                    }
                    i++;
                }
            }
            if (match) {
                return str;
            }
            return new String(buffer, offset, len);
        }
        this.table[kk] = new String(buffer, offset, len).intern();
        return this.table[kk];
    }
}
