/*
 * Encodes bytes as Base32 text using an alphabet the caller supplies, with optional '=' padding
 * and optional lower-casing. encode walks the input in 5-byte blocks, splits each block into eight
 * 5-bit indexes, and writes only as many characters as the real bytes need.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {

    private boolean padded;
    private String alphabet;
    private boolean lowerCase;

    public Base32Encoder(String alphabet, boolean padded, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padded = padded;
        this.lowerCase = lowerCase;
    }

    /**
     * Maps the count of real bytes in a block to the count of trailing characters that carry no
     * data. For example, 1 byte holds 8 bits and needs 2 characters, so 6 are padding; 5 bytes
     * fill all 8.
     */
    private static int paddingFor(int count){
        switch (count){
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
            default:
                return -1;
        }
    }

    public String encode(byte[] data){
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // (length + 4) / 5 rounds up, so 7 bytes give 2 blocks, and the second block holds 2 real
        // bytes followed by 3 zeros.
        for (int start = 0; start < (data.length+4)/5; ++start){
            final short BYTE_MASK = 255;
            short[] blockBytes = new short[5];
            int blockSize = 5;
            for (int i = 0; i < 5; ++i){
                if (start*5+i < data.length){
                    // Masking with 255 turns a signed byte such as -1 into 255 before the bits are
                    // split.
                    blockBytes[i] = (short)(((short)data[start*5+i])&BYTE_MASK);
                }else{
                    blockBytes[i] = 0;
                    --blockSize;
                }
            }

            int padSize = paddingFor(blockSize);
            int[] blockChars = new int[8];
            int bits0 = blockBytes[0];//8
            int bits1 = blockBytes[1];//8
            int bits2 = blockBytes[2];//8
            int bits3 = blockBytes[3];//8
            int bits4 = blockBytes[4];//8

            // The block's 40 bits become eight indexes from 0 to 31, most significant first, so
            // the alphabet needs at least 32 characters.
            blockChars[0] = (byte)(bits0 >> 3 & 31);
            blockChars[1] = (byte)((bits0 & 7) << 2 | (bits1 >> 6) & 3);
            blockChars[2] = (byte)(bits1 >> 1 & 31);
            blockChars[3] = (byte)((bits1 & 1) << 4 | bits2 >> 4 & 15);
            blockChars[4] = (byte)((bits2 & 15) << 1 | bits3 >> 7 & 1);
            blockChars[5] = (byte)(bits3 >> 2 & 31);
            blockChars[6] = (byte)((bits3 & 3) << 3 | bits4 >> 5 & 7);
            blockChars[7] = (byte)(bits4 & 31);

            // With padding off, the output simply stops after the data characters.
            for (int i = 0; i < 8 - padSize; ++i){
                char ch = alphabet.charAt(blockChars[i]);
                if (lowerCase) ch = Character.toLowerCase(ch);
                outputStream.write(ch);
            }

            if (padded) for (int i = 8 - padSize; i < 8; ++i) outputStream.write('=');
        }
        return new String(outputStream.toByteArray());
    }

}
