/*
 * Reads a packed little-endian text table that holds several languages, and returns either one
 * string or every string of one language. Both loadText variants parse the same header: a language
 * count, a text-id count, each language name, one offset per language, then one byte-length table
 * per language, followed by the text blocks. They skip the other languages' tables and the chosen
 * language's offset, then decode UTF-16LE text through readString. readString reuses the scratch
 * buffer and byte pair that loadText allocates and clears afterwards. Each call also sets the
 * shared right-to-left flag from the language index.
 */
package com.garlevel.localize;

import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadTextLocalized {

	/**
	 * Together with tmpData, this is scratch for readString. Both are allocated at the start of
	 * each loadText and set to null when it succeeds, so readString only works during a loadText
	 * call.
	 */
	private StringBuffer textReaderBuffer;
	byte[] tmpData;
	/**
	 * Static, so the last loadText call on any instance decides it: language 0 clears it and every
	 * other index sets it.
	 */
	private static boolean isRTLText = false;

	public static boolean isIsRTLText() {
		return isRTLText;
	}

	public String loadText(String texfile, int textId, int lanId) {
		try {
			if(lanId == 0){
				isRTLText = false;
			} else {
				isRTLText = true;
			}
			byte[] tempArray  = GTantra.getFileByteData(texfile, GameActivity.getInstance());
			InputStream instr = new ByteArrayInputStream(tempArray);
			DataInputStream dws = new DataInputStream(instr);
			byte lengthOfLanguages;
			short lengthOfTextIds;
			long indexLang[];
			byte languageId = (byte) lanId;
			short lengthOfText[];
			tmpData = new byte[2];
			textReaderBuffer = new StringBuffer();
			// Both counts are unsigned and stored lowest byte first. A zero for either one aborts
			// through the catch below.
			lengthOfLanguages = (byte) read(dws, 1);
			lengthOfTextIds = (short) read(dws, 2);
			if ((lengthOfLanguages == 0) || (lengthOfTextIds == 0)) {
				throw new Exception("no languages or text id's are present in the file");
			}
			byte[] lengthOfAvalaibleLanguageName = new byte[lengthOfLanguages];
			for (int i = 0; i < lengthOfAvalaibleLanguageName.length; i++) {
				lengthOfAvalaibleLanguageName[i] = (byte) read(dws, 1);
			}
			String[] avalaibleLanguageName = new String[lengthOfAvalaibleLanguageName.length];
			for (int i = 0; i < avalaibleLanguageName.length; i++) {
				avalaibleLanguageName[i] = readString(dws, lengthOfAvalaibleLanguageName[i] & 0x000000FF);
			}
			indexLang = new long[lengthOfLanguages];
			for (int i = 0; i < indexLang.length; i++) {
				indexLang[i] = read(dws);
			}
			if (languageId != 0) {
				// Length tables take two bytes per id per language. With 3 languages, 10 ids and
				// language 1, this skips 20 bytes and the loop reads the next 20. The remaining
				// computation below then skips the last 60 - 20 - 20 = 20.
				dws.skip(languageId * lengthOfTextIds * 2);
			}
			lengthOfText = new short[lengthOfTextIds];
			for (int i = 0; i < lengthOfText.length; i++) {
				lengthOfText[i] = (short) read(dws, 2);
			}
			int remaining = (lengthOfLanguages * lengthOfTextIds * 2) - (languageId * lengthOfTextIds * 2) - (lengthOfTextIds * 2);
			if (remaining > 0) {
				dws.skip(remaining);
			}
			// The language offset counts from the end of the last length table, where the text
			// blocks begin.
			if (indexLang[languageId] > 0) {
				dws.skip(indexLang[languageId]);
			}
			// Strings of one language are stored back to back, so reaching textId means skipping
			// every earlier length. A textId at or above the id count makes the array access throw
			// into the catch.
			for (int i = 0; i < textId; i++) {
				dws.skip(lengthOfText[i]);
			}
			String str = readString(dws, lengthOfText[textId] & 0x0000FFFF);
			try {
				dws.close();
				instr.close();
			} catch (Exception exe) {
			}
			textReaderBuffer = null;
			tmpData = null;
			return str;
		} catch (Exception e) {
			e.printStackTrace();
		 	return "Error while loading text";
		}
	}

	public void loadText(Vector textStrings, String texfile, int lanId) {
		try {
			if(lanId == 0){
				isRTLText = false;
			} else {
				isRTLText = true;
			}
		    byte[] tempArray  = GTantra.getFileByteData(texfile, GameActivity.getInstance());
			InputStream instr = new ByteArrayInputStream(tempArray);
			DataInputStream dws = new DataInputStream(instr);

			byte lengthOfLanguages;
			short lengthOfTextIds;
			long indexLang[];
			byte languageId = (byte) lanId;
			short lengthOfText[];
			tmpData = new byte[2];
			textReaderBuffer = new StringBuffer();
			lengthOfLanguages = (byte) read(dws, 1);
			lengthOfTextIds = (short) read(dws, 2);
			if ((lengthOfLanguages == 0) || (lengthOfTextIds == 0)) {
				throw new Exception("no languages or text id's are present in the file");
			}
			byte[] lengthOfAvalaibleLanguageName = new byte[lengthOfLanguages];
			for (int i = 0; i < lengthOfAvalaibleLanguageName.length; i++) {
				lengthOfAvalaibleLanguageName[i] = (byte) read(dws, 1);
			}

			String[] avalaibleLanguageName = new String[lengthOfAvalaibleLanguageName.length];
			for (int i = 0; i < avalaibleLanguageName.length; i++) {
				avalaibleLanguageName[i] = readString(dws, lengthOfAvalaibleLanguageName[i] & 0x000000FF);
			}
			indexLang = new long[lengthOfLanguages];
			for (int i = 0; i < indexLang.length; i++) {
				indexLang[i] = read(dws);
			}
			if (languageId != 0) {
				dws.skip(languageId * lengthOfTextIds * 2);
			}
			lengthOfText = new short[lengthOfTextIds];
			for (int i = 0; i < lengthOfText.length; i++) {
				lengthOfText[i] = (short) read(dws, 2);
			}
			int remaining = (lengthOfLanguages * lengthOfTextIds * 2) - (languageId * lengthOfTextIds * 2) - (lengthOfTextIds * 2);
			if (remaining > 0) {
				dws.skip(remaining);
			}
			if (indexLang[languageId] > 0) {
				dws.skip(indexLang[languageId]);
			}
			// Every id is read in order and appended, so strings added before an exception stay in
			// the vector.
			for (int i = 0; i < lengthOfText.length; i++) {
				String str = readString(dws, lengthOfText[i] & 0x0000FFFF);
				textStrings.addElement(str);
			}
			instr.close();
			dws.close();
			textReaderBuffer = null;
			tmpData = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Case-insensitive lookup of a language name. Null or empty input gives -1, the same as a
	 * miss.
	 */
	private int getLanguageIndex(String allLanguage[], String language) {
	    if (language == null || language.length() == 0) {
	      return -1;
	    }

	    for (int i = 0; i < allLanguage.length; i++) {
	      if (language.toLowerCase().equals(allLanguage[i].toLowerCase())) {
	        return i;
	      }
	    }
	    return -1;
	  }
	
	// Reads lengthOfString bytes as little-endian 16-bit characters
	private String readString(DataInputStream dws, int lengthOfString) throws Exception {
		// Clearing first lets one buffer serve every string in a call.
		if (textReaderBuffer.length() > 0) {
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}
		// The length is in bytes, two per character, low byte first. An odd length still reads a
		// full final pair: 3 bytes yields 2 characters.
		for (int i = 0; i < lengthOfString; i += 2) {
			dws.read(tmpData);
			textReaderBuffer.append((char) (((tmpData[1] & 0x000000FF) << 8) + (tmpData[0] & 0x000000FF)));
		}
		return textReaderBuffer.toString();
	}

	/**
	 * Case-insensitive search that returns the first matching position, or -1.
	 */
	public int getItemIndex(String allTexts[], String str) {
		for (int i = 0; i < allTexts.length; i++) {
			if (allTexts[i].toLowerCase().equals(str.toLowerCase())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Combines number bytes, lowest first: 0x34 then 0x12 gives 0x1234. A byte read past the end
	 * comes back as -1 and counts as 0xFF.
	 */
	private int read(InputStream inputStream, int number) throws Exception {
		int returnValue = 0;
		for (int i = 0; i < number; i++) {
			int b = inputStream.read() & 0x000000FF;
			returnValue += (b << (i * 8));
		}
		return returnValue;
	}
	
	private long read(InputStream inputStream) throws Exception {
		long returnValue = 0;
		// Consumes eight bytes for one per-language offset. Each byte is shifted by eight bits per
		// position, with the shift done in int arithmetic before the value widens to long.
		for (int i = 0; i < 8; i++) {
			int b = inputStream.read() & 0x000000FF;
			returnValue += (long) (b << (i * 8));
		}
		return returnValue;
	}
}
