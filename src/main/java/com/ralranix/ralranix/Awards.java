package com.ralranix.ralranix;

/**
 * Edits one award of the working list (the "change_award_*" keys, entry "update_awards" or the
 * first free one) and returns to Add_Awards. It is the awards twin of Projects.
 */
public class Awards extends Projects {
    {
        keySuffix = "";
        listScreen = Add_Awards.class;
        heading = "Add Award";
    }
}
