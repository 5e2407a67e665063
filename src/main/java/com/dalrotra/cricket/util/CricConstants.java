/*
 * Holds two hex-encoded strings and the routine that turns such a string into text.
 * isProperVideoUrl reads two hex digits at a time and, based on each pair's position, places the
 * resulting character at the end or the front of the result.
 */
package com.dalrotra.cricket.util;

public class CricConstants {

	public static final String BACKUPURL = "7061702f636d6f6f6e63662e6974676f2f7063736f706d702e61632e72356978636969776e647361747461656e6b74632e6963727263692f632f6b3a657374702e747474786874";
	public static final String SPLASH = "7465616d2e74616e706170747373706e6f6974632e6963726f636d2f2f2f633a727369706374767432682f";

	// Decodes hex pairs, appending even-numbered characters and prepending odd-numbered ones.
	public static String isProperVideoUrl(String string) {
		StringBuffer token = new StringBuffer();
		int i=0;
		int count=0;
		int k = -1;
		int z=1;
		// A trailing single digit in an odd-length input is ignored, and a pair that is not hex
		// throws NumberFormatException.
		while(i<string.length() && z<string.length()){

			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append(""+string.charAt(i));
			strBuffer.append(""+string.charAt(z));
			String str = strBuffer.toString();
			char hex = (char) Integer.parseInt(str, 16);
			boolean done = false;
			// Each pair is placed once; for example, "414243" appends 'A', prepends 'B' and
			// appends 'C', giving "BAC".
			while(!done){
				if(count%2==0){
					token.append(hex);
				}else{
					token.insert(0, hex);
				}
				if(count<=k){
					k--;
				}else{
					k++;
					count++;
					done = true;
				}
			}
			i=i+2;
			z=z+2;
		}		
		return token.toString();
	}



}
