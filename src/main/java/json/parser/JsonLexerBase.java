/*
 * Abstract AbstractLexer subclass that passes 0 to its parent constructor.
 */
package json.parser;

public abstract class JsonLexerBase extends AbstractLexer {
    protected JsonLexerBase() {
        super(0);
    }
}
