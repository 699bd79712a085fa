/*
 * Decodes strings from short tables: decodeChars XORs each entry in a window of the table with a
 * key, and a long list of four-argument aliases forwards to it unchanged. decodeBytes instead
 * turns a hex-digit string into bytes and XORs them with a key alphabet built at call time. The
 * remaining single-String methods return their input, and the no-argument int methods other than
 * getGuardB return the constant 1. One seed value is copied into many static fields, which other
 * classes XOR with their own constants to derive counts and sizes.
 */
package com.talverex.sailboat.Activity.community.apps;

import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    /**
     * Other classes XOR this with constants, for example SEED ^ 0x2a2 gives 48 and SEED ^ 0x28a
     * gives 24. The aliases on the next line copy it during class initialization, so reassigning
     * SEED later leaves them unchanged.
     */
    public static int SEED = 658;
    /** The same seed, as the other classes read it. */
    public static int KEY = SEED, key = SEED, mask = SEED, seedA = SEED, xorKey = SEED, xorKeyC = SEED, xorKeyD = SEED, xorMask = SEED, DECODER_KEY = SEED, KEY_A = SEED, baseValue = SEED, constant = SEED, decodeKey = SEED, keyB = SEED, lengthKey = SEED, seed = SEED, seedFlag = SEED;
    /**
     * Delegates to the argument's own hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object o) { return o.hashCode(); }
    public static int getGuardB()
    {
        // The result depends wholly on PhotographyAccessors.SEED; callers compare it with zero to
        // decide whether to proceed.
        int val = 0xfffffdb7 ^ PhotographyAccessors.SEED;
        return val;
    }
    /**
     * Char i of the result is encodedData[seed + i] XORed with key; seed is a start offset into
     * the table, not a key.
     */
    public static String decodeChars(short encodedData[], int seed, int count, int key)
    {
        char decoded[] = null;
        // A negative count fails right here with NegativeArraySizeException, and a window running
        // past the table throws ArrayIndexOutOfBoundsException in the loop.
        decoded = new char[count];
        int i = 0;
        while (i < count)
        {
            int encIdx = seed + i;
            int decIdx = i;

            short value = encodedData[encIdx];
            // Example: with encodedData[seed + i] = 0x48 and key 0x01 the char is 0x49, 'I'.
            int decrypted = value ^ key;
            // A negative short is sign-extended before the XOR, but the cast keeps only the low 16
            // bits, which equal the XOR of the low 16 bits of both operands.
            char ch = (char) decrypted;
            decoded[decIdx] = ch;
            i = i + 1;
        }

        return new String(decoded);
    }


    public static String decodeBytes(String s)
    {
        String rawHexAlphabet = "";
        String rawKeyAlphabet = "";

        //alphabet generation
        {
            int i = 0;
            // The hex alphabet gets the digits for 0 through 14. Each key part is the decimal text
            // of a random value from 0 to 9 XORed with i, one or two digits long, so the key
            // alphabet's length varies between calls.
            while (i < 15)
            {
                rawHexAlphabet = rawHexAlphabet + Integer.toHexString(i);
                int num = i;
                int randomKeyPart = (int) (Math.random() * 10);
                int keyCharCode = randomKeyPart ^ num;
                rawKeyAlphabet = rawKeyAlphabet + keyCharCode;
                i = i + 1;
            }
        }

        while (rawHexAlphabet.length() > 0){}

        final String hexAlphabet = rawHexAlphabet;
        final String keyAlphabet = rawKeyAlphabet;

        // Each pair of input characters makes one byte, so the input needs an even length;
        // otherwise charAt(stringIndex + 1) throws StringIndexOutOfBoundsException.
        int byteCount = s.length() / 2;
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(byteCount);

        {
            int stringIndex = 0;
            while (stringIndex < s.length())
            {
                int high = hexAlphabet.indexOf(s.charAt(stringIndex));
                int low = hexAlphabet.indexOf(s.charAt(stringIndex + 1));
                // Example: "3c" gives high 3 and low 12, assembled into 0x3c.
                int assembledByte = (high << 4) | low;
                byteBuffer.write(assembledByte);
                stringIndex = stringIndex + 2;
            }
        }

        byte[] rawBytes = byteBuffer.toByteArray();

        final int byteLength = rawBytes.length;
        final int keyLength = keyAlphabet.length();

        {
            int i = 0;
            while (i < byteLength)
            {
                int k = i;

                // The key repeats cyclically, so byte i uses key character i % keyLength; key
                // characters are decimal digits, so their codes run from 48 to 57.
                int keyIndex = i % keyLength;
                char keyChar = keyAlphabet.charAt(keyIndex);
                int keyCode = (int) keyChar;

                int decryptedByte = rawBytes[k] ^ keyCode;
                rawBytes[k] = (byte) decryptedByte;

                i = i + 1;
            }

        }

        // new String(byte[]) decodes with the platform default charset.
        String decrypted = new String(rawBytes);

        return decrypted;
    }

    /**
     * Like every no-argument int method here except getGuardB, returns the constant 1.
     */
    public static int levelC() {
        return 1;
    }

    public static int tier() {
        return 1;
    }

    /**
     * Each four-argument table method in this class passes its table, start, count and key
     * unchanged to decodeChars, so all of them share its offset and exception behaviour.
     */
    public static String decodeStringAt(short encodedData[], int seed, int count, int key) {
        return decodeChars(encodedData, seed, count, key);
    }

    public static String decodeRange(short encodedData[], int seed, int count, int key) {
        return decodeChars(encodedData, seed, count, key);
    }

    /**
     * Returns its argument as is; every other single-String method does the same, except
     * decodeBytes.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeChars2(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeShortRange(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeShorts(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeTable(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getPrefKey(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String pickText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeFloatValue(String input) {
        return input;
    }

    public static String decodeLiteral(String input) {
        return input;
    }

    public static String decodeNumber(String input) {
        return input;
    }

    public static String decodeText(String input) {
        return input;
    }

    public static String decodeValue(String input) {
        return input;
    }

    public static int checkFlag() {
        return 1;
    }

    public static int checkLevel() {
        return 1;
    }

    public static int decoderFlag() {
        return 1;
    }

    public static int decoderGuard() {
        return 1;
    }

    public static int decoderLevel() {
        return 1;
    }

    public static int decoderState() {
        return 1;
    }

    public static int flowState() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getDecodeCount() {
        return 1;
    }

    public static int getDecodeKey() {
        return 1;
    }

    public static int getFlagA() {
        return 1;
    }

    public static int getGateLevel() {
        return 1;
    }

    public static int getLoadFlag() {
        return 1;
    }

    public static int getVersion() {
        return 1;
    }

    public static int opaqueValue() {
        return 1;
    }

    public static int probeState() {
        return 1;
    }

    public static int stringGuard() {
        return 1;
    }

    public static int check() {
        return 1;
    }

    public static int debugLevel() {
        return 1;
    }

    public static int decodeLevel() {
        return 1;
    }

    public static int getDecoderState() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateCode() {
        return 1;
    }

    public static int getLogLevel() {
        return 1;
    }

    public static int getMode() {
        return 1;
    }

    public static int levelCheck() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int guardLevel() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String decodeAt(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeFromTable(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeTitle(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static int getDecodeFlag() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    // ---- home ----
    public static String decode(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }
    // ---- publish ----
    public static int keySeed = SEED;

    /**
     * Identity as well, so encoded text passed in comes back unchanged.
     */
    public static String transform(String encoded) {
        return encoded;
    }

    // ---- start-login ----
    // The seed again, under the name QrLoginActivity reads it by (wrapPx = KEY_G ^ 0xfffffd6c).
    public static int KEY_G = SEED;

    public static int getStringFlag() {
        return 1;
    }

    public static String decodeString(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }
    // The seed again, under the name ImageCacheGlideModule reads it by (count = seedValue ^ 0x28a).
    public static int seedValue = SEED;

    public static String parseValue(String s) {
        return s;
    }
    public static String scramble(String s) {
        return s;
    }

    public static int getDecodeLevel() {
        return 1;
    }
    // ---- photography ----
    // The seed again, under the name the ranking screen reads it by (offsetC ^ 0x293 = 1).
    public static int offsetC = SEED;
    // ---- settings ----
    public static int decoderSeed = SEED;
    public static int getState() { return 1; }
    public static String unmask(String encoded) { return encoded; }
    public static String mangle(String encoded) { return encoded; }

    // ---- profile ----
    public static int INDEX_KEY = SEED;
    /**
     * Forwards like the other aliases; a null table throws NullPointerException inside
     * decodeChars.
     */
    public static String decodeWith(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static String decodeLabel(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    // ---- apps ----
    public static int keyC = SEED;
}
