package com.selvolix.refdata.robot;

class TeamCityUtils {
    private static boolean isASCIIChar(char c) {
        return c < 0x80;
    }

    static void report(String formatString, Object... formatArguments) {
        // TeamCity reads service messages from stdout, one per line.
        System.out.println(String.format(formatString, formatArguments));
    }

    /**
     * Escapes a value for a TeamCity service message. For example, "it's [ok]" becomes "it|'s
     * |[ok|]". The input must not be null.
     */
    static String escape(String toBeEsacped) {
        final StringBuilder escasped = new StringBuilder(toBeEsacped.length());

        for (int i = 0; i < toBeEsacped.length(); ++i) {
            final char unescapedChar = toBeEsacped.charAt(i);

            switch (unescapedChar) {
                case '|':
                    escasped.append("||");
                    break;
                case '\'':
                    escasped.append("|'");
                    break;
                case '\n':
                    escasped.append("|n");
                    break;
                case '\r':
                    escasped.append("|r");
                    break;
                case ']':
                    escasped.append("|]");
                    break;
                case '[':
                    escasped.append("|[");
                    break;
                default:
                    if (isASCIIChar(unescapedChar)) {
                        escasped.append(unescapedChar);
                    } else {
                        // Non-ASCII chars become |0x plus four hex digits, e.g. 'é' (0xe9) becomes
                        // "|0x00e9". Each UTF-16 char is coded on its own, so a surrogate pair
                        // gives two codes.
                        escasped.append("|0x");

                        final String hexCode = Integer.toHexString(unescapedChar);

                        // ensure required padding
                        for (int j = hexCode.length(); j < 4; ++j) {
                            escasped.append('0');
                        }

                        escasped.append(hexCode);
                    }
                    break;
            }
        }

        return escasped.toString();
    }
}
