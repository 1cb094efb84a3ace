package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public final class Localizer {

    private static final String MESSAGES_FILE = "/messages.properties";

    private static Hashtable messages;

    /** True when the last character that readLine read was \r. */
    private static boolean afterCR;

    /**
     * Loads default message bundle according to a default locale specified in system property microedition.locale
     * @return true if any message bundle was successfully loaded, false otherwise
     */
    private static boolean loadDefaultLocale() {
        String systemLocale = System.getProperty("microedition.locale");

        return loadBundle(systemLocale);
    }


    /**
     * Loads message bundle
     * 
     * @param locale
     *                name of the locale associated with the bundle
     * @return true if any message bundle was successfully loaded, false otherwise
     */
    private static boolean loadBundle(final String locale) {
        InputStream is = null;

        final Class c = Runtime.getRuntime().getClass();
        try {
            if (locale != null && locale.length() > 1) {
                final int pos = MESSAGES_FILE.lastIndexOf('.');
                final String prefix = MESSAGES_FILE.substring(0, pos);
                final String postfix = MESSAGES_FILE.substring(pos);

                //Try to load bundle for the specified locale
                final String localeModified = locale.replace('-', '_');
                is = c.getResourceAsStream(prefix + "_" + localeModified + postfix);

                if (is == null) {
                    //Try to load bundle for the specified locale's language
                    is = c.getResourceAsStream(prefix + "_"
                            + localeModified.substring(0, 2) + postfix);
                }
            }

            if (is == null) {
                //Try to load default bundle
                is = c.getResourceAsStream(MESSAGES_FILE);
            }

            if (is == null) {
                Localizer.formatArgument("Error when initializing localization support, reason: {0}",
                        new Object[] { "No messages found" });
                return false;
            }

            messages = new Hashtable();
            loadProperties(is);
        } catch (final Exception e) {
            Localizer.formatArgument("Error when initializing localization support, reason: {0}",
                    new Object[] { e.getMessage() });
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (final IOException e) {
                }
            }
        }

        return true;
    }


    /**
     * Returns the message for the specified key with string tags in form {x} replaced
     * @param key
     *                Name of the message to retrieve (key)
     * @return String with replaced substrings or "???" if the specified key is not present
     */
    public static final String getString( final String key)
    {
        return format( key, null);
    }


    /**
     * Replaces string tags in form {x} in the specified string according to the specified arguments (internal implementation)
     * @param key
     *                Name of the message to retrieve (key)
     * @param args
     *                Arguments to the appropriate tags
     * @return String with replaced substrings or "???" if the specified key is not present
     */
    private static String format( final String key, final Object[] args) {
        if (messages == null && !loadDefaultLocale()) {
            return "???";
        }

        final StringBuffer buf = new StringBuffer();

        // get underlying string
        String aPattern;
        if ((aPattern = (String) messages.get(key)) == null) {
            return "???";
        }

        final int len = aPattern.length();

        int l = 0;
        int start = -1;
        int from = 0;
        for (int i = 0; i < len; i++) {
            if (aPattern.charAt(i) == '{' && ++l == 1) {
                start = i;
                // append the string that's between the arguments
                buf.append(aPattern.substring(from, i));
                from = i;
            }

            if (aPattern.charAt(i) == '}') {
                if (l == 1) {
                    buf.append(formatArgument(aPattern.substring(start + 1, i), args));
                    start = -1;
                    from = i + 1;
                }
                l--;
            }
        }

        if (l > 0) {
            // something went wrong (e. g. uneven { } count
            buf
                    .append(formatArgument(aPattern.substring(start + 1), args));
        } else {
            // append the remaining string
            buf.append(aPattern.substring(from));
        }

        // return buffer with replaced arguments as a string
        return buf.toString();
    }

    //----------------------------------------------------------------------------------------
    //------------------  SUBSTITUTE FOR JAVA.UTIL.PROPERTIES METHODS  -----------------------
    //----------------------------------------------------------------------------------------

    /**
     * Load properties from a stream
     * @param	inputStream
     *				 Input stream that contains the messages
     * @throws IOException
     */
    private static synchronized void loadProperties(final InputStream inputStream) throws IOException
    {
        final InputStreamReader inr = new InputStreamReader(inputStream);

        String line = null, name = null, value = null;
        int position = 0, propStart = -1, propEnd = -1;

        while ((line = readLine(inr)) != null) {
            if (line.length() > 0) {
                int max = line.length();
                for (position = 0; position < max; position++) {
                    if ("\u0020\u0009\r\n\f".indexOf(line.charAt(position)) == -1) {
                        break;
                    }
                }
                //Skip lines starting with # or ! and blank lines
                if (position == max || line.charAt(position) == '#' || line.charAt(position) == '!') {
                    continue;
                }

                while (endsWithContinuation(line)) {
                    String nextLine;
                    if ((nextLine = readLine(inr)) == null) {
                        nextLine = "";
                    }

                    final String front = line.substring(0, max - 1);
                    //Drop the leading whitespace of the continuation line
                    int index = 0;
                    while (index < nextLine.length() && " \t\r\n\f".indexOf(nextLine.charAt(index)) != -1) index++;
                    nextLine = nextLine.substring(index, nextLine.length());
                    line = front + nextLine;
                    max = line.length();
                }

                //Locate where propName starts
                for (propStart = position; propStart < max; propStart++) {
                    final char ch = line.charAt(propStart);
                    if (ch == '\\') {
                        propStart++;
                    } else if ("=: \t\r\n\f".indexOf(ch) != -1) {
                        break;
                    }
                }

                //Locate where propValue starts
                for (propEnd = propStart; propEnd < max; propEnd++) {
                    if (" \t\r\n\f".indexOf(line.charAt(propEnd)) == -1) {
                        break;
                    }
                }
                if (propEnd < max && "=:".indexOf(line.charAt(propEnd)) != -1) {
                    propEnd++;
                }
                for (; propEnd < max;) {
                    if (" \t\r\n\f".indexOf(line.charAt(propEnd)) == -1) {
                        break;
                    }
                    propEnd++;
                }

                // got properties! put into messages
                name = line.substring(position, propStart);
                value = (propStart < max) ? line.substring(propEnd, max) : "";
                name = unescape(name);
                value = unescape(value);

                //Add item
                messages.put(name, value);
            }
        }
    }

    /**
     * Read a line from an input stream
     * @param	is
     *            Input stream to read from
     * @return String line
     * @throws IOException
     */
    private static String readLine(final InputStreamReader is)
            throws IOException {
        final StringBuffer strBuffer = new StringBuffer("");
        int ch = 0;

        while ((ch = is.read()) != -1) {
            //The \n of a \r\n pair ends no second, empty line
            if (afterCR && ch == '\n') {
                afterCR = false;
                continue;
            }
            afterCR = ch == '\r';
            if (ch == '\r' || ch == '\n') {
                return strBuffer.toString();
            }
            strBuffer.append((char) ch);
        }

        //return null or rest of the buffer
        if (strBuffer.length() > 0) {
            return strBuffer.toString();
        }
        return null;
    }


    /**
     * Determine if line ends in escape character
     * 
     * @param	line
     *           Line to test
     * @return true if the line ends in escape character
     */
    private static boolean endsWithContinuation(final String line) {
        int slashCount = 0;
        int index = line.length() - 1;
        while (index >= 0 && line.charAt(index--) == '\\') {
            slashCount++;
        }
        if (slashCount % 2 == 1) {
            return true;
        }
        return false;
    }


    /**
     * Convert a string's Unicode escape sequences into characters
     * 
     * @param	string
     *           string to unescape
     * @return String converted
     */
    private static String unescape(final String string) {
        final int len = string.length();
        char aChar;
        final StringBuffer outBuffer = new StringBuffer(len);
        int pos = 0;

        while (pos < len) {
            aChar = string.charAt(pos++);
            if (aChar == '\\') {
                aChar = string.charAt(pos++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = string.charAt(pos++);
                        switch (aChar) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            value = (value << 4) + aChar - '0';
                            break;
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            value = (value << 4) + 10 + aChar - 'a';
                            break;
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                            value = (value << 4) + 10 + aChar - 'A';
                            break;
                        default:
                            return "???";
                        }
                    }
                    outBuffer.append((char) value);
                    continue;
                }
                if (aChar == 't') {
                    aChar = '\t';
                } else if (aChar == 'r') {
                    aChar = '\r';
                } else if (aChar == 'n') {
                    aChar = '\n';
                } else if (aChar == 'f') {
                    aChar = '\f';
                }
                outBuffer.append(aChar);
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    //----------------------------------------------------------------------------------------
    //------------------  ARGUMENT FORMATTING METHODS  ---------------------------------------
    //----------------------------------------------------------------------------------------


    /**
     * Parse argument, replace it with a string representation and return it
     * 
     * @param argument
     *                Argument to replace
     * @param args
     *                Arguments
     * @return string representation of an argument
     */
    private static String formatArgument(final String argument, final Object[] args) {
        try {

            // get the argNumber
            final int argNumber = Integer.parseInt(argument);
            if (args == null || argNumber < 0 || argNumber >= args.length) {
                return "???";
            } else if (args[argNumber] == null) {
                return "???"; // replace {x} by "???" if param is null
            } else {
                return args[argNumber].toString();
            }
        } catch (final NumberFormatException exception) {
            return "???";
        }

    }

}
