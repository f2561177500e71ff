package co.soldanor.table.android.helper.event;

import java.io.File;

/**
 * Posted to play a lesson step by step: once, with no repeat.
 */
public class LessonRecordFileEvent {

    private final File file;

    public LessonRecordFileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
