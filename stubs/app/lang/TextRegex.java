// Stand-in for Kotlin's Regex under the name the card-scan screen gives it: matches() is the whole input, find() the first match.
package app.lang;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.support.ValueHolder;

public final class TextRegex {
    public final Pattern nativePattern;

    public TextRegex(String pattern) {
        nativePattern = Pattern.compile(pattern);
    }

    public boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    /** Regex.find(input, 0): the first match, or null. */
    public static ValueHolder find(TextRegex regex, CharSequence input) {
        Matcher matcher = regex.nativePattern.matcher(input);
        return matcher.find(0) ? new ValueHolder(matcher.toMatchResult()) : null;
    }
}
