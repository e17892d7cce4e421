/*
 * Provides shared helpers for the report classes: report prints one formatted line to standard
 * output, and escape applies TeamCity's pipe escaping to values placed inside single-quoted
 * message attributes. Special characters get a pipe prefix, and non-ASCII characters become |0x
 * followed by four hex digits.
 */
package com.selvolix.refdata.robot;

class TeamCityUtils {
    private static boolean isASCIIChar(char c) {
        return c < 0x80;
    }

    static void report(String formatString, Object... formatArguments) {
        System.out.println(String.format(formatString, formatArguments));
    }

    /**
     * A null argument throws NullPointerException when its length is read.
     */
    static String escape(String toBeEscaped) {
        final StringBuilder escaped = new StringBuilder(toBeEscaped.length());

        for (int i = 0; i < toBeEscaped.length(); ++i) {
            final char unescapedChar = toBeEscaped.charAt(i);

            switch (unescapedChar) {
                // The pipe is itself the escape character, so it is doubled.
                case '|':
                    escaped.append("||");
                    break;
                case '\'':
                    escaped.append("|'");
                    break;
                case '\n':
                    escaped.append("|n");
                    break;
                case '\r':
                    escaped.append("|r");
                    break;
                case ']':
                    escaped.append("|]");
                    break;
                case '[':
                    escaped.append("|[");
                    break;
                default:
                    if (isASCIIChar(unescapedChar)) {
                        escaped.append(unescapedChar);
                    } else {
                        // For example, 'é' (0xe9) becomes |0x00e9 with lowercase hex; a char never
                        // exceeds four hex digits, so padding only adds zeros.
                        escaped.append("|0x");

                        final String hexCode = Integer.toHexString(unescapedChar);

                        // ensure required padding
                        for (int j = hexCode.length(); j < 4; ++j) {
                            escaped.append('0');
                        }

                        escaped.append(hexCode);
                    }
                    break;
            }
        }

        return escaped.toString();
    }
}
