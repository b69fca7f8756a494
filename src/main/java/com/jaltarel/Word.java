/*
 * Represents a stored word with an id, its text, a letters string and a pinyin string. Static
 * helpers insert, search, delete and randomly sample Word rows through the application's
 * DatabaseManager. Each helper gets the CApplication from the Context first and returns null or
 * false when either is missing.
 */
package com.jaltarel;

import android.content.Context;

import com.evbevo.CApplication;
import com.evbevo.DatabaseManager;

import java.util.List;

public class Word {
	private String word_id;
	private String word;
	private String letters;
	private String pinyin;
	
	
	public String getLetters() {
		return letters;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setLetters(String letters) {
		this.letters = letters;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getWord_id() {
		return word_id;
	}

	public String getWord() {
		return word;
	}

	public void setWord_id(String word_id) {
		this.word_id = word_id;
	}

	public void setWord(String word) {
		this.word = word;
	}
	public static boolean insert(Context context,Word word){
		if (context == null) {
			return false;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return false;
			} else {
				return app.getDatabaseManager().insert(word);
			}
		}
	}
	public static List<Word> getWordList(Context context,String search){
		// Matches the escaped text anywhere inside word with LIKE and caps the result at 10 rows.
		// For example, "ab" builds word like '%ab%'.
		search = search != null ? DatabaseManager.escapeQuery(search) : null;
		if (context == null) {
			return null;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return null;
			} else {
				return app.getDatabaseManager().query(Word.class, true, "word like '%"+search+"%'", "","" ,"", "10");
			}
		}
	}
	public static boolean delete(Context context,String wid){
		// Deletes by word_id. The escaped id is printed to standard output before the call.
		wid = wid != null ? DatabaseManager.escapeQuery(wid) : null;
		if (context == null) {
			return false;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return false;
			} else {
				System.out.println(wid);
				return app.getDatabaseManager().delete(Word.class,"word_id= " + wid);
			}
		}
	}
	public static List<Word> getWordListRandom(Context context){
		if (context == null) {
			return null;
		} else {
			CApplication app = (CApplication) context.getApplicationContext();
			if (app == null) {
				return null;
			} else {
				// RANDOM() in the ordering slot shuffles the rows, so each call returns up to 100
				// words in a fresh order.
				return app.getDatabaseManager().query(Word.class, true, "", "","" ,"RANDOM()", "100");
			}
		}
	}
	
}
