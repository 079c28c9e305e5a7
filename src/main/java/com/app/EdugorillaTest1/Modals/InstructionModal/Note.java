/*
 * Gson reads note1 from either "note1" or "note_1", and note2 from "note2" or "note_2", so both
 * spellings parse into the same object. An absent key leaves its getter returning null.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Note {

    @SerializedName(value = "note1", alternate = {"note_1"})
    @Expose
    private Note1 note1;
    @SerializedName(value = "note2", alternate = {"note_2"})
    @Expose
    private Note2 note2;

    public Note1 getNote1() {
        return note1;
    }

    public Note2 getNote2() {
        return note2;
    }
}
