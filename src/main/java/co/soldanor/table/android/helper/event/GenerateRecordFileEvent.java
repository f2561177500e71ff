package co.soldanor.table.android.helper.event;

import co.soldanor.table.android.helper.enums.EnumTypeSound;

import java.io.File;

/**
 * Posted by a row's MP3 button: the file to export and what kind of file it is.
 */
public class GenerateRecordFileEvent {

    private final File file;
    private final EnumTypeSound enumTypeSound;

    public GenerateRecordFileEvent(File file, EnumTypeSound enumTypeSound) {
        this.file = file;
        this.enumTypeSound = enumTypeSound;
    }

    public EnumTypeSound getEnumTypeSound() {
        return enumTypeSound;
    }
}
