package co.soldanor.table.android.helper.event;

import co.soldanor.table.android.helper.enums.EnumTypeSound;

import java.io.File;

/**
 * Posted by a row's play button: the file to play and what kind of file it is.
 */
public class PlayRecordFileEvent {

    private final File file;
    private final EnumTypeSound enumTypeSound;

    public PlayRecordFileEvent(File file, EnumTypeSound enumTypeSound) {
        this.file = file;
        this.enumTypeSound = enumTypeSound;
    }

    public File getFile() {
        return file;
    }

    public EnumTypeSound getEnumTypeSound() {
        return enumTypeSound;
    }
}
