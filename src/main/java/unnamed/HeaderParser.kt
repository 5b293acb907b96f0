/*
 * Parses a structured-field dictionary header into an ordered key-to-item map by recursive descent
 * over one string with a single cursor. parse reads a key, then either a member after '=' or a
 * bare key meaning true. member handles parenthesised inner lists, and bareItem picks the item
 * type by its first character. Every helper advances pos, and each failure throws
 * HeaderParseException with the cursor position.
 */
package unnamed

/** An item of a structured header (RFC 8941). */
interface HeaderItem
interface ValueItem : HeaderItem {
    fun get(): Any
}
class StringItem(private val value: String) : ValueItem { override fun get() = value }
class BooleanItem(private val value: Boolean) : ValueItem { override fun get() = value }
class NumberItem(private val value: Number) : ValueItem { override fun get() = value }
class TokenItem(private val value: String) : ValueItem { override fun get() = value }
class ByteSequenceItem(private val value: ByteArray) : ValueItem { override fun get() = value }
class InnerListItem(val items: List<HeaderItem>) : HeaderItem

class HeaderDictionary(@JvmField val entries: Map<String, HeaderItem>)

class HeaderParseException(message: String) : Exception(message)

/** Parses a structured-header dictionary such as `a=1, b="x", c=?0, d=(1 2);p`; parameters are read and dropped. */
class HeaderParser(private val input: String, initialCapacity: Int) {
    private var pos = 0
    private val entries = LinkedHashMap<String, HeaderItem>(initialCapacity)

    @Throws(HeaderParseException::class)
    fun parse(): HeaderDictionary {
        // Only leading spaces are skipped, not tabs; an empty or all-space input gives an empty
        // dictionary.
        skip(' ')
        while (pos < input.length) {
            val key = key()
            val item = if (peek() == '=') { pos++; member() } else BooleanItem(true).also { parameters() }
            // A repeated key overwrites the earlier item but keeps its first insertion position in
            // the LinkedHashMap.
            entries[key] = item
            skipWhitespace()
            if (pos >= input.length) break
            expect(',')
            skipWhitespace()
            // After a comma another member must follow, so 'a=1,' fails here.
            if (pos >= input.length) fail("trailing comma")
        }
        return HeaderDictionary(entries)
    }

    private fun member(): HeaderItem {
        if (peek() != '(') return bareItem().also { parameters() }
        pos++
        val items = ArrayList<HeaderItem>()
        while (true) {
            skip(' ')
            if (peek() == ')') { pos++; break }
            items += bareItem().also { parameters() }
            // Items must be separated by a space or closed by ')', so '(1,2)' fails after reading
            // 1.
            if (peek() != ' ' && peek() != ')') fail("bad inner list")
        }
        parameters()
        return InnerListItem(items)
    }

    private fun bareItem(): HeaderItem {
        val c = peek() ?: fail("missing value")
        return when {
            c == '-' || c.isDigit() -> number()
            c == '"' -> string()
            c == '?' -> { pos++; when (next()) { '1' -> BooleanItem(true); '0' -> BooleanItem(false); else -> fail("bad boolean") } }
            // The sequence runs to the next ':' and is decoded as standard Base64; pos then moves
            // past that colon.
            c == ':' -> { pos++; val end = input.indexOf(':', pos).takeIf { it >= 0 } ?: fail("open byte sequence")
                ByteSequenceItem(try { java.util.Base64.getDecoder().decode(input.substring(pos, end)) } catch (e: IllegalArgumentException) { fail("bad byte sequence") }).also { pos = end + 1 } }
            c.isLetter() || c == '*' -> TokenItem(take { it.isLetterOrDigit() || it in ":/!#$%&'*+-.^_`|~" })
            else -> fail("unexpected '$c'")
        }
    }

    private fun number(): NumberItem {
        val text = take { it == '-' || it == '.' || it.isDigit() }
        // take accepts '-' and '.' anywhere, so '1-2' is taken whole and fails toLongOrNull. A dot
        // makes a Double ('1.5' gives 1.5), and otherwise '42' gives Long 42.
        return NumberItem((if ('.' in text) text.toDoubleOrNull() else text.toLongOrNull()) ?: fail("bad number $text"))
    }

    private fun string(): StringItem {
        pos++
        val out = StringBuilder()
        while (true) {
            when (val c = next() ?: fail("open string")) {
                '"' -> return StringItem(out.toString())
                '\\' -> out.append(next()?.takeIf { it == '"' || it == '\\' } ?: fail("bad escape"))
                else -> out.append(c)
            }
        }
    }

    private fun parameters() {
        while (peek() == ';') {
            pos++
            skip(' ')
            key()
            if (peek() == '=') { pos++; bareItem() }
        }
    }

    private fun key(): String {
        val c = peek()
        // Keys must start with a lowercase letter or '*'; isLowerCase accepts any Unicode
        // lowercase letter, not only a to z.
        if (c == null || !(c.isLowerCase() || c == '*')) fail("bad key")
        return take { it.isLowerCase() || it.isDigit() || it in "_-.*" }
    }

    /**
     * take stops at the first rejected character or at the end of the input, and may return an
     * empty string.
     */
    private inline fun take(accept: (Char) -> Boolean): String {
        val start = pos
        while (pos < input.length && accept(input[pos])) pos++
        return input.substring(start, pos)
    }

    private fun peek(): Char? = input.getOrNull(pos)
    private fun next(): Char? = input.getOrNull(pos++)
    private fun skip(c: Char) { while (peek() == c) pos++ }
    private fun skipWhitespace() { while (peek() == ' ' || peek() == '\t') pos++ }
    private fun expect(c: Char) { if (next() != c) fail("expected '$c'") }
    private fun fail(message: String): Nothing = throw HeaderParseException("$message at $pos")
}
