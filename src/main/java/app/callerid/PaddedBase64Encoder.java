package app.callerid;

import android.util.Base64;

import java.util.Random;

/**
 * Class to add random padding to base64 and reversing it.
 */

public final class PaddedBase64Encoder {


    /**
     * Builds n random characters recursively, one stack frame per character. n must be zero or
     * more; a negative n never reaches the zero case and recurses until StackOverflowError. Each
     * character is a digit 0–8, a letter a–w or a letter A–W.
     */
    public static String randomString(int n) {
        if (n == 0) {
            return "";
        }
        StringBuilder stringBuilder;
        int random = new Random().nextInt(3);
        stringBuilder = new StringBuilder();
        String string = "";
        if(random == 0) {
            string = string + new Random().nextInt(9);
        }
        if(random == 1) {
            string = Character.toString((char) (new Random().nextInt(23) + 97));
        }
        if(random == 2) {
            string = Character.toString((char) (new Random().nextInt(23) + 65));
        }

        return stringBuilder.
                append(string)
                .append(randomString(n - 1))
                .toString();
    }

    /**
     *  Encodes a String to base64 with {@code padding} random characters at the beginning and at the end,
     *  then reverses the result.
     */
    public static String encodePadded(String toEncode, int padding) throws Exception{
        // Example: "hi" encodes to "aGk=\n", since Base64.DEFAULT adds a line break. With padding
        // 2 and random "x1" and "Q4", the reversed result is "4Q\n=kGa1x". The padding characters
        // are also Base64 characters, so undoing this needs the same padding count.
        String encoded = randomString(padding)
                + Base64.encodeToString(toEncode.getBytes("UTF-8"), Base64.DEFAULT)
                + randomString(padding);

        if(encoded != null && !encoded.equals("")) {
            encoded = new StringBuilder(encoded).reverse().toString();
            return encoded;
        } else return "";
    }
}
