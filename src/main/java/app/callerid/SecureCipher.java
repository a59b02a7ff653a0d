/*
 * Encrypts and decrypts byte arrays with a cipher object built from two strings plus a per-message
 * seed or IV, and turns decrypted bytes into UTF-8 text. Both strings are rebuilt from the static
 * byte table on every call instead of being stored. encrypt uses CipherFactory, while both decrypt
 * methods use ElsSerializer. Each call creates its cipher, runs process once and hands the cipher
 * to the matching delete. newRandomBytes supplies a fresh 16-byte value for the seed or IV.
 */
package app.callerid;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public final class SecureCipher {
	
	private static final byte[] keyBytes = {21, -31, -51, 44, -35, 48, -52, 68, -20, -18, -25, -6, 46, -50, 34, -20, -19, 17, -10, 57, -68, 19, -18, 42, -13,
		11, 8, -11, 0, 1, 0, -27, -5, -9, 11, 39, -34, 3, -1, -2, 12, 3, -35, 66, -2, -19, 11, -10, -11, -23};
	
	private static int seed = 38;
	
	private static final String logTag = SecureCipher.class.getSimpleName();

	public static byte[] newRandomBytes() {
		SecureRandom secureRandom = new SecureRandom();
		byte[] seed = new byte[16];
		secureRandom.nextBytes(seed);
		return seed;
	}
	
	public static byte[] encrypt(byte[] message, final byte[] seed) {
		final String keyStr = buildStringFromTable((byte)keyBytes[28], (byte)keyBytes[28], (byte)keyBytes[38]).intern();
		final String ivStr = buildStringFromTable((byte)keyBytes[29], (byte)keyBytes[28], (byte)(keyBytes[28] | 0x16)).intern();

		SerializedRecord cipher = CipherFactory.create(keyStr, ivStr.getBytes(), seed);		
		byte[] result = cipher.process(message);		
		
		CipherFactory.delete(cipher);
		return result;
	}		
	
	public static String decryptWithPrefixedIv(final byte[] cryptoWithPrefixedIvText) throws UnsupportedEncodingException {
		String result = "null";
		
		// For null or empty input, the four-character text "null" is returned rather than a null
		// reference. Otherwise the first 16 bytes are the IV and the rest is ciphertext; a 40-byte
		// input, for example, gives 24 bytes of ciphertext.
		if (cryptoWithPrefixedIvText != null && cryptoWithPrefixedIvText.length != 0) {
			final int ivSize = 16;
			
			byte[] iv = new byte[ivSize];
			byte[] cipherText = new byte[cryptoWithPrefixedIvText.length-ivSize];				
			System.arraycopy(cryptoWithPrefixedIvText, 0, iv, 0, ivSize);
			System.arraycopy(cryptoWithPrefixedIvText, ivSize, cipherText, 0, cryptoWithPrefixedIvText.length-ivSize);				
				
			final String keyStr = buildStringFromTable((byte)keyBytes[28], (byte)keyBytes[28], (byte)keyBytes[38]).intern();
			final String ivStr = buildStringFromTable((byte)keyBytes[29], (byte)keyBytes[28], (byte)(keyBytes[28] | 0x16)).intern();
			
			SerializedRecord cipher = ElsSerializer.create(keyStr, ivStr.getBytes(), iv);		
			byte[] buf1 = cipher.process(cipherText);		
			
			ElsSerializer.delete(cipher);
								
			result = new String(buf1, 0, buf1.length, "UTF-8");		
		}
		return result;
	}
	
	public static String decrypt(final byte[] cipherText, final byte[] iv) throws UnsupportedEncodingException {
				
		final String keyStr = buildStringFromTable((byte)keyBytes[28], (byte)keyBytes[28], (byte)keyBytes[38]).intern();
		final String ivStr = buildStringFromTable((byte)keyBytes[29], (byte)keyBytes[28], (byte)(keyBytes[28] | 0x16)).intern();

		SerializedRecord cipher = ElsSerializer.create(keyStr, ivStr.getBytes(), iv);		
		byte[] buf1 = cipher.process(cipherText);		
		
		ElsSerializer.delete(cipher);
					
		return new String(buf1, 0, buf1.length, "UTF-8");
	}
	
	// Decodes a string from the byte table: each character is derived from the previous one and the next table entry.
	private static String buildStringFromTable(short okReg, byte seedBuilding, short seedTable) {
       int seedTabPos = seedTable + 4;
       byte[] table = keyBytes;
       int accumulator = 85 - okReg * 7;
       // The string is 24 - 4*seedBuilding bytes long. Its first byte is 85 - 7*okReg, and each
       // later byte subtracts the next table entry plus one, reading from index seedTable+5
       // onward.
       byte[] buffer = new byte[24 - seedBuilding * 4];
       int last = buffer.length - 1;
       int bufferCounter = -1;
       if (table == null) {
          accumulator = -last + accumulator - 1;
       }

       while (true) {
          bufferCounter++;
          seedTabPos++;
          buffer[bufferCounter] = (byte) accumulator;
          if (bufferCounter == last) {
             // The hibyte constructor with 0 maps each byte to the char with that unsigned value.
             return new String(buffer, 0);
          }
          accumulator = -table[seedTabPos] + accumulator - 1;
       }
    }	
}
