// Stand-in for the BASE64 decoder package (Decoder.BASE64Decoder): hands on to java.util.Base64.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    /**
     * Decodes Base64 text; line breaks and other characters outside the alphabet are skipped (MIME
     * rules). Input that still is not valid Base64 throws IOException.
     */
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
