package com.app.EdugorillaTest1.Helpers;

import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;

/*
 Hands a test's data, too large for an Intent, to the next activity: the sender stores it here and passes the
 returned sync code as the extra "bigdata:synccode"; the receiver reads the data with that code.
*/
public enum ResultIPC {
    INSTANCE;

    private int sync;
    private AllTestData allTestData;
    private InstructionModal instructionModal;

    public synchronized int setLargeData(AllTestData allTestData, InstructionModal instructionModal) {
        this.allTestData = allTestData;
        this.instructionModal = instructionModal;
        return ++sync;
    }

    // The test data stored under this sync code, or null when newer data has replaced it
    public synchronized AllTestData getLargeData(int syncCode) {
        return syncCode == sync ? allTestData : null;
    }

    public synchronized InstructionModal getInstructionModal(int syncCode) {
        return syncCode == sync ? instructionModal : null;
    }
}
