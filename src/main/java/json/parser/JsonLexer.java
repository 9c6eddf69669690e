/*
 * Declares the operations a JSON lexer offers a parser: moving through input characters and
 * positions, scanning tokens such as numbers, strings, symbols, enums and field values, reading
 * the current token as typed values, and checking enabled features. The symbol-scanning methods
 * take a SymbolTable so that scanned names can be shared as canonical strings.
 */
package json.parser;

import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

public interface JsonLexer {
    boolean isEOF();

    boolean isWhitespaceChar(char ch);

    void skipWhitespace();

    void scanNumberToken();

    void setToken(int type);

    BigDecimal decimalValue();

    int indexOfChar(char ch);

    byte[] bytesValue();

    int getPosition();

    String stringValue();

    String text();

    TimeZone timeZone();

    long longValue();

    Number numberValue();

    void close();

    Enum<?> scanEnum(Class<?> enumClass, SymbolTable symbolTable, char serperator);

    float floatValue();

    String scanFieldString(SymbolTable symbolTable, char char1);

    int intValue();

    float scanFieldFloat(char attr);

    String scanStringValue(char char1);

    /**
     * Features can be checked either as a fastjson Feature value here or as an int through
     * isEnabled.
     */
    boolean isEnabledFeature(Feature feature);

    String scanSymbol(SymbolTable symbolTable);

    int getIndex();

    boolean isEnabled(int features);

    void resetStringPosition();

    void skipComma();

    void setIndex(int i);

    void resetToken();

    int getCurrentIndex();

    long scanLong(char char1);

    double scanDouble(char char1);

    Number scanNumber(boolean negative);

    char next();

    char currentChar();

    Locale locale();

    BigDecimal scanDecimal(char char1);

    String getLastString();

    String scanFieldNameIntern(SymbolTable symbolTable);

    void reset();

    String tokenText();

    boolean isNullValue();

    String scanSymbolWithBuffer(SymbolTable symbolTable);
}
