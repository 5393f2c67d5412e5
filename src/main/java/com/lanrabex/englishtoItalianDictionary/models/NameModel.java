/*
 * Carries one word entry made of a serial, the words text, a wordsasids string and a count. The
 * fields are public and also reachable through getters and setters, and the four constructors each
 * fill a different subset of them.
 */
package com.lanrabex.englishtoItalianDictionary.models;

public class NameModel {
    public int serial;
    public String words;
    public String wordsasids;
    public int count;

    public NameModel(){

    }

    /**
     * Leaves count at 0, so callers that need a count must use the four-argument constructor or
     * setCount.
     */
    public NameModel(int serial, String words, String wordsasids) {
        this.serial = serial;
        this.words = words;
        this.wordsasids = wordsasids;
    }

    public NameModel(int serial, String words, String wordsasids,int count) {
        this.serial = serial;
        this.words = words;
        this.wordsasids = wordsasids;
        this.count = count;
    }

    /**
     * Only words is set here; serial and count stay 0 and wordsasids stays null.
     */
    public NameModel(String words) {
        this.words = words;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getWordsasids() {
        return wordsasids;
    }

    public void setWordsasids(String wordsasids) {
        this.wordsasids = wordsasids;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
