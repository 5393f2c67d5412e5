/*
 * Declares the package's custom permission name as a string constant for code to reference.
 */
package com.lanrabex.englishtoItalianDictionary;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.lanrabex.englishtoItalianDictionary.permission.C2D_MESSAGE";
    }
}
