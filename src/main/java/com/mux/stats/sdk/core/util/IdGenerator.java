/*
 * Builds random identifiers with java.util.Random: a version-4-style UUID filled in from a
 * template, and a six-character base-36 short ID.
 */
package com.mux.stats.sdk.core.util;

import java.util.Random;

public class IdGenerator {

    public static String generateUuid(){
        Random rand = new Random();
        String resultUuid = "";
        String uuid = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx";
        for(int i = 0; i< uuid.length();i++){
            int rand16 = rand.nextInt(16);
            char c = uuid.charAt(i);
            if(c == 'x'){
                resultUuid += Integer.toHexString(rand16);
            }
            else if(c == 'y'){
                // Keeps the top two bits as 10, so this digit is 8 to b; for example, a draw of 13
                // gives 13&3=1 and then 8|1=9.
                resultUuid += Integer.toHexString(8 | (rand16 & 0x3));
            }else{
                resultUuid +=c;
            }
        }
        return resultUuid;
    }

    public static String generateShortId(){
        // Zero-padding and keeping the last six characters gives a fixed length; for example, "a1"
        // becomes "0000a1".
        String new_id = "000000" + Integer.toString(new Random().nextInt() << 0, 36);
        return new_id.substring(new_id.length() - 6) ;
    }

}
