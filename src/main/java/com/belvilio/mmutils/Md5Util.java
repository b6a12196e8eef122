/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters, or null if MD5 is unavailable.
 */
package com.belvilio.mmutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
    public static String md5(String s){
        return md5Hex(s);
    }

    private static String md5Hex(String s){
        MessageDigest messagedigest=null;
        try
        {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(s.getBytes());
            byte abyte0[] = messagedigest.digest();
            StringBuilder stringbuilder = new StringBuilder();
            for(int i = 0; i < abyte0.length; i++)
            {
                int j = abyte0[i];
                // Adding 256 turns the signed byte into 0 to 255, and a leading 0 below 16 keeps
                // two digits per byte: -1 becomes ff and 10 becomes 0a.
                if(j < 0)
                    j += 256;
                if(j < 16)
                    stringbuilder.append("0");
                stringbuilder.append(Integer.toHexString(j));
            }

            s = stringbuilder.toString();
        } catch(NoSuchAlgorithmException nosuchalgorithmexception){
            Logger.logError(nosuchalgorithmexception.toString());
            s = null;
        } 
        return s;   
    }
}
